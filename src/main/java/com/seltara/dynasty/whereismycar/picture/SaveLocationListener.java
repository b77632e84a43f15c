/*
 * Handles the save-location button. It stores the current spot, redraws it with the car icon, and
 * opens the note dialog, which then leads to the picture dialog.
 */
package com.seltara.dynasty.whereismycar.picture;

import android.view.View;
import android.widget.Toast;

import com.seltara.dynasty.whereismycar.R;

class SaveLocationListener implements View.OnClickListener {
	
	final ParkingMapFragment fragment;
	
	SaveLocationListener(ParkingMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Any exception thrown while saving or redrawing shows the longer failure toast instead.
		try {
			// parkingSpot stays null until a location has been read or a saved spot has been
			// loaded.
			if (fragment.parkingSpot != null) {
				// The double coordinates are narrowed to float because AppPreferences stores
				// floats.
				fragment.prefs.saveParkingSpot((float) fragment.parkingSpot.a, (float) fragment.parkingSpot.b);
				fragment.updateMap(true);
				fragment.dialogs.showSaveNoteDialog();
				fragment.map.a(true);
			} else {
				Toast.makeText(fragment.getActivity(),
						fragment.getActivity().getString(R.string.failed_save_location_toast),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getString(R.string.failed_save_location_total_toast),
					Toast.LENGTH_LONG).show();
		}
	}
};
