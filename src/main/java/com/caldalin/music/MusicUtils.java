package com.caldalin.music;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * Static helpers shared by the screens: the bound playback service, media store queries, playing
 * lists, the now-playing bar, storage state and preferences.
 */
public class MusicUtils {
    /** The bound playback service, null while unbound. */
    public static MusicPlayer sService;

    // SKELETON: the core issue writes the bodies.
    public static boolean bindToService(Context context, ServiceConnection callback) {
        return false;
    }

    public static void unbindFromService(Context context) {
    }

    /** Queries the resolver; null when the provider is missing or the query fails. */
    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        try {
            ContentResolver resolver = context.getContentResolver();
            if (resolver == null) {
                return null;
            }
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (UnsupportedOperationException ex) {
            return null;
        }
    }

    public static void playAll(Context context, Cursor cursor) {
    }

    public static void playTracks(Context context, long[] list, int position) {
    }

    public static void playPlaylist(Context context, long playlistId) {
    }

    public static long[] getFavoriteTracks(Context context) {
        return null;
    }

    /** Shows the current track in the screen's now-playing bar (R.id.nowplaying). */
    public static void updateNowPlaying(Activity activity) {
    }

    public static void refreshStorage(Activity activity) {
    }

    public static void onUnmounted() {
    }

    public static void log(String msg) {
        Log.d("MusicUtils", msg);
    }

    public static int getIntPref(Context context, String name, int def) {
        return context.getSharedPreferences("music.sharedpreferences", 0).getInt(name, def);
    }

    public static void applyTheme(Activity activity, Context context) {
    }
}
