/*
 * Stand-in for Google Play services (not available here): the API client's connection-failed
 * listener.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface s {

    void a(ConnectionResult result);
}
