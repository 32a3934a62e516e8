/*
 * Closes the video delete screen without deleting anything and without setting a result.
 */
package com.caldalin.music;

import android.view.View;

class DeleteVideoItemsCancelListener implements View.OnClickListener {
    final DeleteVideoItems activity;

    DeleteVideoItemsCancelListener(DeleteVideoItems activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
