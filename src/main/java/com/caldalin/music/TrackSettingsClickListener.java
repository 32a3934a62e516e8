package com.caldalin.music;

import android.content.Intent;
import android.view.View;

/**
 * Opens SettingsActivity from the track browser on click; calling overridePendingTransition(0, 0)
 * right after startActivity suppresses the transition animation.
 */
class TrackSettingsClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    TrackSettingsClickListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void onClick(View v) {
        trackActivity.startActivity(new Intent(trackActivity, SettingsActivity.class));
        trackActivity.overridePendingTransition(0, 0);
    }
}
