package com.caldalin.music;

import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

class ScanningHandler extends Handler {
    final ScanningProgress progressActivity;

    ScanningHandler(ScanningProgress activity) {
        progressActivity = activity;
    }

    /**
     * Message 0 polls until the media provider answers. With storage unmounted, the screen closes.
     * Once a playlists query returns a cursor, that cursor is closed and the result is RESULT_OK.
     * Otherwise it retries after 3 seconds.
     */
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (!Environment.getExternalStorageState().equals("mounted")) {
                progressActivity.finish();
            } else {
                Cursor cursor = MusicUtils.query(progressActivity,
                        MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    cursor.close();
                    progressActivity.setResult(Activity.RESULT_OK);
                    progressActivity.finish();
                    return;
                } else {
                    sendMessageDelayed(obtainMessage(0), 3000L);
                }
            }
        }
    }
}
