/*
 * Wires the lock panel's track texts, play/pause, previous/next and volume bar. Each button sends
 * a playback command broadcast through a CommandSender, and the bar shows and sets the music
 * stream volume. LockScreenManager fills the static track fields and calls attach on lock and
 * detach on unlock, which hand messages 1 and 2 to the handler.
 */
package com.caldalin.music.lockscreen;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The lock panel's music part: the playing track, play/pause, previous/next and the volume bar.
 * The statics hold the last track the service announced.
 */
public class MusicController {
	/**
	 * Static, so the values survive between instances and are written from
	 * LockScreenManager.refreshPanel.
	 */
	static long id;
	static String artist;
	static String album;
	static String track;
	static boolean isPlaying;
	static int trackIdx;
	static long albumId;

	final Context mContext;
	final TextView trackView;
	final TextView artistView;
	final TextView albumView;
	final ImageButton playPauseButton;
	final SeekBar volumeBar;
	boolean attached;
	PlaybackListener playbackListener;
	final MusicHandler handler = new MusicHandler(this);
	final MusicInfoReceiver metaReceiver = new MusicInfoReceiver(this);
	final VolumeReceiver volumeReceiver = new VolumeReceiver(this);
	final AudioManager mAudioManager;

	MusicController(Context context, View root) {
		mContext = context;
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		trackView = (TextView) root.findViewById(R.id.lockscreen_track);
		artistView = (TextView) root.findViewById(R.id.lockscreen_artist);
		albumView = (TextView) root.findViewById(R.id.lockscreen_album);
		playPauseButton = (ImageButton) root.findViewById(R.id.lockscreen_play);
		playPauseButton.setOnClickListener(new CommandSender(this, "togglepause"));
		((RepeatingImageButton) root.findViewById(R.id.lockscreen_prev))
				.setViewEventListener(new CommandSender(this, "previous"));
		((RepeatingImageButton) root.findViewById(R.id.lockscreen_next))
				.setViewEventListener(new CommandSender(this, "next"));
		volumeBar = (SeekBar) root.findViewById(R.id.lockscreen_volume);
		// Range 0 to the stream's maximum, so progress is the volume index itself.
		volumeBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
	}

	/** Starts following the service's broadcasts and the volume. */
	void attach() {
		// Sets the bar before the handler message, so it is right as soon as the panel shows.
		showVolume();
		handler.sendEmptyMessage(1);
	}

	void detach() {
		// Does nothing itself beyond sending message 2 to the handler.
		handler.sendEmptyMessage(2);
	}

	void showVolume() {
		volumeBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
