/*
 * Stand-in for Google Play services (not available here): the fragment that holds the map. Its
 * view is a plain placeholder where the map would be drawn.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final c map = new c();

    public static SupportMapFragment a() {
        return new SupportMapFragment();
    }

    /** The map. */
    public c O() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain tinted View with no map drawn, unlike SupportMapFragment in Play services, which
        // shows a Google map here.
        View placeholder = new View(getActivity());
        placeholder.setBackgroundColor(0xFFB5D3A0);
        return placeholder;
    }
}
