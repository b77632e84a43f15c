/*
 * Handles the last-location button. It loads the saved spot from preferences, redraws it with the
 * car icon, shows the saved note and sets show-picture.
 */
package com.seltara.dynasty.whereismycar.picture;

import android.view.View;

class LastLocationListener implements View.OnClickListener {
	
	final ParkingMapFragment fragment;
	
    LastLocationListener(ParkingMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(View v) {
		fragment.map.a(true);
		fragment.loadParkingSpot();
		fragment.updateMap(true);
		fragment.dialogs.showSavedNote();
		// This must run after updateMap, which has just cleared the flag.
		fragment.prefs.enableShowPicture();
	}
};
