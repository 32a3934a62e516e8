/*
 * Content observer that copies the system accelerometer auto-rotate setting into the playback
 * activity's flag each time a change is reported.
 */
package com.caldalin.music;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

class MediaPlaybackOrientationObserver extends ContentObserver {
	final MediaPlaybackActivity activity;

	public MediaPlaybackOrientationObserver(MediaPlaybackActivity mediaPlaybackActivity, Handler handler) {
		super(handler);
		this.activity = mediaPlaybackActivity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// A missing setting reads as 1, so auto-rotate counts as on. Any other value turns the
		// flag off.
		int autoRotate = Settings.System.getInt(activity.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 1);
		Log.d("", "setting changed. Get orientation " + autoRotate);
		if (autoRotate == 1) {
			activity.autoRotate = true;
		} else {
			activity.autoRotate = false;
		}
	}
}
