package com.caldalin.music;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditDoneClickListener implements View.OnClickListener {
    final EditTrackBrowserActivity editActivity;

    EditDoneClickListener(EditTrackBrowserActivity activity) {
        editActivity = activity;
    }

    /**
     * Reports RESULT_OK with an empty intent to the caller, then closes.
     */
    public final void onClick(View v) {
        editActivity.setResult(Activity.RESULT_OK, new Intent());
        editActivity.finish();
    }
}
