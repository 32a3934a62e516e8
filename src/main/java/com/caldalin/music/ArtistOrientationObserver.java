/*
 * Content observer that copies the system accelerometer auto-rotate setting into the artist
 * browser activity's flag each time a change is reported.
 */
package com.caldalin.music;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

class ArtistOrientationObserver extends ContentObserver {
	final ArtistAlbumBrowserActivityNew activity;

	public ArtistOrientationObserver(ArtistAlbumBrowserActivityNew artistAlbumBrowserActivityNew,
			Handler handler) {
		super(handler);
		this.activity = artistAlbumBrowserActivityNew;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// A missing setting reads as 1, so auto-rotate counts as on. Any value other than 1 turns
		// the flag off.
		int autoRotate = Settings.System.getInt(activity.mContext.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 1);
		Log.d("", "setting changed. Get orientation " + autoRotate);
		if (autoRotate == 1) {
			activity.autoRotate = true;
		} else {
			activity.autoRotate = false;
		}
	}
}
