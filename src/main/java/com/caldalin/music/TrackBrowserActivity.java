/*
 * Shows the tracks of one source chosen by intent extras, and lets the user play, select, edit,
 * move or delete rows. onCreate reads the extras into playlistId, artistId and genreId, picks the
 * cursor columns and buttons, and starts an async query. queryTracks turns those ids into a media
 * store uri, where clause and order, or builds a NowPlayingCursor for the queue. Row actions read
 * trackCursor by position, and audioId gives the track id in either column layout. Selection lives
 * in the static selectedItems set; restarts, broadcasts and handler messages reload the list.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.music.tag.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

/**
 * A list of tracks: all of them, or those of the intent's "playlist" ("nowplaying",
 * "recentlyadded" or a playlist id), of an artist ("artist", or "fromartist" with "fromalbum")
 * or of a genre ("genre" with "fromgenre"); "withtabs" shows the tab bar.
 */
public class TrackBrowserActivity extends QueryHost {
    /**
     * Static, so every instance shares it and SelectionDeleteClick reads it directly. It holds
     * track ids, not row positions.
     */
    static final HashSet<Long> selectedItems = new HashSet<Long>();
    Context mContext;
    /**
     * Row actions move this cursor to a list position and read from it, so it must match the rows
     * the list shows.
     */
    Cursor trackCursor;
    /**
     * One of "nowplaying", "recentlyadded", a decimal playlist id, or null; isPlaylist picks out
     * the id case.
     */
    String playlistId;
    String[] cursorCols;
    BrowserContext trackAdapter;
    boolean listMode = true;
    boolean selectionMode;
    boolean ignoreQueueChange;
    int landscapeCount;
    boolean coverFlowShown;
    /**
     * setSearchMode turns this off while searching and back on when search ends.
     */
    boolean coverFlowEnabled = true;
    EditText searchEdit;
    TextView searchLabel;
    // The edit screen puts its own in their place.
    ItemMoveListener moveListener = new TrackMoveListener(this);
    RemoveListener removeListener = new TrackRemoveListener(this);
    Handler updateHandler = new TrackListUpdateHandler(this);
    BroadcastReceiver refreshReceiver = new TrackListRefreshReceiver(this);
    BroadcastReceiver queueReceiver = new PlaybackQueueReceiver(this);
    Runnable refreshRunnable = new TrackRefreshRunnable(this);
    private OrientationEventListener orientationListener;
    private String artistId;
    private String genreId;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContext = this;
        // A new screen starts unselected; the set is static and would keep an old screen's tracks.
        selectedItems.clear();
        playlistId = extra("playlist");
        // Coming from an album, the artist is under "fromartist", else under "artist"; extra turns
        // a value of any type into a string.
        artistId = extra(getIntent().getBooleanExtra("fromalbum", false) ? "fromartist" : "artist");
        if (artistId != null && artistId.startsWith("-")) {
            // The albums screen of all artists sends -1.
            artistId = null;
        }
        // A "genre" extra counts only when "fromgenre" is true.
        genreId = getIntent().getBooleanExtra("fromgenre", false) ? extra("genre") : null;
        // queue is the playing queue and list a stored playlist; together they decide which
        // buttons show and which receivers are registered.
        boolean queue = "nowplaying".equals(playlistId);
        boolean list = isPlaylist();
        // Playlist member rows have their own _id plus the track's audio_id, which audioId
        // prefers; other sources have only the track's _id. removeItem relies on _id being column
        // 0.
        cursorCols = list ? new String[] { "_id", "audio_id", "title", "artist", "album", "_data", "track", "year" }
                : new String[] { "_id", "title", "artist", "album", "_data", "track", "year" };
        setContentView(R.layout.track_browser);
        View root = findViewById(R.id.root);
        TabClickListener.attach(this);
        if (!getIntent().getBooleanExtra("withtabs", false)) {
            findViewById(R.id.tabs).setVisibility(View.GONE);
        }
        searchLabel = (TextView) findViewById(R.id.search_label);
        searchLabel.setOnTouchListener(new SearchTouchListener(this));
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TrackFilter(this));
        findViewById(R.id.track_list_mode).setOnClickListener(new TrackBrowserListModeClick(this, root));
        findViewById(R.id.track_menu).setOnClickListener(new TrackBrowserMenuClick(this));
        // Play all shows for plain lists, play for the queue and playlists, delete playlist only
        // for a stored playlist, and weeks only for recently added.
        button(R.id.track_play_all, !list && !queue).setOnClickListener(new ActionClickListener(this));
        button(R.id.track_play, list || queue).setOnClickListener(new PlayClickListener(this));
        button(R.id.track_delete_playlist, list).setOnClickListener(new PlaylistPopupClickListener(this));
        button(R.id.track_weeks, "recentlyadded".equals(playlistId)).setOnClickListener(new WeeksClickListener(this));
        findViewById(R.id.track_settings).setOnClickListener(new TrackSettingsClickListener(this));
        findViewById(R.id.track_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.track_delete_selected).setOnClickListener(new SelectionDeleteClick(this));
        findViewById(R.id.track_cancel_selection).setOnClickListener(new CancelSelectionClickListener(this, root));
        trackAdapter = newAdapter();
        setListAdapter(trackAdapter);
        getListView().setFastScrollEnabled(true);
        IntentFilter f = new IntentFilter("com.caldalin.music.metachanged");
        f.addAction("com.caldalin.music.playstatechanged");
        registerReceiver(refreshReceiver, f);
        // onDestroy unregisters queueReceiver under the same nowplaying test, so the two checks
        // must stay matched.
        if (queue) {
            f = new IntentFilter("com.caldalin.music.metachanged");
            f.addAction("com.caldalin.music.queuechanged");
            registerReceiver(queueReceiver, f);
        }
        orientationListener = new TrackOrientationListener(this, this);
        MusicUtils.bindToService(this, null);
        // The first load has no filter and runs in the background; its cursor arrives through
        // setCursor.
        queryTracks(trackAdapter.getQueryHandler(), null, true);
    }

    BrowserContext newAdapter() {
        return new BrowserContext(this);
    }

    private String extra(String key) {
        // Reads the raw extra, so a long and a String both work; for example, a long 42 gives
        // "42".
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null ? null : value.toString();
    }

    private View button(int id, boolean shown) {
        View v = findViewById(id);
        v.setVisibility(shown ? View.VISIBLE : View.GONE);
        return v;
    }

    boolean isPlaylist() {
        // "-1", "nowplaying" and "recentlyadded" all fail this test, so only a numeric playlist id
        // passes.
        return playlistId != null && TextUtils.isDigitsOnly(playlistId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicUtils.updateNowPlaying(this);
        // The orientation listener runs only while the screen is in front; onPause disables it.
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        orientationListener.disable();
        super.onPause();
    }

    /** Back from the tag editor, a delete or the settings: the tracks may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted to the list view, so the reload runs on the main thread after the restart
        // completes.
        getListView().post(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        if ("nowplaying".equals(playlistId)) {
            unregisterReceiver(queueReceiver);
        }
        trackAdapter.changeCursor(null);
        MusicUtils.unbindFromService(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first back leaves search mode and clears the search text; only a later back closes
        // the screen.
        if (searchEdit.getVisibility() == View.VISIBLE) {
            setSearchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    void setCursor(Cursor cursor, boolean limited) {
        trackAdapter.changeCursor(cursor);
    }

    /**
     * The screen's tracks narrowed to filter (title or artist). With async the cursor arrives
     * through setCursor and null is returned. The "filter_size_switch" setting leaves out files
     * under 1 MB.
     */
    Cursor queryTracks(TrackQueryHandler handler, String filter, boolean async) {
        if ("nowplaying".equals(playlistId)) {
            // The queue is built from the service's list and takes no filter; with no bound
            // service, the cursor is null.
            Cursor c = MusicUtils.sService == null ? null
                    : new NowPlayingCursor(this, MusicUtils.sService, cursorCols);
            if (async) {
                setCursor(c, false);
            }
            return c;
        }
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String order = MediaStore.Audio.Media.TITLE_KEY;
        // Each clause is ANDed onto this base, which drops untitled rows; values go in as ? args,
        // in the same order as their placeholders.
        StringBuilder where = new StringBuilder("title != ''");
        ArrayList<String> args = new ArrayList<String>();
        if ("recentlyadded".equals(playlistId)) {
            where.append(" AND date_added>?");
            // The cutoff is in seconds, the unit of date_added: now minus numweeks weeks, which
            // with the default of 2 is now minus 1,209,600 s.
            args.add(String.valueOf(System.currentTimeMillis() / 1000
                    - MusicUtils.getIntPref(this, "numweeks", 2) * 7 * 24 * 3600));
            order = "date_added DESC";
        } else if (playlistId != null) {
            // Any other playlistId is parsed as a number and read as that playlist's members, in
            // play order.
            uri = MediaStore.Audio.Playlists.Members.getContentUri("external", Long.parseLong(playlistId));
            order = MediaStore.Audio.Playlists.Members.PLAY_ORDER;
        } else if (genreId != null) {
            // A genre is used only when there is no playlist; its members keep the title order.
            uri = MediaStore.Audio.Genres.Members.getContentUri("external", Long.parseLong(genreId));
        }
        // The artist narrows whichever source was chosen, for example recently added tracks by one
        // artist.
        if (artistId != null) {
            where.append(" AND artist_id=?");
            args.add(artistId);
        }
        if (!TextUtils.isEmpty(filter)) {
            where.append(" AND (title LIKE ? OR artist LIKE ?)");
            // Matches anywhere in the title or artist: "love" becomes %love% for both
            // placeholders.
            args.add("%" + filter + "%");
            args.add("%" + filter + "%");
        }
        if (getSharedPreferences("music.sharedpreferences", MODE_PRIVATE).getBoolean("filter_size_switch", false)) {
            where.append(" AND " + MediaStore.Audio.Media.SIZE + ">?");
            // 1 MB in bytes (1024 × 1024).
            args.add("1048576");
        }
        return handler.queryLimited(uri, cursorCols, where.toString(),
                args.toArray(new String[args.size()]), order, async);
    }

    void refreshTrackList() {
        // Reloads the whole list synchronously, with no search filter.
        setCursor(queryTracks(trackAdapter.getQueryHandler(), null, false), false);
    }

    /** The track of the cursor's row: audio_id in a playlist, else _id. */
    static long audioId(Cursor c) {
        // getColumnIndex gives -1 when the column is absent, so non-playlist cursors fall back to
        // _id.
        int column = c.getColumnIndex("audio_id");
        return c.getLong(column < 0 ? c.getColumnIndexOrThrow("_id") : column);
    }

    void setSearchMode(boolean on) {
        coverFlowEnabled = !on;
        if (!on) {
            searchEdit.setVisibility(View.GONE);
            searchLabel.setVisibility(View.VISIBLE);
            searchEdit.setText("");
        }
    }

    /** Selects the row's track, showing the selection bar in place of the bottom bar. */
    void checkItem(int position) {
        if (!selectionMode) {
            selectionMode = true;
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
            findViewById(R.id.selection_bar).setVisibility(View.VISIBLE);
        }
        // Positions are list positions, which match cursor rows because the adapter shows this
        // cursor.
        trackCursor.moveToPosition(position);
        selectedItems.add(audioId(trackCursor));
        trackAdapter.notifyDataSetChanged();
    }

    /** A tap selects or unselects in selection mode, else plays the list from that row. */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (selectionMode) {
            trackCursor.moveToPosition(position);
            // remove returns true only if the track was selected, so a tap toggles; selection mode
            // stays on even when the set empties.
            if (selectedItems.remove(audioId(trackCursor))) {
                trackAdapter.notifyDataSetChanged();
            } else {
                checkItem(position);
            }
            return;
        }
        // Passes the whole shown list as the queue, starting at the tapped row; for example,
        // tapping row 3 of 10 passes all 10 ids and 3.
        long[] list = new long[trackCursor.getCount()];
        for (int i = 0; i < list.length; i++) {
            trackCursor.moveToPosition(i);
            list[i] = audioId(trackCursor);
        }
        MusicUtils.playTracks(this, list, position);
    }

    /** Tag editing and delete; in the queue and a playlist also move up, move down and remove. */
    String[] rowActions() {
        String[] actions = getResources().getStringArray(R.array.track_row_actions);
        // Other lists get the first two entries; which in rowAction is an index into this array,
        // so the order must stay edit, delete, up, down, remove.
        return "nowplaying".equals(playlistId) || isPlaylist() ? actions : Arrays.copyOf(actions, 2);
    }

    void rowAction(int position, int which) {
        trackCursor.moveToPosition(position);
        if (which == 0) {
            Intent intent = new Intent(this, EditTagActivity.class);
            // Genre and comment are not in the media store row: they come from the file's tag.
            Tag tag = fileTag(column("_data"));
            intent.putExtra("music", new Music(column("_data"), column("title"), column("artist"),
                    column("album"), tag == null ? null : tag.getFirst(FieldKey.GENRE), column("track"),
                    column("year"), tag == null ? null : tag.getFirst(FieldKey.COMMENT)));
            startActivity(intent);
        } else if (which == 1) {
            delete(new long[] { audioId(trackCursor) });
        } else if (which == 4) {
            removeListener.remove(position);
        } else {
            // 2 moves up and 3 moves down; a move past either end, such as up from row 0, is
            // skipped.
            int to = which == 2 ? position - 1 : position + 1;
            if (to >= 0 && to < trackCursor.getCount()) {
                moveListener.moveItem(position, to);
                // The moved row is not redrawn until updateHandler reloads.
                updateHandler.sendEmptyMessage(0);
            }
        }
    }

    private String column(String name) {
        // Reads from the row trackCursor is on, so callers move it first.
        return trackCursor.getString(trackCursor.getColumnIndexOrThrow(name));
    }

    /** The file's own tag, or null when it cannot be read. */
    private static Tag fileTag(String path) {
        try {
            // Any failure to read or parse the file gives null, and the tag editor then gets null
            // genre and comment.
            return AudioFileIO.read(new File(path)).getTag();
        } catch (Exception e) {
            return null;
        }
    }

    void delete(long[] ids) {
        Intent intent = new Intent(this, DeleteItems.class);
        // The id count fills in the confirmation text; the outcome returns to onActivityResult.
        intent.putExtra("description", getString(R.string.track_delete_message, ids.length));
        intent.putExtra("items", ids);
        startActivityForResult(intent, 0);
    }

    /** A confirmed delete ends the selection, as the selection bar's cancel does. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && selectionMode) {
            findViewById(R.id.track_cancel_selection).performClick();
        }
    }

    /** Takes the row out of the playing queue, or its member out of the playlist. */
    void removeItem(int which) {
        // The queue cursor edits the service's queue itself; for a playlist, the member row is
        // deleted from the store and updateHandler reloads the list.
        if (trackCursor instanceof NowPlayingCursor) {
            ((NowPlayingCursor) trackCursor).removeItem(which);
        } else {
            trackCursor.moveToPosition(which);
            // Column 0 of a playlist's rows is the member's _id.
            getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Playlists.Members
                    .getContentUri("external", Long.parseLong(playlistId)), trackCursor.getLong(0)), null, null);
            updateHandler.sendEmptyMessage(0);
        }
        trackAdapter.notifyDataSetChanged();
    }
}
