/*
 * Stand-in for Google Play services (not available here): the result of a failed connection of
 * the API client. Written from this app's callers only.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error code. */
    public int c() {
        return errorCode;
    }
}
