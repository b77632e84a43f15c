/*
 * Stand-in for Google Play services (not available here): an API that a client is built with,
 * such as fused location (j.a). Written from this app's callers only.
 */
package com.google.android.gms.common.api;

public final class Api {
}
