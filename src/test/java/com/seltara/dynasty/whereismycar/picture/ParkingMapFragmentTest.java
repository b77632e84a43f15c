/*
 * Tests the map page's location handling under Robolectric: connecting, the three location
 * buttons, the note and picture dialogs, the map type spinner, marker dragging, the GPS prompt and
 * a failed connection. start() halts after create() to set GPS and the last known fix on the
 * shadow LocationManager, then finishes the lifecycle and drains the main looper, where the client
 * p posts its connection result. Checks read the fragment's map, apiClient and prefs fields and
 * the activity's preferences, dialogs and toasts.
 */
package com.seltara.dynasty.whereismycar.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d;
import com.seltara.dynasty.whereismycar.MainActivity;
import com.seltara.dynasty.whereismycar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingMapFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ParkingMapFragment fragment;

    /** Starts the app with GPS on or off and, where given, a last known fix of the device. */
    private void start(boolean gps, Location fix) {
        // Only create() runs here, so the GPS state and fix are in place before start() and
        // resume().
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        if (fix != null) {
            // The simulated fix becomes the GPS provider's last known location, which j.a(p) reads
            // when asked for the last location.
            shadowOf(manager).simulateLocation(fix);
        }
        controller.start().postCreate(null).resume().visible();
        // Runs the report that p posted on connecting, so its connected callbacks have run before
        // any check.
        shadowOf(Looper.getMainLooper()).idle();
        // The last ParkingMapFragment found is kept; if there is none, fragment stays null and
        // every test fails on it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ParkingMapFragment) {
                fragment = (ParkingMapFragment) f;
            }
        }
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Times order the fixes, as j.a(p) keeps the newest by getTime() among the enabled providers.
     */
    private static Location fix(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    private SharedPreferences prefs() {
        return activity.getPreferences(Context.MODE_PRIVATE);
    }

    private String noteText() {
        return ((TextView) activity.findViewById(R.id.text_view_note)).getText().toString();
    }

    private void assertSpot(double latitude, double longitude, int icon) {
        // Exactly one marker with the given coordinates and icon, and the camera on that latitude
        // at zoom 15; callers pass 0 for the current location and R.drawable.car_marker for a
        // saved spot.
        assertEquals(1, fragment.map.markers.size());
        d marker = fragment.map.markers.get(0);
        assertEquals(latitude, marker.a().a, 1e-9);
        assertEquals(longitude, marker.a().b, 1e-9);
        assertEquals(icon, marker.icon);
        assertEquals(latitude, fragment.map.camera.target.a, 1e-9);
        assertEquals(15.0f, fragment.map.camera.zoom, 0);
    }

    @Test
    public void connectingMakesTheCurrentLocationTheSpot() {
        start(true, fix(48.1, 11.5, 1000));

        // With GPS on and a fix, connecting alone sets the spot at the fix with the
        // current-location note and opens no dialog.
        assertTrue(fragment.apiClient.d());
        assertSpot(48.1, 11.5, 0);
        assertEquals(activity.getString(R.string.current_location_text), noteText());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void currentLocationButtonTakesTheNewestFix() {
        start(true, fix(48.1, 11.5, 1000));
        fragment.prefs.enableShowPicture();
        fragment.map.a(true);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The newer fix replaces the first as the GPS provider's last known location, so the
        // button must look the spot up again instead of reusing the one found on connecting.
        shadowOf(manager).simulateLocation(fix(48.2, 11.6, 2000));

        activity.findViewById(R.id.button_current_location).performClick();

        assertSpot(48.2, 11.6, 0);
        assertFalse(fragment.map.myLocationEnabled);
        assertFalse(fragment.prefs.isShowPicture());
    }

    @Test
    public void saveLocationStoresTheSpotThenTheNote() {
        start(true, fix(48.1, 11.5, 1000));

        activity.findViewById(R.id.button_save_location).performClick();

        // The fix 48.1 is stored as the float 48.1f, so it compares exactly; the spot is saved
        // before the note dialog opens.
        assertEquals(48.1f, prefs().getFloat(activity.getString(R.string.parking_spot_latitude_key), 0), 0);
        assertEquals(11.5f, prefs().getFloat(activity.getString(R.string.parking_spot_longitude_key), 0), 0);
        assertSpot(48.1, 11.5, R.drawable.car_marker);
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.save_note_dialog_title), shadowOf(note).getTitle().toString());

        ((EditText) shadowOf(note).getView()).setText("Level 2, row C");
        click(note, AlertDialog.BUTTON_POSITIVE);

        // The note's positive answer stores and shows the text, then opens the picture prompt.
        assertEquals("Level 2, row C", prefs().getString(activity.getString(R.string.saved_note_key), null));
        assertEquals("Level 2, row C", noteText());
        assertEquals(activity.getString(R.string.save_picture_dialog_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void saveLocationWithoutASpotOnlyShowsTheToast() {
        // GPS is on but no fix exists, so j.a(p) returns null and there is nothing to save.
        start(true, null);

        activity.findViewById(R.id.button_save_location).performClick();

        assertEquals(activity.getString(R.string.failed_save_location_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.map.markers.isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lastLocationButtonShowsTheStoredSpotAndNote() {
        start(true, fix(48.1, 11.5, 1000));
        // 52.5 and 13.25 are exact in float, so the marker's coordinates match them to 1e-9.
        fragment.prefs.saveParkingSpot(52.5f, 13.25f);
        prefs().edit().putString(activity.getString(R.string.saved_note_key), "By the gate").commit();

        activity.findViewById(R.id.button_last_location).performClick();

        assertSpot(52.5, 13.25, R.drawable.car_marker);
        assertEquals("By the gate", noteText());
        assertTrue(fragment.prefs.isShowPicture());
    }

    @Test
    public void mapTypeSpinnerSetsTheMapType() {
        start(true, null);
        Spinner spinner = (Spinner) activity.findViewById(R.id.map_type_spinner);
        // GoogleMap's map type constants: hybrid 4, satellite 2, normal 1, matching spinner
        // positions 1, 2 and 0.
        int[] types = {4, 2, 1};
        for (int i = 0; i < types.length; i++) {
            // Positions 1, 2, 0 in turn; it starts at 1 because reselecting the already selected
            // position 0 fires no selection event.
            spinner.setSelection((i + 1) % 3);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(types[i], fragment.map.mapType);
        }
    }

    @Test
    public void draggedMarkerBecomesTheStoredSpot() {
        start(true, fix(48.1, 11.5, 1000));

        fragment.map.markerDragListener.c(new d(new MarkerOptions().a(new LatLng(47.5, 10.75))));

        // 47.5 and 10.75 are exact in float, so no tolerance is needed.
        assertEquals(47.5f, prefs().getFloat(activity.getString(R.string.parking_spot_latitude_key), 0), 0);
        assertEquals(10.75f, prefs().getFloat(activity.getString(R.string.parking_spot_longitude_key), 0), 0);
    }

    @Test
    public void gpsOffAsksToOpenTheLocationSettings() {
        start(false, null);
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.gps_alert_dialog_title), shadowOf(gps).getTitle().toString());

        // The negative answer starts nothing; the current location button then asks again, and the
        // positive answer opens the location source settings.
        click(gps, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.button_current_location).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void stopDisconnectsAndAFailedConnectionShowsTheToast() {
        start(true, null);
        // pause and stop disconnect the client, and b() drops any connection report not yet
        // delivered.
        controller.pause().stop();
        assertFalse(fragment.apiClient.d());

        // With failure set, the restart's posted report goes to the failed listeners instead, so
        // after idling the client stays disconnected and the fragment shows the toast.
        fragment.apiClient.failure = new ConnectionResult(2);
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fragment.apiClient.d());
        assertEquals(activity.getString(R.string.failed_to_connect_toast), ShadowToast.getTextOfLatestToast());
    }
}
