/*
 * Stand-in for Google Play services (not available here): makes marker icons. An icon is the id of
 * the drawable that shows it.
 */
package com.google.android.gms.maps.model;

public final class b {

    private b() {
    }

    /**
     * Gives back the id itself, not an icon descriptor object as the library does.
     */
    public static int a(int drawableId) {
        return drawableId;
    }
}
