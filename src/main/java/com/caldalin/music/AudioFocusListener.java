/*
 * Pauses and resumes the playback service as audio focus changes. A permanent loss pauses
 * playback. A transient loss, with or without ducking, pauses and marks the pause as focus-caused.
 * Regaining focus restarts playback with a fade-in only when that mark is set, so the service's
 * pausedByFocusLoss flag is the state linking a pause to its later resume.
 */
package com.caldalin.music;

import android.media.AudioManager;
import android.util.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final MediaPlaybackService service;
	AudioFocusListener(MediaPlaybackService service){
		this.service = service;
	}
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.v("MediaPlaybackService", "AudioFocus: received AUDIOFOCUS_GAIN");
                // Resumes only a pause caused by a transient loss, so a user's pause is not undone
                // by a focus gain.
                if (!MediaPlaybackService.isPlaying() && service.pausedByFocusLoss) {
                	service.pausedByFocusLoss = false;
                	service.startAndFadeIn();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.v("MediaPlaybackService", "AudioFocus: received AUDIOFOCUS_LOSS");
                if (MediaPlaybackService.isPlaying()) {
                	// Cleared so that a later focus gain does not restart playback after a
                	// permanent loss.
                	service.pausedByFocusLoss = false;
                	service.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.v("MediaPlaybackService", "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                if (MediaPlaybackService.isPlaying()) {
                	service.pausedByFocusLoss = true;
                	service.pause();
                }
                break;
			default:
                Log.e("MediaPlaybackService", "Unknown audio focus change code");
				break;
		}
	}
	
}
