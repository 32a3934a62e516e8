package com.caldalin.music.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's media provider (authority "media", android.provider.MediaStore), which
 * the Robolectric host lacks. An in-memory SQLite store of audio media, albums and artists (views
 * over the audio rows), genres, playlists and their members, and video media, under the URIs that
 * MediaStore builds: query (with the "limit" parameter), insert, update, delete, and the playlist
 * member move of MediaStore.Audio.Playlists.Members.moveItem.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String AUDIO = "_data, title, artist, album, album_id, artist_id, duration, track, year,"
            + " _size, date_added, mime_type, is_music, title_key, artist_key, album_key";
    static final String[] DDL = {
        "CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, artist TEXT,"
            + " album TEXT, album_id INTEGER, artist_id INTEGER, duration INTEGER, track INTEGER, year INTEGER,"
            + " _size INTEGER, date_added INTEGER, mime_type TEXT, is_music INTEGER DEFAULT 1, title_key TEXT,"
            + " artist_key TEXT, album_key TEXT)",
        "CREATE TABLE album_ids (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)",
        "CREATE TABLE artist_ids (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)",
        "CREATE VIEW albums AS SELECT album_id AS _id, album, artist, COUNT(*) AS numsongs, album_key,"
            + " NULL AS album_art FROM audio GROUP BY album_id",
        "CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key FROM audio GROUP BY artist_id",
        "CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)",
        "CREATE TABLE genre_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, genre_id INTEGER)",
        "CREATE VIEW genre_audio AS SELECT a._id AS _id, " + AUDIO + ", audio_id, genre_id"
            + " FROM genre_members m JOIN audio a ON a._id = m.audio_id",
        "CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)",
        "CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER,"
            + " playlist_id INTEGER, play_order INTEGER)",
        "CREATE VIEW playlist_audio AS SELECT m._id AS _id, audio_id, playlist_id, play_order, " + AUDIO
            + " FROM playlist_members m JOIN audio a ON a._id = m.audio_id",
        "CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, duration INTEGER,"
            + " _size INTEGER, mime_type TEXT, date_added INTEGER)",
    };
    // per match code: the table or view read, the one written, the id clause and the id's path segment
    static final String[][] PATHS = {
        {"audio/media", "audio", "audio", null},
        {"audio/media/#", "audio", "audio", "_id=?", "3"},
        {"audio/albums", "albums", null, null},
        {"audio/albums/#", "albums", null, "_id=?", "3"},
        {"audio/artists", "artists", null, null},
        {"audio/artists/#", "artists", null, "_id=?", "3"},
        {"audio/artists/#/albums", "albums", null, "_id IN (SELECT album_id FROM audio WHERE artist_id=?)", "3"},
        {"audio/genres", "genres", "genres", null},
        {"audio/genres/#", "genres", "genres", "_id=?", "3"},
        {"audio/genres/#/members", "genre_audio", "genre_members", "genre_id=?", "3"},
        {"audio/playlists", "playlists", "playlists", null},
        {"audio/playlists/#", "playlists", "playlists", "_id=?", "3"},
        {"audio/playlists/#/members", "playlist_audio", "playlist_members", "playlist_id=?", "3"},
        {"audio/playlists/#/members/#", "playlist_audio", "playlist_members", "playlist_id=? AND _id=?", "3", "5"},
        {"video/media", "video", "video", null},
        {"video/media/#", "video", "video", "_id=?", "3"},
    };
    final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The first segment matches any volume name, so external and internal URIs share one store
        // in this stub, whereas Android's media provider keeps a separate database per volume.
        for (int i = 0; i < PATHS.length; i++) matcher.addURI("media", "*/" + PATHS[i][0], i);
        // A null database name gives an in-memory store, so its rows are lost with this provider
        // object, whereas Android's media provider keeps its data on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : DDL) db.execSQL(sql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }
        };
        return true;
    }

    String[] path(Uri uri) {
        int code = matcher.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return PATHS[code];
    }

    /** The URI's id clause joined to the caller's selection; args receives the ids, then the caller's args. */
    String where(Uri uri, String[] p, String selection, String[] selectionArgs, List<String> args) {
        for (int i = 4; i < p.length; i++) args.add(uri.getPathSegments().get(Integer.parseInt(p[i])));
        if (selectionArgs != null) for (String a : selectionArgs) args.add(a);
        if (p[3] == null) return selection;
        return selection == null ? p[3] : p[3] + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sort) {
        String[] p = path(uri);
        List<String> args = new ArrayList<>();
        String w = where(uri, p, selection, selectionArgs, args);
        Cursor c = helper.getReadableDatabase().query(p[1], projection, w, args.toArray(new String[0]),
                null, null, sort, uri.getQueryParameter("limit"));
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // This stub returns null for every URI, whereas Android's media provider returns a MIME
        // type for the URIs it serves.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] p = path(uri);
        if (p[2] == null || p.length > 5) throw new UnsupportedOperationException("insert " + uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        values = new ContentValues(values);
        if (p[2].equals("audio")) {
            if (values.getAsString("artist") == null) values.put("artist", MediaStore.UNKNOWN_STRING);
            if (values.getAsString("album") == null) values.put("album", MediaStore.UNKNOWN_STRING);
            if (!values.containsKey("date_added")) values.put("date_added", System.currentTimeMillis() / 1000);
            audioValues(db, values);
        } else if (p[2].equals("genre_members")) {
            values.put("genre_id", uri.getPathSegments().get(3));
        } else if (p[2].equals("playlist_members")) {
            values.put("playlist_id", uri.getPathSegments().get(3));
        }
        long id = db.insert(p[2], null, values);
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    /** Keys for the names present, and album and artist ids assigned by name. */
    static void audioValues(SQLiteDatabase db, ContentValues values) {
        for (String col : new String[] {"title", "artist", "album"}) {
            if (values.containsKey(col)) values.put(col + "_key", MediaStore.Audio.keyFor(values.getAsString(col)));
        }
        for (String col : new String[] {"artist", "album"}) {
            String name = values.getAsString(col);
            if (name == null) continue;
            ContentValues v = new ContentValues();
            v.put("name", name);
            db.insertWithOnConflict(col + "_ids", null, v, SQLiteDatabase.CONFLICT_IGNORE);
            try (Cursor c = db.query(col + "_ids", new String[] {"_id"}, "name=?", new String[] {name},
                    null, null, null)) {
                c.moveToFirst();
                values.put(col + "_id", c.getLong(0));
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] p = path(uri);
        if (p[2] == null) throw new UnsupportedOperationException("update " + uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int n;
        if (p.length > 5 && "true".equals(uri.getQueryParameter("move"))) {
            n = move(db, uri.getPathSegments().get(3), Integer.parseInt(uri.getLastPathSegment()),
                    values.getAsInteger("play_order"));
        } else {
            if (p[2].equals("audio")) audioValues(db, values = new ContentValues(values));
            List<String> args = new ArrayList<>();
            String w = where(uri, p, selection, selectionArgs, args);
            n = db.update(p[2], values, w, args.toArray(new String[0]));
        }
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /** Moves the member at position from of the playlist's play order to position to, renumbering. */
    static int move(SQLiteDatabase db, String playlist, int from, int to) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.query("playlist_members", new String[] {"_id"}, "playlist_id=?",
                new String[] {playlist}, null, null, "play_order, _id")) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        if (from < 0 || from >= ids.size() || to < 0 || to >= ids.size()) return 0;
        ids.add(to, ids.remove(from));
        ContentValues v = new ContentValues();
        for (int i = 0; i < ids.size(); i++) {
            v.put("play_order", i);
            db.update("playlist_members", v, "_id=?", new String[] {String.valueOf(ids.get(i))});
        }
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] p = path(uri);
        if (p[2] == null) throw new UnsupportedOperationException("delete " + uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> args = new ArrayList<>();
        String w = where(uri, p, selection, selectionArgs, args);
        int n = db.delete(p[2], w, args.toArray(new String[0]));
        db.execSQL("DELETE FROM playlist_members WHERE audio_id NOT IN (SELECT _id FROM audio)"
                + " OR playlist_id NOT IN (SELECT _id FROM playlists)");
        db.execSQL("DELETE FROM genre_members WHERE audio_id NOT IN (SELECT _id FROM audio)"
                + " OR genre_id NOT IN (SELECT _id FROM genres)");
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }
}
