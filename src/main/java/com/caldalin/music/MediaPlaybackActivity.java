/*
 * Runs the now-playing screen. onCreate finds the views, gives one click listener to all three
 * transport buttons, registers an auto-rotate observer and binds to the service. Between onStart
 * and onStop it listens for track and play-state broadcasts, refreshes the track and pause button
 * once, and starts the progress handler with message 0. updateTrackInfo, setPauseButton and
 * refreshProgress read MusicUtils.sService and quietly skip when it is null or a call fails.
 */
package com.caldalin.music;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldalin.music.coverflow.CoverFlow;

/**
 * The now-playing screen: the current track, its progress and the transport buttons, following
 * the service's broadcasts. Turned sideways with auto-rotate and the cover flow setting on, it
 * hands over to the cover flow.
 */
public class MediaPlaybackActivity extends Activity {
    /**
     * Set when a fade starts; while it is set, updateTrackInfo starts no new fade.
     */
    boolean animating;
    boolean autoRotate;
    TextView titleView;
    TextView artistView;
    TextView albumView;
    Button pauseButton;
    ProgressBar progress;
    MediaPlaybackOrientationObserver rotationObserver;
    /**
     * Created with the screen, so onStart and onStop register and unregister the same receiver.
     */
    final PlaybackStatusReceiver statusReceiver = new PlaybackStatusReceiver(this);
    final PlaybackProgressHandler progressHandler = new PlaybackProgressHandler(this);

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.media_playback);
        titleView = (TextView) findViewById(R.id.playback_title);
        artistView = (TextView) findViewById(R.id.playback_artist);
        albumView = (TextView) findViewById(R.id.playback_album);
        progress = (ProgressBar) findViewById(R.id.playback_progress);
        pauseButton = (Button) findViewById(R.id.playback_pause);
        PlaybackButtonClick click = new PlaybackButtonClick(this);
        pauseButton.setOnClickListener(click);
        findViewById(R.id.playback_prev).setOnClickListener(click);
        findViewById(R.id.playback_next).setOnClickListener(click);

        rotationObserver = new MediaPlaybackOrientationObserver(this, new Handler());
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false,
                rotationObserver);
        // Registering only reports later changes, so onChange is run once by hand for the
        // setting's present value.
        rotationObserver.onChange(false);
        MusicUtils.bindToService(this, new PlaybackConnection(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.caldalin.music.metachanged");
        filter.addAction("com.caldalin.music.playstatechanged");
        registerReceiver(statusReceiver, filter);
        // Broadcasts sent while the screen was stopped were missed, so the views catch up here.
        updateTrackInfo();
        setPauseButton();
        // Starts the progress updates. onStop removes message 0, so none run while the screen is
        // stopped.
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onStop() {
        progressHandler.removeMessages(0);
        unregisterReceiver(statusReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(rotationObserver);
        MusicUtils.unbindFromService(this);
        super.onDestroy();
    }

    /** The manifest keeps rotations here: sideways opens the cover flow when both allow it. */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Hands over only when all three hold: landscape, auto-rotate on and the coverflow setting
        // on.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && autoRotate
                && getSharedPreferences("music.sharedpreferences", MODE_PRIVATE).getBoolean("coverflow", false)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(this, CoverFlow.class);
            // Tells the cover flow which screen started it.
            intent.putExtra("starttag", "MediaPlaybackActivity");
            startActivity(intent);
            // Finishing removes this screen, so it isn't left under the cover flow.
            finish();
        }
    }

    /** Shows the current track; a new title fades in unless a fade is still running. */
    void updateTrackInfo() {
        MusicPlayer service = MusicUtils.sService;
        // With no service, the views keep what they showed before.
        if (service == null)
            return;
        try {
            titleView.setText(service.getTrackName());
            artistView.setText(service.getArtistName());
            albumView.setText(service.getAlbumName());
        } catch (RemoteException e) {
        }
        // The texts update on every call; only the fade is skipped while one is running.
        if (!animating) {
            animating = true;
            Animation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            fade.setAnimationListener(new MediaPlaybackAnimationListener(this));
            titleView.startAnimation(fade);
        }
    }

    void setPauseButton() {
        try {
            // An unbound service counts as not playing, so the button offers play.
            boolean playing = MusicUtils.sService != null && MusicUtils.sService.isPlaying();
            pauseButton.setText(playing ? R.string.playback_pause : R.string.playback_play);
        } catch (RemoteException e) {
        }
    }

    void refreshProgress() {
        MusicPlayer service = MusicUtils.sService;
        if (service == null)
            return;
        try {
            long duration = service.duration();
            // Scales to 0 to 1000 using long arithmetic. For example, position 30000 of duration
            // 120000 gives 250. A duration of zero or less shows 0 and avoids dividing by zero.
            progress.setProgress(duration > 0 ? (int) (1000 * service.position() / duration) : 0);
        } catch (RemoteException e) {
        }
    }
}
