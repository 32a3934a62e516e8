package com.caldalin.music;

import android.content.Intent;
import android.widget.CompoundButton;

class LockScreenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    LockScreenSwitchListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

    /**
     * Saves "lockscreen". When on, the system-lockscreen switch is recolored, shows its saved
     * value (default true) and becomes clickable, and the lock-screen service is started. When
     * off, it is recolored and locked, and the lock-screen service is stopped.
     */
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        settingsActivity.prefs.edit().putBoolean("lockscreen", isChecked).commit();
        Intent intent = new Intent(
                "com.caldalin.free.music.action.LOCK_SCREEN").setPackage(settingsActivity.getPackageName());
        if (isChecked) {
            settingsActivity.systemLockscreenLabel.setTextColor(settingsActivity.getResources()
                    .getColor(R.color.label_enabled));
            settingsActivity.systemLockscreenSwitch.setChecked(settingsActivity.prefs.getBoolean(
                    "system_lockscreen", true));
            settingsActivity.systemLockscreenSwitch.setClickable(true);
            settingsActivity.startService(intent);
            return;
        }
        settingsActivity.systemLockscreenLabel.setTextColor(settingsActivity.getResources()
                .getColor(R.color.label_disabled));
        settingsActivity.systemLockscreenSwitch.setClickable(false);
        settingsActivity.stopService(intent);
    }
}
