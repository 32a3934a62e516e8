/*
 * Handles the playback service's internal messages by their what code. Message 1 chooses between
 * repeating, advancing or ending playback. Message 2 releases the wake lock. Message 3 either
 * advances or reopens the current track, and message 4 drives a volume fade-in. The volume field
 * lasts across messages, so each re-posted message 4 continues the fade from where the last one
 * stopped.
 */
package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class MediaPlaybackHandler extends Handler {
	final MediaPlaybackService service;
	MediaPlaybackHandler(MediaPlaybackService service){
		this.service = service;
	}
	float volume = 1.0f;
    @Override
    public void handleMessage(Message msg) {
        MusicUtils.log("mMediaplayerHandler.handleMessage " + msg.what);
        switch (msg.what) {
            // In repeat mode 1 the current track restarts. Otherwise playback advances unless
            // oneShot is set; in that case it broadcasts playbackcomplete and marks the service as
            // not supposed to be playing.
            case 1:
                // repeat mode 1 replays the current track
                if (service.mRepeatMode == 1) {
                    service.seek(0);
                    service.play();
                } else if(!service.oneShot) {
                	service.next(false);
                } else {
                	service.notifyChange("com.caldalin.music.playbackcomplete");
                    MediaPlaybackService.supposedToBePlaying = false;
                }
                break;
            case 2:
            	service.mWakeLock.release();
                break;
            case 3:
                if (MediaPlaybackService.supposedToBePlaying) {
                	service.next(true);
                } else {
                    service.reopenCurrentTrack();
                }
                break;
            case 4:
                // fade the volume up in small steps
                if (!MediaPlaybackService.isPlaying()) {
                    // When not yet playing, starts from volume 0, begins playback and re-posts
                    // message 4 after 10 ms.
                    volume = 0.0f;
                    service.player.setVolume(volume);
                    service.play();
                    service.mediaplayerHandler.sendEmptyMessageDelayed(4, 10);
                } else {
                	// Each later step adds 0.01 every 10 ms, so a fade from 0 to 1.0 takes about
                	// 100 steps, roughly one second. Once the volume reaches 1.0 it is clamped
                	// there and no further message is posted.
                	volume += 0.01f;
                    if (volume < 1.0f) {
                    	service.mediaplayerHandler.sendEmptyMessageDelayed(4, 10);
                    } else {
                    	volume = 1.0f;
                    }
                    service.player.setVolume(volume);
                }
                break;
            default:
                break;
        }
    }
}
