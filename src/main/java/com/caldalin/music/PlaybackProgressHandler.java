package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

/** Moves the playback screen's progress bar twice a second while the screen is shown. */
class PlaybackProgressHandler extends Handler {
    final MediaPlaybackActivity activity;

    PlaybackProgressHandler(MediaPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshProgress();
        sendEmptyMessageDelayed(0, 500);
    }
}
