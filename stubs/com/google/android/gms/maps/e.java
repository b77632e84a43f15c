/*
 * Stand-in for Google Play services (not available here): the map's marker-drag listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

public interface e {

    /** Drag started. */
    void a(d marker);

    /** Being dragged. */
    void b(d marker);

    /** Drag ended. */
    void c(d marker);
}
