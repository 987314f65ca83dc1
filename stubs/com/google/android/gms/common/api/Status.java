// Stands in for Play Services' Status: a status code.
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the status is a success. */
    public boolean a() {
        return statusCode == 0;
    }

    /** The status code. */
    public int e() {
        return statusCode;
    }
}
