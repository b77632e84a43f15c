/*
 * Stand-in for Google Play services (not available here): the fused location listener.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface g {

    void a(Location location);
}
