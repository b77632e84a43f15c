package com.seltara.dynasty.whereismycar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every read and write goes through the activity's private preferences. Each write is committed at
 * once.
 */
public class AppPreferences {
	
	private Context context;
	private Activity activity;
	
	/**
	 * Wrapper class around app preferences, giving a readable local interface
	 * for the preferences
	 * 
	 * @param context activity context
	 */
	public AppPreferences(Context context) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
	}

	// to show or not hide the picture in the imageview
	public void enableShowPicture() {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putBoolean(context.getString(R.string.show_picture_key), true);
		// commit writes before returning, so a read right after sees the new value.
		editor.commit();
	}
	
	/**
	 * Coordinates are stored as floats. Near 48 degrees the step is about 4e-6 degrees (under half
	 * a metre), and near 150 degrees about 1.5e-5 (under 2 m).
	 */
	public void saveParkingSpot(float latitude, float longitude) {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putFloat(context.getString(R.string.parking_spot_latitude_key), latitude);
		editor.putFloat(context.getString(R.string.parking_spot_longitude_key), longitude);
		editor.commit();
	}

	public void disableShowPicture() {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putBoolean(context.getString(R.string.show_picture_key), false);
		editor.commit();
	}

	// when saving a new parking spot set to active, take pictures of car
	public void enableTakePicture() {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putBoolean(activity.getString(R.string.take_picture_key), true);
		editor.commit();
	}
	
	/**
	 * False until a value has been written.
	 */
	public boolean isShowPicture() {
		return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(context.getString(R.string.show_picture_key), false);
	}

	// clears the flag for taking a picture
	public void disableTakePicture() {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putBoolean(context.getString(R.string.take_picture_key), false);
		editor.commit();
	}

	// whether a picture should be taken
	public boolean isTakePicture() {
		return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(context.getString(R.string.take_picture_key), false);
	}
}
