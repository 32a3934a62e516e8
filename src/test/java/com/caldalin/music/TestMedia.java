/*
 * Fills the media content provider for the tests and binds the playback service for them. Every
 * insert helper first calls install, so MediaStoreProvider is registered under the "media"
 * authority before any row is written. Tracks go into the audio media table. Playlists and genres
 * each get a list row and then one member row per audio id.
 */
package com.caldalin.music;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.caldalin.music.stubs.MediaStoreProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the media store stand-in and the rows the tests need. */
public final class TestMedia {
    public static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Puts the media store stand-in in place of Robolectric's fake media provider. */
    static void install() {
        // The client is null when a test has removed the provider. In that case install registers
        // a new one, which is how the scanning test makes the store answer again.
        try (ContentProviderClient client = resolver().acquireContentProviderClient("media")) {
            // If MediaStoreProvider is already registered, the method returns and keeps that
            // instance, so rows inserted earlier stay in place.
            if (client != null && client.getLocalContentProvider() instanceof MediaStoreProvider) return;
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static long addTrack(String title, String artist, String album) {
        install();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        int track;
        // The track number is the count of existing rows on the same album plus one. One, Two and
        // Three on album A get 1, 2 and 3.
        try (Cursor c = resolver().query(uri, null, "album=?", new String[] {album}, null)) {
            track = c.getCount() + 1;
        }
        ContentValues v = new ContentValues();
        v.put("_data", "/sdcard/Music/" + artist + "/" + album + "/" + title + ".mp3");
        v.put("title", title);
        v.put("artist", artist);
        v.put("album", album);
        // The duration grows with the track number: track 2 gives 180000 + 2000 = 182000 ms.
        v.put("duration", 180000 + track * 1000);
        v.put("track", track);
        // Every track starts at 4 000 000 bytes. The size-filter test later shrinks them to 1000
        // to hide them.
        v.put("_size", 4000000);
        v.put("mime_type", "audio/mpeg");
        // The id is read from the last path segment of the URI the insert returns.
        return ContentUris.parseId(resolver().insert(uri, v));
    }

    static long addPlaylist(String name, long... audioIds) {
        return addList(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, name, audioIds);
    }

    static long addGenre(String name, long... audioIds) {
        return addList(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, name, audioIds);
    }

    /** Creates the playback service and makes the app's bindService hand out its binder. */
    public static MediaPlaybackService bindService() {
        MediaPlaybackService service = Robolectric.setupService(MediaPlaybackService.class);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // After this, bindService for MediaPlaybackService connects with the binder from this
        // instance's onBind(null).
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, MediaPlaybackService.class), service.onBind(null));
        return service;
    }

    private static long addList(Uri lists, String name, long... audioIds) {
        install();
        ContentValues v = new ContentValues();
        v.put("name", name);
        long id = ContentUris.parseId(resolver().insert(lists, v));
        // Members live under <list uri>/<id>/members.
        Uri members = lists.buildUpon().appendPath(String.valueOf(id)).appendPath("members").build();
        for (int i = 0; i < audioIds.length; i++) {
            // One ContentValues object is reused, so it is cleared before each member.
            v.clear();
            v.put("audio_id", audioIds[i]);
            // This is a reference comparison. It holds for addPlaylist, which passes this same
            // constant, so only playlist members get play_order = index. For example,
            // addPlaylist("Road", b, a) gives b 0 and a 1.
            if (lists == MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI) v.put("play_order", i);
            resolver().insert(members, v);
        }
        return id;
    }
}
