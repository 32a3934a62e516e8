/*
 * Runs the lock screen music work on the handler's thread, chosen by message code. Code 0
 * refreshes the track views and play button from MusicController's static fields and tells the
 * playback listener. MusicInfoReceiver sends code 0 after filling those fields. Code 1 registers
 * the music-state and volume receivers and sets attached. Code 2 unregisters them and clears
 * attached, so it must come after code 1.
 */
package com.caldalin.music.lockscreen;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MusicHandler extends Handler{
    final MusicController controller;
  
    MusicHandler(MusicController controller) {
        this.controller = controller;
    }


         @Override
         public void handleMessage(Message msg) {
             super.handleMessage(msg);
             switch (msg.what) {
             // Storage state is checked before the track, so a shared, unmounted or removed card
             // shows a status title even when a track is known. A null or empty track shows the
             // no-song title.
             case 0:
                 CharSequence unmountedTitle = null;
                 Resources res = controller.mContext.getResources();
                 String status = Environment.getExternalStorageState();
                 if (status.equals(Environment.MEDIA_SHARED) || status.equals(Environment.MEDIA_UNMOUNTED)) {
                     unmountedTitle = res.getText(R.string.ext_media_unmountable_notification_title);                    
                 } else if (status.equals(Environment.MEDIA_REMOVED)) {
                     unmountedTitle = res.getText(R.string.ext_media_nomedia_notification_title);                    
                 } else if (MusicController.track == null || "".equals(MusicController.track)) {
                     unmountedTitle = res.getText(R.string.ext_media_nosong_notification_title);
                 }
                 
                 // With a status title, only the track view changes, so the artist and album views
                 // keep whatever text they had before.
                 if (unmountedTitle != null) {
                     controller.trackView.setText(unmountedTitle);
                 } else {
                     controller.artistView.setText(MusicController.artist);
                     controller.trackView.setText(MusicController.track);
                     controller.albumView.setText(MusicController.album);
                 }

                 Log.d("MusicController", "isPlaying: "+MusicController.isPlaying);
                 if (MusicController.isPlaying) {
                     controller.playPauseButton.setImageResource(R.drawable.ic_lockscreen_musicbutton_pause);
                     
                 } else {
                     controller.playPauseButton.setImageResource(R.drawable.ic_lockscreen_musicbutton_play);
                     
                 }
                 
                 // The listener is told only while the receivers are registered, because attached
                 // is true only between codes 1 and 2.
                 if (controller.attached && controller.playbackListener != null) {
                     controller.playbackListener.onPlaybackState(MusicController.isPlaying, MusicController.track, MusicController.trackIdx, MusicController.albumId);
                 }
                 
                 break;
             // Registers the receivers for the player's state, play-state, meta, queue, completion
             // and async-open broadcasts, and a separate receiver for system volume changes.
             case 1:
                 
                 IntentFilter filter = new IntentFilter();
                 filter.addAction("com.caldalin.music.statechanged");
                 filter.addAction("com.caldalin.music.playstatechanged");
                 filter.addAction("com.caldalin.music.metachanged");
                 filter.addAction("com.caldalin.music.queuechanged");
                 filter.addAction("com.caldalin.music.playbackcomplete");
                 filter.addAction("com.caldalin.music.asyncopencomplete");
                 controller.mContext.registerReceiver(controller.metaReceiver, filter);
                 IntentFilter volumeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
                 controller.mContext.registerReceiver(controller.volumeReceiver, volumeFilter);
                 controller.attached = true;
                 break;
             // Unregistering a receiver that is not registered throws IllegalArgumentException, so
             // this code must follow code 1.
             case 2:
                 controller.mContext.unregisterReceiver(controller.metaReceiver);
                 controller.mContext.unregisterReceiver(controller.volumeReceiver);
                 controller.attached = false;
                 break;
             }

         }
    
}
