/*
 * Finishes the delete screen without deleting anything, so the caller gets the default
 * RESULT_CANCELED.
 */
package com.caldalin.music;

import android.view.View;

class DeleteItemsCancelListener implements View.OnClickListener {
    final DeleteItems activity;

    DeleteItemsCancelListener(DeleteItems activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
