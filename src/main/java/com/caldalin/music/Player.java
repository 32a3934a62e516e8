/*
 * Wraps one MediaPlayer for the playback service and guards its calls with initialized. Only a
 * finished prepare sets that flag, and reset or a dead media server clears it. setDataSource
 * always resets first, then prepares in place or in the background, where onPrepared sets the flag
 * and tells the service. Until then, start and pause do nothing, and position and duration read 0.
 */
package com.caldalin.music;

import android.media.MediaPlayer;
import android.os.PowerManager;

/**
 * The service's MediaPlayer. Completion takes the wake lock a moment and feeds the service's
 * handler 1 (track ended) then 2 (release the wake lock); a dead media server feeds 3. Another
 * error is left unhandled, so the MediaPlayer reports it as a completion.
 */
class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    final MediaPlaybackService service;
    MediaPlayer mediaPlayer;
    boolean initialized;

    Player(MediaPlaybackService service) {
        this.service = service;
        create();
    }

    private void create() {
        mediaPlayer = new MediaPlayer();
        // Keeps a partial wake lock while playing, so playback goes on with the screen off.
        mediaPlayer.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /** Opens path; async prepares in the background and ends in onPrepared. */
    boolean setDataSource(String path, boolean async) {
        reset();
        try {
            // Only an async open reports through onPrepared; a sync open sets initialized itself
            // below.
            mediaPlayer.setOnPreparedListener(async ? this : null);
            mediaPlayer.setDataSource(path);
            if (async) {
                mediaPlayer.prepareAsync();
            } else {
                mediaPlayer.prepare();
                initialized = true;
            }
            return true;
        } catch (Exception ex) {
            // Any failure, from a bad path to a failed prepare, leaves initialized false, since
            // reset already cleared it.
            MusicUtils.log("cannot open " + path + ": " + ex);
            return false;
        }
    }

    public void onPrepared(MediaPlayer mp) {
        initialized = true;
        service.notifyChange("com.caldalin.music.asyncopencomplete");
    }

    public void onCompletion(MediaPlayer mp) {
        // The 30-second timed acquire keeps the CPU up while the handler deals with the track's
        // end; message 2 lets it go sooner.
        service.mWakeLock.acquire(30000);
        service.mediaplayerHandler.sendEmptyMessage(1);
        service.mediaplayerHandler.sendEmptyMessage(2);
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            return false;
        }
        initialized = false;
        // The dead player is released and create builds a new one with the same wake mode and
        // listeners but no data source, so the track must be opened again.
        mediaPlayer.release();
        create();
        service.mediaplayerHandler.sendEmptyMessage(3);
        return true;
    }

    void reset() {
        initialized = false;
        mediaPlayer.reset();
    }

    void start() {
        if (initialized) {
            mediaPlayer.start();
        }
    }

    void pause() {
        if (initialized) {
            mediaPlayer.pause();
        }
    }

    long seek(long pos) {
        if (initialized) {
            mediaPlayer.seekTo((int) pos);
        }
        // pos is returned unchanged even when nothing is loaded and no seek took place.
        return pos;
    }

    long position() {
        return initialized ? mediaPlayer.getCurrentPosition() : 0;
    }

    long duration() {
        return initialized ? mediaPlayer.getDuration() : 0;
    }

    void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    void release() {
        mediaPlayer.release();
    }
}
