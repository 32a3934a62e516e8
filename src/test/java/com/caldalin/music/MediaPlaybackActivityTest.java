/*
 * Robolectric tests for the now-playing screen and the cover flow it opens. The screen should show
 * the service's track, and its next button should move on. A landscape configuration change should
 * open CoverFlow only when the coverflow setting is on. A CoverFlow opened from the screen should
 * select the playing album and go back when the accelerometer reads upright.
 */
package com.caldalin.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.caldalin.music.coverflow.CoverFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackActivityTest {
    /**
     * Intent action that starts MediaPlaybackActivity in these tests.
     */
    static final Intent VIEWER = new Intent("com.caldalin.music.PLAYBACK_VIEWER");

    /**
     * Runs the main looper's pending tasks so posted updates reach the views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsPlayingTrackAndNextMovesOn() throws Exception {
        long a = TestMedia.addTrack("First", "Band", "Disc");
        long b = TestMedia.addTrack("Second", "Band", "Disc");
        // The queue is opened at position 0 before the screen starts, so its first display shows
        // First.
        TestMedia.bindService().open(new long[] { a, b }, 0);
        MediaPlaybackActivity screen = Robolectric.buildActivity(MediaPlaybackActivity.class, VIEWER)
                .setup().get();
        idle();
        assertEquals("First", screen.titleView.getText().toString());
        assertEquals("Disc", screen.albumView.getText().toString());
        screen.findViewById(R.id.playback_next).performClick();
        idle();
        assertEquals(b, MusicUtils.sService.getAudioId());
        assertEquals("Second", screen.titleView.getText().toString());
    }

    @Test
    public void turningSidewaysOpensCoverFlowWhenSet() {
        ActivityController<MediaPlaybackActivity> c =
                Robolectric.buildActivity(MediaPlaybackActivity.class, VIEWER).setup();
        // Switching to landscape and calling configurationChange simulates a rotation. With the
        // setting still off, nothing should start.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
        c.get().getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("coverflow", true).commit();
        c.configurationChange();
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CoverFlow.class.getName(), started.getComponent().getClassName());
        // CoverFlow is told which screen opened it through the starttag extra.
        assertEquals("MediaPlaybackActivity", started.getStringExtra("starttag"));
    }

    @Test
    public void coverFlowOpensOnPlayingAlbumAndPortraitReturns() throws Exception {
        // Album Aa has one track and Bb has two by Bob. Playing b should make position 1, the last
        // valid one, the selected cover.
        TestMedia.addTrack("One", "Ann", "Aa");
        long b = TestMedia.addTrack("Two", "Bob", "Bb");
        TestMedia.addTrack("Three", "Bob", "Bb");
        TestMedia.bindService().open(new long[] { b }, 0);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered with the shadow sensor manager, so CoverFlow can listen
        // to it and later receive the upright reading.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The screen beneath has bound the service.
        MusicUtils.bindToService(RuntimeEnvironment.getApplication(), null);
        idle();
        CoverFlow flow = Robolectric.buildActivity(CoverFlow.class,
                new Intent(Intent.ACTION_VIEW).putExtra("starttag", "MediaPlaybackActivity"))
                .setup().get();
        idle();
        assertTrue(flow.isPositionValid(1) && !flow.isPositionValid(2));
        assertTrue(flow.isPositionSelected(1));
        assertEquals("Bb", ((TextView) flow.findViewById(R.id.coverflow_title)).getText().toString());
        assertEquals("Bob", ((TextView) flow.findViewById(R.id.coverflow_artist)).getText().toString());
        assertEquals("2 songs", ((TextView) flow.findViewById(R.id.coverflow_album)).getText().toString());
        // Upright, tilted a little: about 5 degrees.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] { -0.85f, 9.76f, 0 }).build());
        // The upright reading should finish CoverFlow and start MediaPlaybackActivity, the screen
        // named in starttag.
        assertTrue(flow.isFinishing());
        assertEquals(MediaPlaybackActivity.class.getName(),
                shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }
}
