/*
 * Once the binder arrives, the playback screen loads the track's texts and the play/pause button
 * state; a disconnect changes nothing on screen.
 */
package com.caldalin.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Once the service is bound, the playback screen shows its track. */
class PlaybackConnection implements ServiceConnection {
    final MediaPlaybackActivity activity;

    PlaybackConnection(MediaPlaybackActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.updateTrackInfo();
        activity.setPauseButton();
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
