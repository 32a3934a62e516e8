/*
 * Sets up the genre list. onCreate shows the tab bar only when asked, builds the adapter, an
 * orientation listener and a handler, sends the handler message 0 and binds to the service.
 * onResume rereads the "coverflow" setting, enables the listener and posts a refresh; onPause
 * disables the listener. queryGenres starts the name-sorted genre query on the handler it is
 * given, and refresh rebuilds the queue line from a QueueCursor.
 */
package com.caldalin.music;

import android.app.ListActivity;
import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The media store's genres; a row opens the genre's tracks. Above the list, the titles of the
 * playing queue. Turned sideways, the screen opens the cover flow when the "coverflow" setting is on.
 */
public class GenresBrowserActivity extends ListActivity {
    /**
     * refresh reads column 1, the title, by index.
     */
    private static final String[] QUEUE_COLUMNS = { MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE };

    GenresListAdapter adapter;
    Context mContext;
    int rotationCount;
    boolean rotationHandled;
    boolean rotationEnabled;
    private GenresHandler handler;
    private CoverFlowOrientationListener orientationListener;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContext = this;
        setContentView(R.layout.genres_browser);
        TabClickListener.attach(this);
        // The tabs stay hidden unless the caller passed withtabs as true.
        if (!getIntent().getBooleanExtra("withtabs", false)) {
            findViewById(R.id.tabs).setVisibility(View.GONE);
        }
        findViewById(R.id.genres_settings).setOnClickListener(new GenresSettingsClickListener(this));
        adapter = new GenresListAdapter(this);
        setListAdapter(adapter);
        orientationListener = new CoverFlowOrientationListener(this, this);
        handler = new GenresHandler(this);
        handler.sendEmptyMessage(0);
        MusicUtils.bindToService(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a change made in settings takes effect when the user returns.
        rotationEnabled = getSharedPreferences("music.sharedpreferences", MODE_PRIVATE).getBoolean("coverflow", false);
        orientationListener.enable();
        // Posted rather than run here, so the queue line refreshes after onResume returns.
        handler.post(new GenresRefreshRunnable(this));
    }

    @Override
    protected void onPause() {
        orientationListener.disable();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        MusicUtils.unbindFromService(this);
        // Closes the cursor the list shows.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    /** Starts the query of the genres. */
    void queryGenres(AsyncQueryHandler queryHandler, String filter) {
        queryHandler.startQuery(0, null, MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME },
                null, null, MediaStore.Audio.Genres.NAME);
    }

    /** Refreshes the now-playing bar and the titles of the playing queue. */
    void refresh() {
        MusicUtils.updateNowPlaying(this);
        // Stays empty when the service is unbound or the queue is empty, and then the label is
        // cleared instead of formatted.
        StringBuilder titles = new StringBuilder();
        if (MusicUtils.sService != null) {
            QueueCursor queue = new QueueCursor(this, MusicUtils.sService, QUEUE_COLUMNS);
            while (queue.moveToNext()) {
                // The comma goes only before the second and later titles: A then B gives "A, B".
                titles.append(titles.length() == 0 ? "" : ", ").append(queue.getString(1));
            }
            // The queue cursor is closed once it has been read, on every refresh.
            queue.deactivate();
            queue.close();
        }
        ((TextView) findViewById(R.id.genres_queue)).setText(
                titles.length() == 0 ? "" : getString(R.string.genres_queue, titles));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Sends the genre id with withtabs and fromgenre set, so the track screen shows tabs and
        // lists that genre.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setClass(this, TrackBrowserActivity.class);
        intent.putExtra("withtabs", true);
        intent.putExtra("fromgenre", true);
        intent.putExtra("genre", id);
        startActivity(intent);
    }
}
