package com.caldalin.music;

import android.app.ListActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * The playlists: now playing (-1), favourites (-2) and recently added (-3) ahead of the media
 * store's playlists. Started with VIEW and a "playlist" extra, it only acts on that id once the
 * service is bound (PlaylistServiceConnection) and closes.
 */
public class PlaylistBrowserActivity extends ListActivity {
	static final String[] COLS = { MediaStore.Audio.Playlists._ID,
			MediaStore.Audio.Playlists.NAME };
	final PlaylistRefreshHandler refreshHandler = new PlaylistRefreshHandler(this);
	final PlaylistMediaReceiver mediaReceiver = new PlaylistMediaReceiver(this);
	/** The list adapter; its cursor is the one updateCursor replaces. */
	SimpleCursorAdapter adapter;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.playlist_browser);
		TabClickListener.attach(this);
		if (!getIntent().getBooleanExtra("withtabs", false)) {
			findViewById(R.id.tabs).setVisibility(View.GONE);
		}
		findViewById(R.id.playlist_settings).setOnClickListener(new PlaylistSettingsClick(this));
		registerForContextMenu(getListView());
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
				new String[] { MediaStore.Audio.Playlists.NAME },
				new int[] { android.R.id.text1 });
		setListAdapter(adapter);
		updateCursor(null, null);
		IntentFilter f = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		f.addDataScheme("file");
		registerReceiver(mediaReceiver, f);
		Intent intent = getIntent();
		MusicUtils.bindToService(this, new PlaylistServiceConnection(this, intent.getAction(),
				intent));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mediaReceiver);
		MusicUtils.unbindFromService(this);
		adapter.changeCursor(null);
		super.onDestroy();
	}

	/**
	 * Swaps the shown cursor (closed by the swap) for a fresh query of the playlists; no caller
	 * filters them. While the store cannot be read, ScanningProgress waits for it.
	 */
	void updateCursor(Cursor shown, String filter) {
		Cursor playlists = MusicUtils.query(this, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				COLS, null, null, MediaStore.Audio.Playlists.NAME);
		if (playlists == null) {
			startActivityForResult(new Intent(this, ScanningProgress.class), 0);
			return;
		}
		MatrixCursor fixed = new MatrixCursor(COLS);
		fixed.addRow(new Object[] { -1L, getString(R.string.playlists_nowplaying) });
		fixed.addRow(new Object[] { -2L, getString(R.string.playlists_favorites) });
		fixed.addRow(new Object[] { -3L, getString(R.string.playlists_recentlyadded) });
		adapter.changeCursor(new MergeCursor(new Cursor[] { fixed, playlists }));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			refreshHandler.sendEmptyMessage(0);
		}
	}

	void showNowPlaying() {
		showTracks("nowplaying");
	}

	void showRecentlyAdded() {
		showTracks("recentlyadded");
	}

	private void showTracks(String playlist) {
		startActivity(new Intent(this, TrackBrowserActivity.class).putExtra("playlist", playlist));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (id == -1L) {
			showNowPlaying();
		} else if (id == -3L) {
			showRecentlyAdded();
		} else if (id == -2L) {
			long[] ids = MusicUtils.getFavoriteTracks(this);
			if (ids != null) {
				MusicUtils.playTracks(this, ids, 0);
			}
		} else {
			startActivity(new Intent(this, TrackBrowserActivity.class).putExtra("playlist",
					String.valueOf(id)).putExtra("miid", id));
		}
	}

	/** A media store playlist (id 0 or more) can be edited or renamed, now playing edited. */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo info) {
		long id = ((AdapterContextMenuInfo) info).id;
		if (id >= 0 || id == -1L) {
			menu.add(0, 0, 0, R.string.playlists_edit);
		}
		if (id >= 0) {
			menu.add(0, 1, 0, R.string.playlists_rename);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		long id = ((AdapterContextMenuInfo) item.getMenuInfo()).id;
		// Both report RESULT_OK when they change a playlist, and onActivityResult then reloads.
		if (item.getItemId() == 0) {
			startActivityForResult(new Intent(this, EditTrackBrowserActivity.class).putExtra("playlist",
					id == -1L ? "nowplaying" : String.valueOf(id)).putExtra("miid", id), 0);
		} else {
			startActivityForResult(new Intent(this, RenamePlaylist.class).putExtra("rename", id), 0);
		}
		return true;
	}
}
