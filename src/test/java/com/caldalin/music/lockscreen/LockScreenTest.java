/*
 * Tests the lock screen as a window. Before each test, the lockscreen preference is enabled,
 * LockScreenService is started, and a screen-off broadcast must add exactly one window. The tests
 * check unlocking by slide or long drag, springing back, the track and battery texts, the playing
 * track, and unlocking for a ringing call. Broadcasts take effect only once the main looper is
 * idled.
 */
package com.caldalin.music.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.caldalin.music.MusicPlayer;
import com.caldalin.music.MusicUtils;
import com.caldalin.music.TestMedia;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Views added through the window manager, as Robolectric's shadow records them; the lock
     * screen counts as showing while this list is non-empty.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private String text(int id) {
        return ((TextView) windows().get(0).findViewById(id)).getText().toString();
    }

    private void send(Intent i) {
        app.sendBroadcast(i);
        // Idling runs the receivers the broadcast reached before the test inspects any window.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void screenOff() {
        // The manager sits in a static field; clearing it makes each test build a fresh one for
        // its own application.
        LockScreenManager.instance = null;
        // commit writes synchronously, so the service created next already sees the lock screen
        // enabled.
        app.getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE).edit().putBoolean("lockscreen", true).commit();
        Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(1, windows().size());
    }

    @Test
    public void slidingUnlocks() throws Exception {
        SlideButton slide = (SlideButton) windows().get(0).findViewById(R.id.lockscreen_slide);
        // Drawing the slide needs text metrics the host lacks: fire its listener.
        Field listener = SlideButton.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((SlideListener) listener.get(slide)).onSlideUnlocked();
        assertTrue(windows().isEmpty());
    }

    private void drag(View panel, float toY) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 700 : toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void panelSpringsBackUnlessDraggedPastHalf() {
        View root = windows().get(0);
        int w = MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY);
        // An exact 480×800 layout gives the panel real positions, so getTop can be checked after
        // the drag.
        root.measure(w, MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View panel = root.findViewById(R.id.lockscreen_panel);
        // A 200-pixel drag, a quarter of the 800-pixel height, must leave the panel at top 0 and
        // the window in place; the 600-pixel drag below must remove it.
        drag(panel, 500);
        assertEquals(0, panel.getTop());
        assertEquals(1, windows().size());
        drag(panel, 100);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void panelShowsTheTrackAndTheBattery() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        send(new Intent("com.caldalin.music.metachanged").putExtra("track", "Song"));
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("Song", text(R.id.lockscreen_track));
        assertEquals(app.getString(R.string.battery_charging) + "42%", text(R.id.lockscreen_battery));
    }

    @Test
    public void panelShowsThePlayingTrackWithNoScreenOpen() throws Exception {
        LockScreenManager.getInstance(app).unlock();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long a = TestMedia.addTrack("A", "X", "Y"), b = TestMedia.addTrack("B", "X", "Y");
        MusicPlayer player = (MusicPlayer) TestMedia.bindService().onBind(null);
        // sService is cleared before a second service is created; on screen-off the panel must
        // still name B, the track next() reaches after opening [a, b] at 0.
        MusicUtils.sService = null;
        Robolectric.buildService(LockScreenService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        player.open(new long[] {a, b}, 0);
        player.next();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("B", text(R.id.lockscreen_track));
    }

    @Test
    public void ringingCallUnlocksAndKeepsTheScreenUnlocked() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Idling delivers the ringing state to the registered listeners; the window must be gone,
        // and a later screen-off must not bring it back.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows().isEmpty());
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(windows().isEmpty());
    }
}
