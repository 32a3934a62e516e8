package com.caldalin.music;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one equalizer preset row. */
class ViewHolder {
    final EqualizerActivity activity;
    ImageView icon;
    TextView label;

    ViewHolder(EqualizerActivity activity) {
        this.activity = activity;
    }
}
