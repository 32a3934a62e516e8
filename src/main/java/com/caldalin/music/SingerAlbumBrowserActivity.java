package com.caldalin.music;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

/**
 * A singer's albums, reached from the artist screen with the extras "artist" (the artist's id, a
 * long) and "currentartistname" (a String). A row opens OneAlbumBrowserActivity with the album's
 * id as the "album" extra.
 */
public class SingerAlbumBrowserActivity extends QueryHost {
	long artistId;
	String currentArtistName;
	BrowserQueryController adapter;
	SingerAlbumRefreshHandler refreshHandler;
	private SingerQueryHandler albumQuery;
	private SingerAlbumMediaReceiver mediaReceiver;
	private SingerAlbumRefreshReceiver refreshReceiver;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		artistId = getIntent().getLongExtra("artist", -1);
		currentArtistName = getIntent().getStringExtra("currentartistname");
		MusicUtils.bindToService(this, null);
		setContentView(R.layout.singer_album_browser);
		findViewById(R.id.album_close).setOnClickListener(new SingerAlbumCloseClick(this));
		findViewById(R.id.album_tracks).setOnClickListener(new SingerTracksClick(this));
		adapter = new BrowserQueryController(this, R.layout.album_row, null,
				AlbumQueryController.FROM, AlbumQueryController.TO);
		setListAdapter(adapter);
		albumQuery = new SingerQueryHandler(adapter, getContentResolver());
		refreshHandler = new SingerAlbumRefreshHandler(this);
		mediaReceiver = new SingerAlbumMediaReceiver(this);
		registerReceiver(mediaReceiver, AlbumBrowserActivity.mediaFilter());
		refreshReceiver = new SingerAlbumRefreshReceiver(this);
		registerReceiver(refreshReceiver, AlbumBrowserActivity.refreshFilter());
		updateCursor(null, null);
	}

	/**
	 * Queries the singer's albums anew. The first load (no cursor yet) runs in the background,
	 * 100 rows before the rest; a reload of a shown list queries them all at once.
	 */
	void updateCursor(Cursor cursor, String filter) {
		Cursor c = albumQuery.queryLimited(AlbumBrowserActivity.albumsUri(artistId),
				AlbumBrowserActivity.COLUMNS, null, null, MediaStore.Audio.Albums.ALBUM,
				cursor == null);
		if (c != null) {
			setCursor(c, false);
		}
	}

	@Override
	void setCursor(Cursor cursor, boolean limited) {
		adapter.changeCursor(cursor);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, OneAlbumBrowserActivity.class).putExtra("album", id));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MusicUtils.updateNowPlaying(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mediaReceiver);
		unregisterReceiver(refreshReceiver);
		adapter.changeCursor(null);
		MusicUtils.unbindFromService(this);
		super.onDestroy();
	}
}
