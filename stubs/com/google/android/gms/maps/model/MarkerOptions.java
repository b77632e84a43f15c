/*
 * Stand-in for Google Play services (not available here): how a marker is to be drawn.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    LatLng position;
    boolean draggable;
    boolean visible = true;
    /** The drawable id of the icon; 0 is the default marker. */
    int icon;

    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions b(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions a(int icon) {
        this.icon = icon;
        return this;
    }
}
