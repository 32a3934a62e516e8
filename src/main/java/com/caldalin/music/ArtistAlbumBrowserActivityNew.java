/*
 * Builds the artist list screen. onCreate wires the adapter, the search field's filter and an
 * observer of the system auto-rotate setting, then starts a background artist query, binds to the
 * playback service and runs the licence check. While the user types, the filter goes through
 * getArtistCursor, which queries the resolver directly, and setCursor swaps the cursor the list
 * shows. handleLicenseError puts up a dialog whose only button finishes the screen. onDestroy
 * undoes the observer, the service binding and the cursor, in that order.
 */
package com.caldalin.music;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.music.license.LicenseChecker;

/**
 * The launcher: the media store's artists with fast-scroll sections, filtered as the search field
 * is typed in, under the tab bar. A row opens that singer's albums. The licence check runs first
 * and its refusal covers the screen.
 */
public class ArtistAlbumBrowserActivityNew extends ListActivity {
    /**
     * The _ID column is required: a cursor adapter needs it, and it becomes the id that
     * onListItemClick receives.
     */
    private static final String[] COLUMNS = { MediaStore.Audio.Artists._ID,
            MediaStore.Audio.Artists.ARTIST };

    Context mContext;
    Handler mHandler;
    ArtistAlbumCursorAdapter adapter;
    Cursor artistCursor;
    boolean autoRotate;
    private ArtistOrientationObserver orientationObserver;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContext = this;
        mHandler = new Handler();
        setContentView(R.layout.artist_browser);
        TabClickListener.attach(this);
        adapter = new ArtistAlbumCursorAdapter(this, this, R.layout.artist_list_item, null,
                new String[0], new int[0], true, true);
        setListAdapter(adapter);
        getListView().setFastScrollEnabled(true);
        ((TextView) findViewById(R.id.artist_search)).addTextChangedListener(new ArtistFilter(this));
        orientationObserver = new ArtistOrientationObserver(this, mHandler);
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false,
                orientationObserver);
        // Registering only reports later changes, so onChange is run once by hand for the
        // setting's present value.
        orientationObserver.onChange(false);
        // Token 0, no cookie. The result reaches the list through the adapter's query helper, not
        // through this call.
        adapter.getQueryHelper().startQuery(0, null, MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                COLUMNS, null, null, MediaStore.Audio.Artists.ARTIST_KEY);
        MusicUtils.bindToService(this, null);
        // The licence check starts after the list query, so the artists load while it runs.
        checkLicense();
    }

    void checkLicense() {
        new LicenseChecker(this, new ArtistAlbumServiceCallback(this)).check();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicUtils.updateNowPlaying(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the observer registered in onCreate. Left registered, it would keep this finished
        // screen reachable from the content resolver.
        getContentResolver().unregisterContentObserver(orientationObserver);
        MusicUtils.unbindFromService(this);
        // Changing to null closes the cursor the list last showed.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    /** The artists whose names hold filter (all of them for an empty one), queried at once. */
    Cursor getArtistCursor(CursorFilter helper, String filter) {
        String where = null;
        String[] args = null;
        // A null or empty filter leaves where and args null, so every artist comes back.
        if (filter != null && filter.length() > 0) {
            where = MediaStore.Audio.Artists.ARTIST + " LIKE ?";
            // The text is bound as an argument and wrapped in % so it matches anywhere in the
            // name; for example "bea" matches "The Beatles".
            args = new String[] { "%" + filter + "%" };
        }
        // Runs synchronously on the calling thread. It sorts by artist key like the first load, so
        // filtered rows keep the same order.
        return helper.resolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, COLUMNS, where,
                args, MediaStore.Audio.Artists.ARTIST_KEY);
    }

    void setCursor(Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    void handleLicenseError(int error) {
        // Because it can't be cancelled, back does not dismiss it. The error code is shown in the
        // message, and quit finishes this screen.
        new AlertDialog.Builder(this).setTitle(R.string.license_title)
                .setMessage(getString(R.string.license_error, error)).setCancelable(false)
                .setNegativeButton(R.string.quit, new DialogFinishListener(new ActivityHolder(this)))
                .show();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Moves the adapter's own cursor to the clicked row to read its name. The adapter
        // positions the cursor again before binding each row, so this move is harmless.
        Cursor c = adapter.getCursor();
        c.moveToPosition(position);
        Intent intent = new Intent(this, SingerAlbumBrowserActivity.class);
        intent.putExtra("artist", id);
        // artistColumn is the adapter's index of the artist name in this cursor.
        intent.putExtra("currentartistname", c.getString(adapter.artistColumn));
        startActivity(intent);
    }
}
