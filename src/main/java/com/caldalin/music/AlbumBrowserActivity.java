package com.caldalin.music;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

/**
 * The media store's albums, or one artist's when started with the "artist" extra (a long id). A
 * row opens OneAlbumBrowserActivity with the album's id as the "album" extra.
 */
public class AlbumBrowserActivity extends QueryHost {
	static final String[] COLUMNS = { MediaStore.Audio.Albums._ID,
			MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST };
	Context mContext;
	long artistId;
	AlbumQueryController adapter;
	AlbumRefreshHandler refreshHandler;
	int orientationCounter;
	boolean coverFlowLaunched;
	boolean autoRotate;
	private AlbumOrientationListener orientationListener;
	private AlbumMediaReceiver mediaReceiver;
	private AlbumRefreshReceiver refreshReceiver;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mContext = this;
		artistId = getIntent().getLongExtra("artist", -1);
		MusicUtils.bindToService(this, null);
		setContentView(R.layout.album_browser);
		TabClickListener.attach(this);
		if (!getIntent().getBooleanExtra("withtabs", false)) {
			findViewById(R.id.tabs).setVisibility(View.GONE);
		}
		findViewById(R.id.album_close).setOnClickListener(new AlbumCloseClick(this));
		findViewById(R.id.album_settings).setOnClickListener(new AlbumSettingsClick(this));
		findViewById(R.id.album_tracks).setOnClickListener(new AlbumToTracksClick(this));
		adapter = new AlbumQueryController(this, null);
		setListAdapter(adapter);
		refreshHandler = new AlbumRefreshHandler(this);
		orientationListener = new AlbumOrientationListener(this, mContext);
		mediaReceiver = new AlbumMediaReceiver(this);
		registerReceiver(mediaReceiver, mediaFilter());
		refreshReceiver = new AlbumRefreshReceiver(this);
		registerReceiver(refreshReceiver, refreshFilter());
		updateCursor(null, null);
	}

	/** Storage mount and unmount, as the media receivers answer them. */
	static IntentFilter mediaFilter() {
		IntentFilter f = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		f.addDataScheme("file");
		return f;
	}

	/** The service's track and queue changes, as the refresh receivers answer them. */
	static IntentFilter refreshFilter() {
		IntentFilter f = new IntentFilter("com.caldalin.music.metachanged");
		f.addAction("com.caldalin.music.queuechanged");
		return f;
	}

	/** The albums of artistId, or all of them when it is negative. */
	static Uri albumsUri(long artistId) {
		return artistId < 0 ? MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
				: MediaStore.Audio.Artists.Albums.getContentUri("external", artistId);
	}

	/**
	 * Queries the albums anew. The first load (no cursor yet) takes the first 100 rows before the
	 * rest; a reload of a shown list queries them all at once.
	 */
	void updateCursor(Cursor cursor, String filter) {
		Uri uri = albumsUri(artistId);
		String order = MediaStore.Audio.Albums.ALBUM;
		if (cursor != null) {
			adapter.handler.startQuery(1, null, uri, COLUMNS, null, null, order);
			return;
		}
		QueryParams params = new QueryParams();
		params.uri = uri;
		params.projection = COLUMNS;
		params.orderBy = order;
		adapter.handler.startQuery(0, params,
				uri.buildUpon().appendQueryParameter("limit", "100").build(), COLUMNS, null, null, order);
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
		autoRotate = Settings.System.getInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 1) == 1;
		orientationListener.enable();
		MusicUtils.updateNowPlaying(this);
	}

	@Override
	protected void onPause() {
		orientationListener.disable();
		super.onPause();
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
