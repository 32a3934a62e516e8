/*
 * Loads the named playlist's current name into the edit box, then gives the confirm and cancel
 * buttons listeners that hold this activity.
 */
package com.caldalin.music;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

/**
 * Renames the playlist whose id is the intent's "rename" long extra; the box starts with its name.
 */
public class RenamePlaylist extends Activity {
    EditText nameEdit;
    long playlistId;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.rename_playlist);
        nameEdit = (EditText) findViewById(R.id.rename_name);
        // A missing extra gives -1, which the query below looks up like any other id.
        playlistId = getIntent().getLongExtra("rename", -1);
        Cursor c = MusicUtils.query(this, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Playlists.NAME }, MediaStore.Audio.Playlists._ID + "=?",
                new String[] { String.valueOf(playlistId) }, null);
        // A null cursor or an empty result leaves the box empty; a cursor that was opened is
        // closed after reading.
        if (c != null) {
            if (c.moveToFirst()) {
                nameEdit.setText(c.getString(0));
            }
            c.close();
        }
        findViewById(R.id.rename_confirm).setOnClickListener(new RenamePlaylistConfirmListener(this));
        findViewById(R.id.rename_cancel).setOnClickListener(new RenamePlaylistCancelListener(this));
    }
}
