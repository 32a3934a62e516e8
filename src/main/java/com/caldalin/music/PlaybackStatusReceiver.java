package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A new track refreshes the playback screen's texts; any change its play/pause button. */
class PlaybackStatusReceiver extends BroadcastReceiver {
    final MediaPlaybackActivity activity;

    PlaybackStatusReceiver(MediaPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.caldalin.music.metachanged".equals(intent.getAction()))
            activity.updateTrackInfo();
        activity.setPauseButton();
    }
}
