/*
 * Stand-in for Google Play services (not available here): the builder of a CameraPosition.
 */
package com.google.android.gms.maps.model;

public class c {

    private LatLng target;
    private float zoom;

    public c a(LatLng target) {
        this.target = target;
        return this;
    }

    public c a(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public CameraPosition a() {
        // A null target is accepted here, whereas the library refuses to build a camera position
        // without one.
        return new CameraPosition(target, zoom);
    }
}
