/*
 * Runs on the confirm tap. For each id it removes the track from the service queue, then its file,
 * then its media store row, and each step goes ahead whether or not the earlier ones succeeded.
 */
package com.caldalin.music;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Deletes the tracks of mItemList: out of the playing queue, their files, and their media store
 * rows; then closes with a toast and RESULT_OK.
 */
class DeleteItemsConfirmListener implements View.OnClickListener {
    final DeleteItems activity;

    DeleteItemsConfirmListener(DeleteItems activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        for (long id : activity.mItemList) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            try {
                if (MusicUtils.sService != null) {
                    // A missing or failing service does not stop the file and row from being
                    // removed.
                    MusicUtils.sService.removeTrack(id);
                }
            } catch (RemoteException e) {
            }
            // The file path is read from the row before the row is deleted, because afterwards it
            // can no longer be found.
            Cursor c = MusicUtils.query(activity, uri, new String[] { MediaStore.Audio.Media.DATA }, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    // The result of delete is ignored, so a file that can't be removed still loses
                    // its row.
                    new File(c.getString(0)).delete();
                }
                c.close();
            }
            activity.getContentResolver().delete(uri, null, null);
        }
        // The count is mItemList.length, meaning the ids asked for, not the number actually
        // deleted.
        Toast.makeText(activity, activity.getString(R.string.track_deleted_message, activity.mItemList.length),
                Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
