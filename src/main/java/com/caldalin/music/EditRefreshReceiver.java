package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EditRefreshReceiver extends BroadcastReceiver {
    final EditTrackBrowserActivity editActivity;

    EditRefreshReceiver(EditTrackBrowserActivity paramEditTrackBrowserActivity) {
        editActivity = paramEditTrackBrowserActivity;
    }

    /**
     * Redraws visible rows on any broadcast. The now-playing display is refreshed only outside
     * selection mode.
     */
    public final void onReceive(Context paramContext, Intent paramIntent) {
        editActivity.getListView().invalidateViews();
        if (!editActivity.selectionMode)
            MusicUtils.updateNowPlaying(editActivity);
    }
}
