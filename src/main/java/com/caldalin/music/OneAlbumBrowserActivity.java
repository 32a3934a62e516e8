package com.caldalin.music;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.SimpleCursorAdapter;

/**
 * One album's tracks, started with the "album" extra (the album's id, a long). After a queue
 * change the list shows the now-playing queue (OneAlbumQueueReceiver).
 */
public class OneAlbumBrowserActivity extends ListActivity {
	/** The columns of the list, the album's and the queue's alike. */
	String[] columns = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.ARTIST };
	Cursor cursor;
	SimpleCursorAdapter adapter;
	boolean ignoreNextChange;
	boolean refreshPaused;
	private long albumId;
	private OneAlbumRefreshHandler refreshHandler;
	private OneAlbumQueueReceiver queueReceiver;
	private OneAlbumRefreshReceiver refreshReceiver;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		albumId = getIntent().getLongExtra("album", -1);
		MusicUtils.bindToService(this, null);
		setContentView(R.layout.one_album);
		findViewById(R.id.album_close).setOnClickListener(new OneAlbumCloseClick(this));
		findViewById(R.id.album_play).setOnClickListener(new OneAlbumPlayClick(this));
		adapter = new SimpleCursorAdapter(this, R.layout.album_row, null,
				new String[] { columns[1], columns[2] }, AlbumQueryController.TO);
		setListAdapter(adapter);
		refreshHandler = new OneAlbumRefreshHandler(this);
		queueReceiver = new OneAlbumQueueReceiver(this);
		registerReceiver(queueReceiver, AlbumBrowserActivity.refreshFilter());
		refreshReceiver = new OneAlbumRefreshReceiver(this);
		registerReceiver(refreshReceiver, AlbumBrowserActivity.refreshFilter());
	}

	/**
	 * Queries the album's tracks anew and shows them in place of c, the list's cursor. The refresh
	 * handler calls it from its queue, so async needs nothing more.
	 */
	void reload(Cursor c, String filter, boolean async) {
		cursor = MusicUtils.query(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
				MediaStore.Audio.Media.ALBUM_ID + "=?",
				new String[] { String.valueOf(albumId) }, MediaStore.Audio.Media.TRACK);
		adapter.changeCursor(cursor);
	}

	/** Shows the current track in the now-playing bar and has the tracks reloaded. */
	void refresh() {
		MusicUtils.updateNowPlaying(this);
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshPaused = false;
		refreshHandler.post(new OneAlbumRefreshRunnable(this));
	}

	@Override
	protected void onPause() {
		refreshPaused = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(queueReceiver);
		unregisterReceiver(refreshReceiver);
		adapter.changeCursor(null);
		MusicUtils.unbindFromService(this);
		super.onDestroy();
	}
}
