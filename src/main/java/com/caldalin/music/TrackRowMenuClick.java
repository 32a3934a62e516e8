package com.caldalin.music;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A row's menu button: lists the actions on the row's track and runs the one picked.
 */
class TrackRowMenuClick implements View.OnClickListener, DialogInterface.OnClickListener {
    final TrackBrowserActivity activity;
    int position;

    TrackRowMenuClick(TrackBrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        position = (Integer) v.getTag();
        new AlertDialog.Builder(activity).setItems(activity.rowActions(), this).show();
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.rowAction(position, which);
    }
}
