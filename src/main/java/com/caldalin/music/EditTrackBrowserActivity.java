package com.caldalin.music;

import android.os.Bundle;
import android.view.View;

/**
 * Edits a playlist (the intent's "playlist", as the track screen takes it): its members move and
 * go from the rows' menus, and done reports RESULT_OK.
 */
public class EditTrackBrowserActivity extends TrackBrowserActivity {
    {
        moveListener = new EditMoveListener(this);
        removeListener = new EditRemoveListener(this);
        updateHandler = new EditListUpdateHandler(this);
        refreshReceiver = new EditRefreshReceiver(this);
        queueReceiver = new EditPlaybackReceiver(this);
        refreshRunnable = new EditRefreshRunnable(this);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        View done = findViewById(R.id.track_done);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new EditDoneClickListener(this));
    }

    @Override
    BrowserContext newAdapter() {
        return new EditTrackListAdapter(this);
    }
}
