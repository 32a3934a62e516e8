package com.caldalin.music;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditDoneClickListener implements View.OnClickListener {
    final EditTrackBrowserActivity editActivity;

    EditDoneClickListener(EditTrackBrowserActivity paramEditTrackBrowserActivity) {
        editActivity = paramEditTrackBrowserActivity;
    }

    /**
     * Reports RESULT_OK with an empty intent to the caller, then closes.
     */
    public final void onClick(View paramView) {
        Intent localIntent = new Intent();
        editActivity.setResult(Activity.RESULT_OK, localIntent);
        editActivity.finish();
    }
}
