/*
 * Wraps a screen's ServiceConnection. On connect it sets MusicUtils.sService before passing the
 * event on; on disconnect it passes the event on before clearing sService. The callback therefore
 * still sees sService set in both calls.
 */
package com.caldalin.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Sets MusicUtils.sService from the playback service's binder, then tells the screen's callback.
 */
class MusicServiceConnection implements ServiceConnection {
    final ServiceConnection callback;

    MusicServiceConnection(ServiceConnection callback) {
        this.callback = callback;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast relies on the binder being the service's MediaPlaybackBinder, which implements
        // MusicPlayer.
        MusicUtils.sService = (MusicPlayer) service;
        if (callback != null) {
            callback.onServiceConnected(name, service);
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        if (callback != null) {
            callback.onServiceDisconnected(name);
        }
        MusicUtils.sService = null;
    }
}
