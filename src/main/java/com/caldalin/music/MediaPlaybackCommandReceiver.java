/*
 * Turns broadcasts into playback service calls, matching either the "command" string extra or the
 * intent action. Branches are checked in order and the first match wins, so the alarm-specific
 * pause and resume branches must stay ahead of the generic pause branch. Pause paths clear
 * pausedByFocusLoss so that regaining audio focus does not restart playback, and the alarm
 * branches use pausedByAlarm so that a resume undoes only a pause the alarm caused.
 */
package com.caldalin.music;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class MediaPlaybackCommandReceiver extends BroadcastReceiver {
	final MediaPlaybackService service;
	MediaPlaybackCommandReceiver(MediaPlaybackService service){
		this.service = service;
	}
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String command = intent.getStringExtra("command");
        MusicUtils.log("mIntentReceiver.onReceive " + action + " / " + command);
        if ("next".equals(command)
                || "com.caldalin.music.musicservicecommand.next".equals(action)) {
            service.next(true);
        } else if ("previous".equals(command)
                   || "com.caldalin.music.musicservicecommand.previous".equals(action)) {
            service.prev();
        } else if ("pause".equals(command) && "com.ez.clock.alarmalert".equals(action)) {
            if (MediaPlaybackService.isPlaying()) {
                service.pause();
                service.pausedByFocusLoss = false;
				service.pausedByAlarm = true;
            }
        } else if ("resume".equals(command) && "com.ez.clock.alarmalert".equals(action)) {
            // Resumes only when playback is stopped and an alarm pause is pending, then clears
            // that mark.
            if (!MediaPlaybackService.isPlaying() && service.pausedByAlarm) {
                service.play();
				service.pausedByAlarm = false;
            }
        } else if ("togglepause".equals(command)
                || "com.caldalin.music.musicservicecommand.togglepause".equals(action)) {
            // A toggle that pauses clears both flags, so neither a focus gain nor an alarm resume
            // restarts playback afterwards.
            if (MediaPlaybackService.isPlaying()) {
                service.pause();
                service.pausedByFocusLoss = false;
                service.pausedByAlarm = false;
            } else {
                service.play();
            }
        } else if ("play".equals(command)) {
            // "play" is matched only by the extra; there is no action form for it.
            service.play();
        } else if ("pause".equals(command)
                || "com.caldalin.music.musicservicecommand.pause".equals(action)) {
            service.pause();
            service.pausedByFocusLoss = false;
            service.pausedByAlarm = false;
        } else if ("stop".equals(command)) {
            service.pause();
            service.pausedByFocusLoss = false;
            service.pausedByAlarm = false;
            // Stop is a pause plus a seek back to the start of the track.
            service.seek(0);
        } else if ("appwidgetupdate".equals(command)) {
            // Refresh the given set of widgets.
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            // Passes on the widget ids from the intent, which are null if the extra is absent.
            service.appWidgetProvider.performUpdate(service, appWidgetIds);
        }else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
        	// send the pause command
        	service.pause();
        	// Unplugging the output device pauses playback but leaves pausedByAlarm unchanged.
        	service.pausedByFocusLoss = false;
        }
    }
}
