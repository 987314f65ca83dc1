#!/usr/bin/env bash
# Installs what the build needs and the registries don't give as Maven artifacts: Debian's aapt and
# the framework resources it links against.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
