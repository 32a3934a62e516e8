package com.caldalin.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.caldalin.thememanager.ThemeManagerHelper;

import java.util.HashMap;

/**
 * Static helpers shared by the screens: the bound playback service, media store queries, playing
 * lists, the now-playing bar, storage state and preferences.
 */
public class MusicUtils {
    /** The bound playback service, null while unbound. */
    public static MusicPlayer sService;

    /** The playlist whose members the playlists screen plays as favourites (id -2). */
    static final String FAVORITES_PLAYLIST = "My Favorites";

    private static final HashMap<Context, MusicServiceConnection> sConnectionMap =
            new HashMap<Context, MusicServiceConnection>();

    /** Starts the playback service (so it outlives the screen) and binds it for this context. */
    public static boolean bindToService(Context context, ServiceConnection callback) {
        Intent intent = new Intent(context, MediaPlaybackService.class);
        context.startService(intent);
        MusicServiceConnection connection = new MusicServiceConnection(callback);
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            sConnectionMap.put(context, connection);
            return true;
        }
        return false;
    }

    public static void unbindFromService(Context context) {
        MusicServiceConnection connection = sConnectionMap.remove(context);
        if (connection == null) {
            return;
        }
        context.unbindService(connection);
        if (sConnectionMap.isEmpty()) {
            sService = null;
        }
    }

    /** Queries the resolver; null when the provider is missing or the query fails. */
    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        try {
            return context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    sortOrder);
        } catch (UnsupportedOperationException ex) {
            return null;
        }
    }

    /** Plays the cursor's tracks from the first: its audio_id column if it has one, else _id. */
    public static void playAll(Context context, Cursor cursor) {
        if (cursor == null) {
            return;
        }
        int column = cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID);
        if (column < 0) {
            column = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
        }
        long[] list = new long[cursor.getCount()];
        for (int i = 0; i < list.length; i++) {
            cursor.moveToPosition(i);
            list[i] = cursor.getLong(column);
        }
        playTracks(context, list, 0);
    }

    public static void playTracks(Context context, long[] list, int position) {
        if (sService == null || list == null || list.length == 0) {
            return;
        }
        try {
            sService.open(list, position);
            sService.play();
        } catch (RemoteException ex) {
        }
    }

    public static void playPlaylist(Context context, long playlistId) {
        playTracks(context, getPlaylistTracks(context, playlistId), 0);
    }

    /** The members of the playlist named "My Favorites" in play order; null when none. */
    public static long[] getFavoriteTracks(Context context) {
        Cursor c = query(context, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Playlists._ID },
                MediaStore.Audio.Playlists.NAME + "=?", new String[] { FAVORITES_PLAYLIST }, null);
        if (c == null) {
            return null;
        }
        long id = c.moveToFirst() ? c.getLong(0) : -1;
        c.close();
        long[] list = id < 0 ? null : getPlaylistTracks(context, id);
        return list == null || list.length == 0 ? null : list;
    }

    private static long[] getPlaylistTracks(Context context, long playlistId) {
        Cursor c = query(context,
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[] { MediaStore.Audio.Playlists.Members.AUDIO_ID }, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        if (c == null) {
            return null;
        }
        long[] list = new long[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            list[i] = c.getLong(0);
        }
        c.close();
        return list;
    }

    /** Shows the current track in the screen's now-playing bar (R.id.nowplaying). */
    public static void updateNowPlaying(Activity activity) {
        View bar = activity.findViewById(R.id.nowplaying);
        if (bar == null) {
            return;
        }
        try {
            if (sService != null && sService.getAudioId() != -1) {
                ((TextView) bar.findViewById(R.id.nowplaying_title)).setText(sService.getTrackName());
                ((TextView) bar.findViewById(R.id.nowplaying_artist)).setText(sService.getArtistName());
                bar.setOnClickListener(new NowPlayingClickListener(activity));
                bar.setVisibility(View.VISIBLE);
                return;
            }
        } catch (RemoteException ex) {
        }
        bar.setVisibility(View.GONE);
    }

    /** The storage came or went: the bar shows what is still queued. */
    public static void refreshStorage(Activity activity) {
        updateNowPlaying(activity);
    }

    /** The card is gone, and with it the queued files: playback stops and the queue empties. */
    public static void onUnmounted() {
        if (sService == null) {
            return;
        }
        try {
            sService.pause();
            sService.removeTracks(0, Integer.MAX_VALUE);
        } catch (RemoteException ex) {
        }
    }

    public static void log(String msg) {
        Log.d("MusicUtils", msg);
    }

    public static int getIntPref(Context context, String name, int def) {
        return context.getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE).getInt(name, def);
    }

    /** Puts the theme's "main_bg" background behind the whole screen. */
    public static void applyTheme(Activity activity, Context context) {
        ThemeManagerHelper.applyTheme(context, activity.getWindow().getDecorView(), "main_bg", ThemeManagerHelper.BACKGROUND);
    }
}
