/*
 * Checks that SettingsActivity's controls write to the "music.sharedpreferences" file, and what
 * each one starts. The system lock-screen switch can only be clicked once the lock-screen switch
 * is on. Turning the lock screen on must start the LOCK_SCREEN service action. Cover flow is saved
 * directly when auto-rotate is on. When auto-rotate is off, a dialog appears first: cancel leaves
 * cover flow off, and enable also turns auto-rotate on.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void eachSwitchStoresItsKey() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Preferences are read from the same named file the activity writes, so each assertion
        // sees the switch's write.
        SharedPreferences p = a.getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE);
        a.findViewById(R.id.filter_size_switch).performClick();
        assertTrue(p.getBoolean("filter_size_switch", false));
        // While the lock screen is off, the system lock-screen switch does not take clicks.
        assertFalse(a.systemLockscreenSwitch.isClickable());
        // Turning the lock screen on sets the system switch to its saved value (on), starting the service.
        a.findViewById(R.id.lockscreen_switch).performClick();
        assertTrue(p.getBoolean("lockscreen", false));
        assertTrue(p.getBoolean("system_lockscreen", false));
        assertEquals("com.caldalin.free.music.action.LOCK_SCREEN",
                shadowOf(a).getNextStartedService().getAction());
        a.systemLockscreenSwitch.performClick();
        // The default of true means this passes only if false was actually written.
        assertFalse(p.getBoolean("system_lockscreen", true));
        // Auto-rotate is on here, so the cover-flow click stores the preference without the dialog
        // tested below.
        Settings.System.putInt(a.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        a.coverFlowCheckBox.performClick();
        assertTrue(p.getBoolean("coverflow", false));
        a.findViewById(R.id.equalizer_button).performClick();
        assertEquals(EqualizerActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockScreenOffThenOnStartsTheService() {
        // commit writes synchronously, so the activity reads lockscreen as on when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("lockscreen", true).commit();
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first click turns the saved lock screen off, and the second turns it back on. The
        // assertion checks only the next started service's action.
        a.findViewById(R.id.lockscreen_switch).performClick();
        a.findViewById(R.id.lockscreen_switch).performClick();
        assertEquals("com.caldalin.free.music.action.LOCK_SCREEN",
                shadowOf(a).getNextStartedService().getAction());
    }

    @Test
    public void coverFlowWithoutAutoRotateAsksFirst() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences p = a.getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE);
        // With auto-rotate off, clicking cover flow opens the confirmation dialog instead of
        // saving.
        Settings.System.putInt(a.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        CheckBox box = a.coverFlowCheckBox;
        box.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
        // Cancel also reverts the checkbox that the click had toggled.
        assertFalse(box.isChecked());
        assertFalse(p.getBoolean("coverflow", false));

        box.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enable_button).performClick();
        assertTrue(box.isChecked());
        assertTrue(p.getBoolean("coverflow", false));
        // Enabling from the dialog writes ACCELEROMETER_ROTATION = 1 as well as the preference.
        assertEquals(1, Settings.System.getInt(a.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
    }
}
