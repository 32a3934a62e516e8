/*
 * Watches device orientation and opens the cover-flow screen once the device has been held
 * sideways for several readings in a row. The sideways counter and the launched flag live on the
 * album browser activity, so they persist between callbacks. Both reset whenever a reading falls
 * outside the sideways bands.
 */
package com.caldalin.music;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.OrientationEventListener;

import com.caldalin.music.coverflow.CoverFlow;

class AlbumOrientationListener extends OrientationEventListener {
	final AlbumBrowserActivity activity;

	AlbumOrientationListener(AlbumBrowserActivity albumBrowserActivity, Context mContext2) {
		super(mContext2);
		this.activity = albumBrowserActivity;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		synchronized (this) {
			// Accepts only readings within 20 degrees of 90 or 270, that is, a device turned on
			// its side.
			if ((orientation >= 70 && orientation <= 110)
					|| (orientation >= 250 && orientation <= 290)) {
				activity.orientationCounter++;
				// Needs more than 3 consecutive sideways readings, so the fourth one triggers. The
				// launched flag stops a second launch until the device leaves the sideways bands.
				if (activity.orientationCounter > 3 && activity.coverFlowLaunched == false
						&& activity.autoRotate == true) {
					activity.orientationCounter = 0;
					activity.coverFlowLaunched = true;
					final SharedPreferences settings = activity.getSharedPreferences(
							"music.sharedpreferences", Context.MODE_PRIVATE);
					boolean showCoverFlow = settings.getBoolean(
							"coverflow", false);
					if (showCoverFlow) {
						Intent intent = new Intent("android.intent.action.VIEW");
						intent.setClass(activity.mContext, CoverFlow.class);
						activity.startActivity(intent);
					}
				}
			} else {
				activity.orientationCounter = 0;
				activity.coverFlowLaunched = false;
			}
		}
	}

}
