/*
 * Robolectric tests for the playback service, run on a queue of tracks A and B, each registered as
 * 1000 ms of shadow media. setUp binds the service, runs the looper once and plays A, and tearDown
 * unbinds it. Tests drive the service through command broadcasts, audio-focus changes, completion
 * with repeat on and off, the widget update and the now-playing cursor. They then check playing
 * state, position, broadcasts and views.
 */
package com.caldalin.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackServiceTest {
    Application app;
    /**
     * The instance returned by TestMedia.bindService, read directly for pausedByAlarm,
     * mRepeatMode, mWakeLock and player.
     */
    MediaPlaybackService service;
    long a, b;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        a = track("A");
        b = track("B");
        service = TestMedia.bindService();
        MusicUtils.bindToService(app, null);
        // Runs the tasks posted by binding before playTracks uses the service.
        idle(0);
        MusicUtils.playTracks(app, new long[] { a, b }, 0);
    }

    @After
    public void tearDown() {
        MusicUtils.unbindFromService(app);
    }

    /**
     * Registers 1000 ms of media, prepared with no delay, under the path this track's row is
     * expected to point at. Without a matching path the shadow player has no media for the track.
     */
    static long track(String title) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/X/Y/" + title + ".mp3"),
                new MediaInfo(1000, 0));
        return TestMedia.addTrack(title, "X", "Y");
    }

    /**
     * Moves the looper clock forward by ms and runs what falls due, so fades and track ends happen
     * without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Last broadcast the application sent; fails if none was sent.
     */
    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /**
     * Runs the looper after sending, so receivers have acted before the test asserts.
     */
    void send(Intent intent) {
        app.sendBroadcast(intent);
        idle(0);
    }

    @Test
    public void playAllPlaysAndNextMovesOnShownInTheBar() throws Exception {
        MusicUtils.playAll(app, TestMedia.resolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id" }, null, null, "_id"));
        // playAll with the rows sorted by _id should start A.
        assertTrue(MusicUtils.sService.isPlaying());
        assertEquals(a, MusicUtils.sService.getAudioId());
        send(new Intent("com.caldalin.music.musicservicecommand.next"));
        assertEquals(b, MusicUtils.sService.getAudioId());
        // The next command should broadcast metachanged with B's title and its queue index 1.
        Intent meta = lastBroadcast();
        assertEquals("com.caldalin.music.metachanged", meta.getAction());
        assertEquals("B", meta.getStringExtra("track"));
        assertEquals(1, meta.getIntExtra("trackIdx", -1));

        // A plain activity holding the nowplaying layout checks the now-playing bar: visible,
        // showing B, and opening PLAYBACK_VIEWER when clicked.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setContentView(R.layout.nowplaying);
        MusicUtils.updateNowPlaying(screen);
        View bar = screen.findViewById(R.id.nowplaying);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("B", ((TextView) screen.findViewById(R.id.nowplaying_title)).getText().toString());
        bar.performClick();
        assertEquals("com.caldalin.music.PLAYBACK_VIEWER",
                shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void commandReceiverBranches() throws Exception {
        // The first togglepause pauses and the second plays again.
        send(new Intent("com.caldalin.music.musicservicecommand.togglepause"));
        assertFalse(MediaPlaybackService.isPlaying());
        send(new Intent("com.caldalin.music.musicservicecommand.togglepause"));
        assertTrue(MediaPlaybackService.isPlaying());

        // An alarm pause sets pausedByAlarm, and the resume command clears it and plays again.
        send(new Intent("com.ez.clock.alarmalert").putExtra("command", "pause"));
        assertFalse(MediaPlaybackService.isPlaying());
        assertTrue(service.pausedByAlarm);
        send(new Intent("com.ez.clock.alarmalert").putExtra("command", "resume"));
        assertTrue(MediaPlaybackService.isPlaying());
        assertFalse(service.pausedByAlarm);

        // After 400 ms of playback the position is at least 400. A stop command sent through
        // onStartCommand stops playback and rewinds to 0.
        idle(400);
        assertTrue(MusicUtils.sService.position() >= 400);
        service.onStartCommand(new Intent(app, MediaPlaybackService.class).putExtra("command", "stop"), 0, 1);
        idle(0);
        assertFalse(MediaPlaybackService.isPlaying());
        assertEquals(0, MusicUtils.sService.position());

        MusicUtils.sService.play();
        // The becoming-noisy broadcast, sent when audio output is about to switch to the speaker,
        // should pause playback.
        send(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertFalse(MediaPlaybackService.isPlaying());
    }

    @Test
    public void transientFocusLossThenGainFadesBackIn() {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The focus listener is taken from the service's last audio-focus request and called
        // directly.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(am).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(MediaPlaybackService.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Fifty milliseconds after focus returns, playback has resumed below half volume. Two
        // seconds later the fade has reached full volume, 1.0.
        idle(50);
        assertTrue(MediaPlaybackService.isPlaying());
        ShadowMediaPlayer player = shadowOf(service.player.mediaPlayer);
        assertTrue(player.getLeftVolume() < 0.5f);
        idle(2000);
        assertEquals(1.0f, player.getLeftVolume(), 0.001f);
    }

    @Test
    public void completionRepeatsOrEndsOneShot() throws Exception {
        service.mRepeatMode = 1;
        // Waiting 1100 ms passes the end of the 1000 ms track. With repeat mode 1, A is playing
        // again and the wake lock is not held.
        idle(1100);
        assertTrue(MediaPlaybackService.isPlaying());
        assertEquals(a, MusicUtils.sService.getAudioId());
        assertFalse(service.mWakeLock.isHeld());

        service.mRepeatMode = 0;
        // With repeat mode 0, the URL opens asynchronously and announces asyncopencomplete. Its
        // 1000 ms end then broadcasts playbackcomplete, and playback stops.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://host/s.mp3"), new MediaInfo(1000, 0));
        MusicUtils.sService.openFile("http://host/s.mp3");
        idle(0);
        assertEquals("com.caldalin.music.asyncopencomplete", lastBroadcast().getAction());
        MusicUtils.sService.play();
        idle(1100);
        assertEquals("com.caldalin.music.playbackcomplete", lastBroadcast().getAction());
        assertFalse(MediaPlaybackService.isPlaying());
    }

    @Test
    public void widgetAsksTheServiceAndShowsTheTrack() {
        // Clears earlier started services, so the next one is the widget's update request.
        shadowOf(app).clearStartedServices();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(MediaAppWidgetProvider.class, R.layout.appwidget);
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals("appwidgetupdate", update.getStringExtra("command"));
        // The update request is fed to onStartCommand by hand, after which the widget should show
        // A, the current track.
        service.onStartCommand(update, 0, 1);
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("A", ((TextView) widget.findViewById(R.id.appwidget_title)).getText().toString());
    }

    @Test
    public void nowPlayingCursorDropsGoneTracks() throws Exception {
        // B is deleted from the media store. A NowPlayingCursor built on the queue should then
        // hold only A, shrink the queue to one track and broadcast queuechanged.
        TestMedia.resolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?",
                new String[] { String.valueOf(b) });
        NowPlayingCursor c = new NowPlayingCursor(app, MusicUtils.sService, new String[] { "_id", "title" });
        assertEquals(1, c.getCount());
        assertEquals(1, MusicUtils.sService.getQueue().length);
        assertEquals("com.caldalin.music.queuechanged", lastBroadcast().getAction());
    }
}
