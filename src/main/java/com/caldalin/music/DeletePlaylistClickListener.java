/*
 * Runs after the user confirms the delete-playlist popup. It removes the playlist row for the
 * screen's "miid" id from the external MediaStore playlists, closes the track browser and shows a
 * short confirmation toast.
 */
package com.caldalin.music;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class DeletePlaylistClickListener implements View.OnClickListener {

    final PlaylistPopupClickListener parent;

    DeletePlaylistClickListener(PlaylistPopupClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(View v) {
        // A missing extra gives id 0, so the delete then targets playlist row 0.
        long playlistId = parent.trackActivity.getIntent().getLongExtra("miid", 0L);
        Uri uri = ContentUris.withAppendedId(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId);
        parent.trackActivity.getContentResolver().delete(uri, null, null);
        parent.trackActivity.finish();
        Toast.makeText(parent.trackActivity, R.string.playlist_deleted_message, Toast.LENGTH_SHORT).show();
    }
}
