package com.caldalin.music;

import android.app.Activity;

/** The screen that DialogFinishListener finishes. */
class ActivityHolder {
    final Activity activity;

    ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
