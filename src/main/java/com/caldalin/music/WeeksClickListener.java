package com.caldalin.music;

import android.content.Intent;
import android.view.View;

/** Recently added: opens the week selector; the list follows its choice on return. */
class WeeksClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    WeeksClickListener(TrackBrowserActivity trackActivity) {
        this.trackActivity = trackActivity;
    }

    public void onClick(View v) {
        trackActivity.startActivity(new Intent(trackActivity, WeekSelector.class));
    }
}
