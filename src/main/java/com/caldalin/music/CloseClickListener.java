package com.caldalin.music;

import android.view.View;

/**
 * Closes the track browser on click; passing 0, 0 to overridePendingTransition right after finish
 * suppresses the exit animation.
 */
class CloseClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    CloseClickListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void onClick(View v) {
        trackActivity.finish();
        trackActivity.overridePendingTransition(0, 0);
    }
}
