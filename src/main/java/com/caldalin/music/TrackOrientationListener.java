/*
 * Watches device tilt and opens the CoverFlow screen from the track browser once the phone has
 * been held sideways for several readings, provided cover flow is enabled and its preference is
 * on. The counters live on the activity, so landscapeCount and coverFlowShown persist across
 * callbacks.
 */
package com.caldalin.music;

import android.content.Context;
import android.content.Intent;
import android.view.OrientationEventListener;

import com.caldalin.music.coverflow.CoverFlow;

class TrackOrientationListener extends OrientationEventListener {
    final TrackBrowserActivity trackActivity;

    TrackOrientationListener(TrackBrowserActivity activity,
            Context context) {
        super(context);
        trackActivity = activity;
    }

    public final void onOrientationChanged(int orientation) {
        synchronized (this) {
            // Angles within 20 degrees of 90 or 270 count as sideways; for example, 85 or 275
            // increments the count, while 120 resets it.
            if (((orientation >= 70) && (orientation <= 110))
                    || ((orientation >= 250) && (orientation <= 290))) {
                trackActivity.landscapeCount++;
                // The fourth sideways reading in a row triggers the launch; coverFlowShown then
                // blocks another launch until the device stops being sideways.
                if (trackActivity.landscapeCount > 3)
                    if ((!trackActivity.coverFlowShown)
                            && (trackActivity.coverFlowEnabled)) {
                        trackActivity.landscapeCount = 0;
                        trackActivity.coverFlowShown = true;
                        boolean showCoverFlow = trackActivity.getSharedPreferences(
                                "music.sharedpreferences", Context.MODE_PRIVATE).getBoolean("coverflow", false);
                        if (showCoverFlow) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setClass(trackActivity.mContext,
                                    CoverFlow.class);
                            intent.putExtra("starttag", "TrackBrowserActivity");
                            trackActivity.startActivity(intent);
                        }
                    }
            } else {
                trackActivity.landscapeCount = 0;
                trackActivity.coverFlowShown = false;
            }
        }
    }
}
