/*
 * Handles the current-location button on the map. It resets the spot to the device's last known
 * location, then clears the show-picture preference.
 */
package com.seltara.dynasty.whereismycar.picture;

import android.view.View;

class CurrentLocationListener implements View.OnClickListener {
	
	final ParkingMapFragment fragment;
	
    CurrentLocationListener(ParkingMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(View v) {
		fragment.map.a(false);
		fragment.updateCurrentLocation();
		fragment.prefs.disableShowPicture();
	}
};
