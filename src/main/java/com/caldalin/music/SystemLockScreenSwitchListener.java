package com.caldalin.music;

import android.content.Intent;
import android.widget.CompoundButton;

class SystemLockScreenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    SystemLockScreenSwitchListener(SettingsActivity paramSettingsActivity) {
        settingsActivity = paramSettingsActivity;
    }

    /**
     * Saves "system_lockscreen" and then starts the lock-screen service, whether the switch went
     * on or off.
     */
    public final void onCheckedChanged(CompoundButton paramCompoundButton,
            boolean paramBoolean) {
        settingsActivity.prefs.edit().putBoolean("system_lockscreen", paramBoolean)
                .commit();
        Intent localIntent = new Intent(
                "com.caldalin.free.music.action.LOCK_SCREEN").setPackage(settingsActivity.getPackageName());
        settingsActivity.startService(localIntent);
    }
}
