package com.seltara.dynasty.whereismycar.picture;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.g;
import com.google.android.gms.location.j;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.seltara.dynasty.whereismycar.AppPreferences;
import com.seltara.dynasty.whereismycar.DialogHelper;
import com.seltara.dynasty.whereismycar.DisplayUtils;
import com.seltara.dynasty.whereismycar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * First pager page: a map with a type spinner and buttons for the current, saved and last
 * location. parkingSpot is what the map draws and what save writes.
 */
public class ParkingMapFragment extends Fragment implements
		AdapterView.OnItemSelectedListener, // map selection spinner
		s, // google map api
		r, // google map api
		g, // google map api
		e, // google map api
		MapCallback // main activity callback
{

	private static final String TAG = ParkingMapFragment.class.getSimpleName();

	// Google Maps variables
	protected p apiClient;
	protected LocationRequest locationRequest;
	com.google.android.gms.maps.c map;
	private SupportMapFragment mapFragment;

	// Other variables
	private LocationManager locationManager;
	/**
	 * Null until a location or a saved spot is loaded. updateMap must not run while it is null.
	 */
	LatLng parkingSpot;

	AppPreferences prefs;
	DialogHelper dialogs;

	// click listeners
	private View.OnClickListener currentLocationClick = new CurrentLocationListener(this);
	private View.OnClickListener lastLocationClick = new LastLocationListener(this);
	private View.OnClickListener saveLocationClick = new SaveLocationListener(this);

	/**
	 * The adapter passes position plus one. It is stored under section_number in the arguments.
	 */
	public static ParkingMapFragment newInstance(int sectionNumber) {
		ParkingMapFragment fragment = new ParkingMapFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Takes one fix between starting and stopping updates. With GPS off, the prompt appears and no
	 * updates are requested, but the last known location is still read. A null fix leaves
	 * parkingSpot and the map unchanged.
	 */
	final void updateCurrentLocation() {
		// Start location updates before reading the last known location
		startLocationUpdates();
		Location current = j.b.a(apiClient);

		// if populated
		if (current != null) {
			this.parkingSpot = new LatLng(current.getLatitude(), current.getLongitude());

			// update the map with the default marker
			updateMap(false);
			((TextView) getView().findViewById(R.id.text_view_note))
					.setText(getActivity().getString(R.string.current_location_text));
		}

		stopLocationUpdates();
	}

	/**
	 * Missing keys read as 0, so with nothing saved the spot becomes 0,0 rather than null.
	 */
	final void loadParkingSpot() {
		SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
		double latitudeParking = preferences.getFloat(getActivity().getString(R.string.parking_spot_latitude_key), 0);
		double longitudeParking = preferences.getFloat(getActivity().getString(R.string.parking_spot_longitude_key), 0);
		parkingSpot = new LatLng(latitudeParking, longitudeParking);
	}

	/**
	 * onItemSelected matches entries by their text, so both places must use the same string
	 * resources.
	 */
	private void setupMapTypeSpinner(View rootView) {
		List<String> categories = new ArrayList<String>();
		categories.add(getActivity().getString(R.string.normal_map_type));
		categories.add(getActivity().getString(R.string.hybrid_map_type));
		categories.add(getActivity().getString(R.string.satellite_map_type));

		// Create an ArrayAdapter using the map types and a customized spinner layout
		Spinner spinner = (Spinner) rootView.findViewById(R.id.map_type_spinner);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.customized_spinner_item, categories);
		dataAdapter.setDropDownViewResource(R.layout.customized_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(this);
	}

	/**
	 * Needs parkingSpot and map to be non-null; map is set in onResume(). The camera always moves to the
	 * spot at zoom 15, and the flag only chooses the car icon. Show-picture is cleared here, so
	 * callers that want it set must set it afterwards.
	 */
	void updateMap(boolean zoomToLocation) {
		MarkerOptions marker = new MarkerOptions().a(
				new LatLng(parkingSpot.a, parkingSpot.b))
				.a(true).b(true);

		// mark the spot with the car icon
		if (zoomToLocation) {
			marker.a(com.google.android.gms.maps.model.b.a(R.drawable.car_marker));
		}

		CameraPosition cameraPosition = new com.google.android.gms.maps.model.c()
				.a(new LatLng(parkingSpot.a, parkingSpot.b))
				.a(15.0F) // zoomed view of 15
				.a();

		this.map.a(com.google.android.gms.maps.b.a(cameraPosition));
		this.map.b();
		this.map.a(marker);
		this.prefs.disableShowPicture();
	}

	/**
	 * Sizes the map container to fit the screen
	 */
	private void setupMapLayout(View view) {
		// Example: 1080x1920 px at density 3 gives 360x640 dp. If getStatusBarHeight returns 24,
		// the map is 360 wide and 640-100-24 = 516 tall before conversion to pixels. The int cast
		// drops fractions.
		DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		float screenHeight = (metrics.heightPixels / metrics.density);
		float screenWidth = (metrics.widthPixels / metrics.density);

		// match map layout to screen size, minus a fixed 100 and the status bar
		int height = (int) (screenHeight - 100 - DisplayUtils.getStatusBarHeight(getActivity()));
		int width = (int) (screenWidth);

		RelativeLayout.LayoutParams paramaters = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), width), DisplayUtils.dpToPx(getActivity(), height));
		FrameLayout fl = (FrameLayout) view.findViewById(R.id.mapContainer);
		fl.setLayoutParams(paramaters);
	}

	/**
	 * Builds the api client and the location request, whose options have been
	 * hard coded.
	 */
	protected synchronized void buildApiClient() {
		apiClient = new q(getActivity()).a((r) this).a((s) this)
				.a(j.a).b();
		createLocationRequest();
	}

	protected void createLocationRequest() {
		locationRequest = new LocationRequest();
		locationRequest.a(5000L);
		locationRequest.b(2500L);
		locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}

	protected void startLocationUpdates() {
		locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked. When it is off, just the settings prompt appears and
		// no updates are requested.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			dialogs.showGpsAlertDialog();
		} else {
			j.b.a(apiClient, locationRequest, this);
		}
	}

	protected void stopLocationUpdates() {
		Log.i(TAG, "Stop location update");
		j.b.a(apiClient, this);
	}

	// creates the fragment's view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_map, container, false);
		// Rebuilt on every view creation. They must exist before any button, map or client
		// callback uses them.
		prefs  = new AppPreferences(getActivity());
		dialogs = new DialogHelper(getActivity(), prefs);

		// Setup the buttons controlling what the map displays
		((Button) rootView.findViewById(R.id.button_current_location)).setOnClickListener(currentLocationClick);
		((Button) rootView.findViewById(R.id.button_save_location)).setOnClickListener(saveLocationClick);
		((Button) rootView.findViewById(R.id.button_last_location)).setOnClickListener(lastLocationClick);

		// Setup the map layout
		setupMapLayout(rootView);

		// Setup the map and tie it to the screen
		buildApiClient();
		FragmentManager fm = getChildFragmentManager();
		// Reuses a map fragment already in the container. A new one is added only when none is
		// found, so a rebuilt view does not get a second map.
		mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.mapContainer);

		if (mapFragment == null) {
			mapFragment = SupportMapFragment.a();
			fm.beginTransaction().add(R.id.mapContainer, mapFragment).commit();
		}

		setupMapTypeSpinner(rootView);
		Log.i(TAG, "Inside oncreateview");
		return  rootView;
	}

	@Override
	public void onUpdate() {
		// called on pageviewchange
	}

	/**
	 * Called when the connection to the api client is suspended, disconnects it
	 */
	@Override
	public void a(int cause) {
		Log.i(TAG, "Connection suspended");
		apiClient.b();
	}

	// location updates are not used
	@Override
	public void a(Location location) {
	}

	// connected to the api client
	@Override
	public void a(Bundle connectionHint) {
		Log.i(TAG, "Connected to GoogleApiClient");
		// A location is fetched only while no spot is set, so a spot loaded or dragged earlier is
		// not overwritten on reconnect.
		if (parkingSpot == null) {
			// Fragment might not be loaded yet when init is called
			if (getActivity() != null) {
				updateCurrentLocation();
			}
		}
	}

	// connection to the api client failed
	@Override
	public void a(ConnectionResult result) {
		Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.c());
		Toast.makeText(getActivity(),
				getActivity().getString(R.string.failed_to_connect_toast),
				Toast.LENGTH_SHORT).show();
	}

	// marker drag started
	@Override
	public void a(com.google.android.gms.maps.model.d marker) {
	}

	// marker being dragged
	@Override
	public void b(com.google.android.gms.maps.model.d marker) {
	}

	// fragment stopped, disconnect the api client
	@Override
	public void onStop() {
		super.onStop();
		apiClient.b();
	}

	/**
	 * Called when user moved the marker to a new position Fetches the new
	 * position and updates the saved edition and the marker
	 */
	@Override
	public void c(com.google.android.gms.maps.model.d marker) {
		// A dragged marker becomes the saved parking spot at once, without the note dialog.
		this.parkingSpot = marker.a();
		this.prefs.saveParkingSpot((float) parkingSpot.a,
				(float) parkingSpot.b);
	}

	/**
	 * Called when the user changes the map type .normal .hybrid .etc
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {
		// Matched by text rather than position, so the spinner order may change. Text that matches
		// nothing leaves the map type unchanged.
		String item = (String) parent.getItemAtPosition(position);

		// Switch to the selected map type: normal, hybrid or satellite
		if (item.equals(getActivity().getString(R.string.normal_map_type))) {
			map.a(1);
		} else if (item.equals(getActivity().getString(R.string.hybrid_map_type))) {
			map.a(4);
		} else if (item.equals(getActivity().getString(R.string.satellite_map_type))) {
			map.a(2);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	// fragment started
	@Override
	public void onStart() {
		super.onStart();
		if (!apiClient.d()) {
			apiClient.c();
		}
	}

	// fragment created
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// fragment resumed, fetch the map once
	@Override
	public void onResume() {
		super.onResume();
		// The map is fetched only once per fragment instance. Later resumes keep it and do not
		// register this fragment again.
		if (map == null) {
			map = mapFragment.O();
			map.a(this);
		}
	}

	// fragment paused
	@Override
	public void onPause() {
		super.onPause();
		// Stop location updates, but don't disconnect the
		// GoogleApiClient object.
		if (apiClient.d()) {
			stopLocationUpdates();
		}
	}
}
