/*
 * Saves the filter-size switch to "filter_size_switch" on every change; commit writes
 * synchronously, so the value is stored before the callback returns.
 */
package com.caldalin.music;

import android.widget.CompoundButton;

class FilterSizeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    FilterSizeSwitchListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        settingsActivity.prefs.edit().putBoolean("filter_size_switch", isChecked).commit();
    }
}
