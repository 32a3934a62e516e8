package com.caldalin.music;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** A tap on the now-playing bar opens the playback screen. */
class NowPlayingClickListener implements View.OnClickListener {
    final Activity activity;

    NowPlayingClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent("com.caldalin.music.PLAYBACK_VIEWER"));
    }
}
