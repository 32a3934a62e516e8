/*
 * Renames a playlist in the media store when the confirm button is clicked, using the text in the
 * activity's name field. An empty name does nothing and keeps the screen open. Otherwise it sets
 * the NAME column on the row whose _ID equals the activity's playlistId, passing that id as a
 * selection argument rather than in the clause text. It then sets RESULT_OK, shows a success toast
 * and finishes.
 */
package com.caldalin.music;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class RenamePlaylistConfirmListener implements View.OnClickListener {
	final RenamePlaylist activity;

	RenamePlaylistConfirmListener(RenamePlaylist activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString();
		if (name != null && name.length() > 0) {
			ContentResolver resolver = activity.getContentResolver();
			ContentValues values = new ContentValues(1);
			values.put(MediaStore.Audio.Playlists.NAME, name);
			resolver.update(
					MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
					values,
					BaseColumns._ID + "=?",
					new String[] { String.valueOf(activity.playlistId) });
			activity.setResult(Activity.RESULT_OK);
			Toast.makeText(activity, R.string.update_playlist_success_message,
					Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

}
