/*
 * Moves the seek bar's progress straight into the music stream's volume index, but only for
 * changes the user makes. Progress changes made by code are only logged and never alter the
 * volume.
 */
package com.caldalin.music.lockscreen;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MusicController controller;
    
    VolumeSeekListener(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        Log.d("MusicController", "onProgressChanged progress:"+progress+" fromuser:"+fromUser);
        if (fromUser) {
            // With flags set to 0, no volume UI is shown and no sound is played.
            controller.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
