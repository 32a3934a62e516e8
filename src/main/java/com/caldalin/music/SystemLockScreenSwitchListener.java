/*
 * Saves the "system_lockscreen" choice, then starts the lock-screen service whether the switch
 * turned on or off; setPackage limits the action intent to this app's own package.
 */
package com.caldalin.music;

import android.content.Intent;
import android.widget.CompoundButton;

class SystemLockScreenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    SystemLockScreenSwitchListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        settingsActivity.prefs.edit().putBoolean("system_lockscreen", isChecked)
                .commit();
        Intent intent = new Intent(
                "com.caldalin.free.music.action.LOCK_SCREEN").setPackage(settingsActivity.getPackageName());
        settingsActivity.startService(intent);
    }
}
