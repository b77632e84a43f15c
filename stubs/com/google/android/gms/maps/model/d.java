/*
 * Stand-in for Google Play services (not available here): a marker on the map, made from its
 * options. A drag moves its position.
 */
package com.google.android.gms.maps.model;

public class d {

    public LatLng position;
    /**
     * Fixed when the marker is made; the library's marker can change these later.
     */
    public final boolean draggable;
    public final boolean visible;
    /** The drawable id of the icon; 0 is the default marker. */
    public final int icon;

    public d(MarkerOptions options) {
        this.position = options.position;
        this.draggable = options.draggable;
        this.visible = options.visible;
        this.icon = options.icon;
    }

    /** Its position. */
    public LatLng a() {
        return position;
    }
}
