// Stand-in for the HTTP client's file system resource: a file sent as a multipart part.
package org.a.b.a;

import java.io.File;

public class c {

	private final File file;

	public c(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
