package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws every visible row of the edit list on any broadcast it receives; the now-playing display
 * is also updated, but not while selection mode is on.
 */
class EditRefreshReceiver extends BroadcastReceiver {
    final EditTrackBrowserActivity editActivity;

    EditRefreshReceiver(EditTrackBrowserActivity activity) {
        editActivity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        editActivity.getListView().invalidateViews();
        if (!editActivity.selectionMode)
            MusicUtils.updateNowPlaying(editActivity);
    }
}
