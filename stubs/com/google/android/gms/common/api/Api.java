// Stands in for Play Services' Api token that names a service added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
}
