/*
 * Routes the playback screen's taps to the bound service by view id. Prev and next go straight
 * through, and any other view toggles between play and pause, going by the service's isPlaying.
 * Taps before the service is bound are ignored.
 */
package com.caldalin.music;

import android.os.RemoteException;
import android.view.View;

/** The playback screen's previous, play/pause and next buttons. */
class PlaybackButtonClick implements View.OnClickListener {
    final MediaPlaybackActivity activity;

    PlaybackButtonClick(MediaPlaybackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MusicPlayer service = MusicUtils.sService;
        if (service == null)
            return;
        try {
            if (v.getId() == R.id.playback_prev)
                service.prev();
            else if (v.getId() == R.id.playback_next)
                service.next();
            else if (service.isPlaying())
                service.pause();
            else
                service.play();
        } catch (RemoteException e) {
        }
    }
}
