package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On any broadcast it receives, redraws all visible track rows and refreshes the now-playing
 * display, without checking the action or selection mode.
 */
class TrackListRefreshReceiver extends BroadcastReceiver {
    final TrackBrowserActivity trackActivity;

    TrackListRefreshReceiver(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        trackActivity.getListView().invalidateViews();
        MusicUtils.updateNowPlaying(trackActivity);
    }
}
