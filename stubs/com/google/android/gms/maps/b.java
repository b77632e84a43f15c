/*
 * Stand-in for Google Play services (not available here): makes camera updates for the map. The
 * update is the camera position itself.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Gives back the position itself, not a separate update object as the library does.
 */
public final class b {

    private b() {
    }

    public static CameraPosition a(CameraPosition position) {
        return position;
    }
}
