/*
 * Exercises three small screens against the media provider set up by TestMedia. MusicPicker must
 * return the content URI of the tapped track. ScanningProgress must stay open while no media
 * provider is registered, and close with RESULT_OK once one is. StreamStarter must pass a URL to
 * the bound playback service and open the player, or show a toast when the shadow player cannot
 * play that URL.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The picker, the scanning wait and the stream start. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {
    @Test
    public void returnsThePickedTracksUri() throws Exception {
        TestMedia.addTrack("A", "X", "Y");
        long b = TestMedia.addTrack("B", "X", "Y");
        // The GET_CONTENT intent with an audio type is what MusicPicker is launched with here.
        MusicPicker p = Robolectric.buildActivity(MusicPicker.class,
                new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*")).setup().get();
        // Polls for at most 1000 × 5 ms, about 5 s. The sleep lets work off the main thread
        // finish, and idling the main looper delivers anything it posted. The loop stops as soon
        // as the adapter has a row.
        for (int i = 0; i < 1000 && p.adapter.getCount() == 0; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 1 holds B, the second of the two tracks, so the expected result is
        // EXTERNAL_CONTENT_URI with b's id appended.
        p.getListView().performItemClick(null, 1, p.adapter.getItemId(1));
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, b),
                shadowOf(p).getResultIntent().getData());
    }

    @Test
    public void scanningClosesOkOnceTheStoreAnswers() {
        // The storage state is set to mounted, so only the missing provider can keep the screen
        // waiting.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering null under the media authority removes any provider, so store queries get no
        // answer.
        ShadowContentResolver.registerProviderInternal("media", null);
        ScanningProgress s = Robolectric.buildActivity(ScanningProgress.class).setup().get();
        assertFalse(s.isFinishing());
        TestMedia.install();
        // Runs main-looper tasks due within the next 3 s of simulated time. A delayed re-check
        // posted by the screen can then see the provider that install just registered.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
    }

    /**
     * Shared by both stream tests. It binds the service first so StreamStarter's bind connects,
     * and it requires the screen to finish whether or not the stream plays.
     */
    static StreamStarter stream(String url) {
        TestMedia.bindService();
        StreamStarter s = Robolectric.buildActivity(StreamStarter.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.isFinishing());
        return s;
    }

    @Test
    public void streamStarterHandsItsUrlToTheServiceAndOpensThePlayer() {
        // Registers a 60 000 ms clip with no preparation delay for this URL only. none.mp3 in the
        // next test has no such entry.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://host/live.mp3"), new MediaInfo(60000, 0));
        Intent viewer = shadowOf(stream("http://host/live.mp3")).getNextStartedActivity();
        assertEquals("com.caldalin.music.PLAYBACK_VIEWER", viewer.getAction());
        assertTrue(viewer.getBooleanExtra("oneshot", false));
        assertTrue(MediaPlaybackService.isPlaying());
    }

    @Test
    public void anUnplayableStreamIsToldAndCloses() {
        StreamStarter s = stream("http://host/none.mp3");
        assertEquals(s.getString(R.string.streamstartactivity_streamunplayable), ShadowToast.getTextOfLatestToast());
        // No player screen is opened for a stream that cannot play.
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
