/*
 * Stand-in for Google Play services (not available here): where the map's camera looks. Built by c.
 */
package com.google.android.gms.maps.model;

public class CameraPosition {

    public final LatLng target;
    /**
     * Keeps no tilt or bearing, unlike the library's camera position.
     */
    public final float zoom;

    CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
