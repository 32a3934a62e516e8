/*
 * Removes only the video's media store row, found by appending mVideoId to the external video URI.
 * It then closes the screen with no toast and no result set.
 */
package com.caldalin.music;

import android.content.ContentUris;
import android.provider.MediaStore;
import android.view.View;

/**
 * Deletes the media store row of video mVideoId, then closes.
 */
class DeleteVideoItemsConfirmListener implements View.OnClickListener {
    final DeleteVideoItems activity;

    DeleteVideoItemsConfirmListener(DeleteVideoItems activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.getContentResolver().delete(
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, activity.mVideoId), null, null);
        activity.finish();
    }
}
