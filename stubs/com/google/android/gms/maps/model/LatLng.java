/*
 * Stand-in for Google Play services (not available here): a point on the map.
 */
package com.google.android.gms.maps.model;

public class LatLng {

    /** Latitude. */
    public final double a;
    /** Longitude. */
    public final double b;

    public LatLng(double latitude, double longitude) {
        // Stored as given; the library clamps latitude to -90..90 and wraps longitude into
        // -180..180.
        this.a = latitude;
        this.b = longitude;
    }
}
