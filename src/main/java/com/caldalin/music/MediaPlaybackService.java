package com.caldalin.music;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * SKELETON: the core issue writes the playback service.
 */
public class MediaPlaybackService extends Service {
    static boolean supposedToBePlaying;
    boolean pausedByFocusLoss;
    boolean pausedByAlarm;
    int mRepeatMode;
    boolean oneShot;
    PowerManager.WakeLock mWakeLock;
    MediaPlaybackHandler mediaplayerHandler;
    Player player;
    MediaAppWidgetProvider appWidgetProvider;

    static class Player {
        void setVolume(float volume) {
        }
    }

    static boolean isPlaying() {
        return supposedToBePlaying;
    }

    void next(boolean force) {
    }

    void prev() {
    }

    void pause() {
    }

    void play() {
    }

    long seek(long pos) {
        return pos;
    }

    void startAndFadeIn() {
    }

    void notifyChange(String what) {
    }

    void reopenCurrentTrack() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
