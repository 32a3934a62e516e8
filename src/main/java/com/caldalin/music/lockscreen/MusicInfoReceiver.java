/*
 * Copies the track details from each music broadcast into MusicController's static fields, then
 * sends message 0 so the views are updated on the handler.
 */
package com.caldalin.music.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MusicInfoReceiver extends BroadcastReceiver {
    
    final MusicController controller;
    
    MusicInfoReceiver(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras fall back to -1 for id, 0 for the track index and album id, false for
        // playing, and null for the text fields.
        MusicController.id = intent.getLongExtra("id", -1);
        MusicController.artist = intent.getStringExtra("artist");
        MusicController.album = intent.getStringExtra("album");
        MusicController.track = intent.getStringExtra("track");
        MusicController.isPlaying = intent.getBooleanExtra("isplaying", false);
        MusicController.trackIdx = intent.getIntExtra("trackIdx", 0);
        MusicController.albumId = intent.getLongExtra("albumId", 0);
        controller.handler.sendEmptyMessage(0);
    }

}
