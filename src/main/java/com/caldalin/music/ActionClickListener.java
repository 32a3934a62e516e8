/*
 * Starts playback of every track in the track browser's current cursor when the bound view is
 * clicked, through MusicUtils.playAll.
 */
package com.caldalin.music;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    ActionClickListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void onClick(View v) {
        MusicUtils.playAll(trackActivity.mContext, trackActivity.trackCursor);
    }
}
