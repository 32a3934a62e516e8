/*
 * Opens the equalizer preset screen from settings. It is started without asking for a result, so
 * nothing comes back.
 */
package com.caldalin.music;

import android.content.Intent;
import android.view.View;

class EqualizerClick implements View.OnClickListener {
    final SettingsActivity activity;

    EqualizerClick(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EqualizerActivity.class));
    }
}
