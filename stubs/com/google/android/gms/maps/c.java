/*
 * Stand-in for Google Play services (not available here): the map. Nothing is drawn; it keeps
 * what it is told in plain fields.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

public class c {

    public boolean myLocationEnabled;
    /** 1 normal, 2 satellite, 4 hybrid. */
    public int mapType = 1;
    public CameraPosition camera;
    public final List<d> markers = new ArrayList<d>();
    public e markerDragListener;

    /** The my-location layer on or off. */
    public void a(boolean enabled) {
        // Only stored here; the library throws SecurityException when location permission has not
        // been granted.
        myLocationEnabled = enabled;
    }

    public void a(int type) {
        mapType = type;
    }

    /** Moves the camera. */
    public void a(CameraPosition update) {
        camera = update;
    }

    /** Clears the markers. */
    public void b() {
        markers.clear();
    }

    public d a(MarkerOptions options) {
        d marker = new d(options);
        markers.add(marker);
        return marker;
    }

    public void a(e listener) {
        markerDragListener = listener;
    }
}
