package com.caldalin.music;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The settings screen: switches for small-file filtering, the music lock screen, the system lock
 * screen and cover flow, and the way to the equalizer.
 */
public class SettingsActivity extends Activity {
    SharedPreferences prefs;
    int autoRotate;
    CheckBox coverFlowCheckBox;
    /** 1 once the auto-rotate dialog's enable button was pressed. */
    int coverFlowMode;
    TextView systemLockscreenLabel;
    CheckBox systemLockscreenSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        prefs = getSharedPreferences("music.sharedpreferences", MODE_PRIVATE);
        CheckBox filterSize = (CheckBox) findViewById(R.id.filter_size_switch);
        CheckBox lockscreen = (CheckBox) findViewById(R.id.lockscreen_switch);
        systemLockscreenLabel = (TextView) findViewById(R.id.system_lockscreen_label);
        systemLockscreenSwitch = (CheckBox) findViewById(R.id.system_lockscreen_switch);
        coverFlowCheckBox = (CheckBox) findViewById(R.id.coverflow_switch);

        // Switches show the saved values before their listeners are set, so nothing is stored here.
        boolean lockOn = prefs.getBoolean("lockscreen", false);
        filterSize.setChecked(prefs.getBoolean("filter_size_switch", false));
        lockscreen.setChecked(lockOn);
        // The system switch only counts while the music lock screen is on; turning that on sets
        // the switch to its saved value and starts the service.
        systemLockscreenSwitch.setChecked(lockOn && prefs.getBoolean("system_lockscreen", true));
        systemLockscreenSwitch.setClickable(lockOn);
        systemLockscreenLabel.setTextColor(getResources().getColor(
                lockOn ? R.color.label_enabled : R.color.label_disabled));
        coverFlowCheckBox.setChecked(prefs.getBoolean("coverflow", false));

        filterSize.setOnCheckedChangeListener(new FilterSizeSwitchListener(this));
        lockscreen.setOnCheckedChangeListener(new LockScreenSwitchListener(this));
        systemLockscreenSwitch.setOnCheckedChangeListener(new SystemLockScreenSwitchListener(this));
        coverFlowCheckBox.setOnCheckedChangeListener(new CoverFlowSwitchListener(this));
        findViewById(R.id.equalizer_button).setOnClickListener(new EqualizerClick(this));
    }
}
