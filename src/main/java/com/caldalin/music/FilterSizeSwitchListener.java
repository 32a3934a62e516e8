package com.caldalin.music;

import android.widget.CompoundButton;

class FilterSizeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    FilterSizeSwitchListener(SettingsActivity paramSettingsActivity) {
        settingsActivity = paramSettingsActivity;
    }

    /**
     * Saves the state as "filter_size_switch"; commit() writes before returning.
     */
    public final void onCheckedChanged(CompoundButton paramCompoundButton,
            boolean paramBoolean) {
        settingsActivity.prefs.edit().putBoolean("filter_size_switch", paramBoolean).commit();
    }
}
