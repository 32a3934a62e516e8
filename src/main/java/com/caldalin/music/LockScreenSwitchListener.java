package com.caldalin.music;

import android.content.Intent;
import android.widget.CompoundButton;

class LockScreenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    LockScreenSwitchListener(SettingsActivity paramSettingsActivity) {
        settingsActivity = paramSettingsActivity;
    }

    /**
     * Saves "lockscreen". When on, the system-lockscreen switch is recolored, shows its saved
     * value (default true) and becomes clickable, and the lock-screen service is started. When
     * off, it is recolored and locked, and the lock-screen service is stopped.
     */
    public final void onCheckedChanged(CompoundButton paramCompoundButton,
            boolean paramBoolean) {
        settingsActivity.prefs.edit().putBoolean("lockscreen", paramBoolean).commit();
        Intent localIntent = new Intent(
                "com.caldalin.free.music.action.LOCK_SCREEN").setPackage(settingsActivity.getPackageName());
        if (paramBoolean) {
            settingsActivity.systemLockscreenLabel.setTextColor(settingsActivity.getResources()
                    .getColor(R.color.label_enabled));
            settingsActivity.systemLockscreenSwitch.setChecked(settingsActivity.prefs.getBoolean(
                    "system_lockscreen", true));
            settingsActivity.systemLockscreenSwitch.setClickable(true);
            settingsActivity.startService(localIntent);
            return;
        }
        settingsActivity.systemLockscreenLabel.setTextColor(settingsActivity.getResources()
                .getColor(R.color.label_disabled));
        settingsActivity.systemLockscreenSwitch.setClickable(false);
        settingsActivity.stopService(localIntent);
    }
}
