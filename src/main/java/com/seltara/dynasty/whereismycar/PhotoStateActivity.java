/*
 * Keeps the path and URI of a photo being captured across activity recreation. It writes them to
 * the instance-state bundle and reads them back.
 */
package com.seltara.dynasty.whereismycar;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PhotoStateActivity extends AppCompatActivity {
	
	private String currentPhotoPath = null;
	private Uri capturedImageUri = null;
	
	public void setCurrentPhotoPath(String currentPhotoPath) {
		this.currentPhotoPath = currentPhotoPath;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Each key is checked first because onSaveInstanceState writes it only when the value is
		// non-null. A missing key leaves the field null.
		if(savedInstanceState.containsKey("mCurrentPhotoPath")) {
			this.currentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
		}
		if(savedInstanceState.containsKey("mCapturedImageURI")) {
			// The URI is saved as its string form and parsed back here.
			this.capturedImageUri = Uri.parse(savedInstanceState.getString("mCapturedImageURI"));
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Save the current camera state in case the activity was destroyed
		if(this.currentPhotoPath != null) {
			savedInstanceState.putString("mCurrentPhotoPath", this.currentPhotoPath);
		}
		if(this.capturedImageUri != null) {
			savedInstanceState.putString("mCapturedImageURI", this.capturedImageUri.toString());
		}
		super.onSaveInstanceState(savedInstanceState);
	}
}
