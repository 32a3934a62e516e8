/*
 * Keeps a queue of media store ids and a current index, opens the current track through player,
 * and holds the track's names read from the media store. State changes end in notifyChange, which
 * broadcasts the state and updates the app widget. Screens drive it through MediaPlaybackBinder,
 * while command intents come in through the receiver registered in onCreate or through
 * onStartCommand. A track must be opened by open or openCurrent before play, because play starts
 * the player only when player.initialized is set.
 */
package com.caldalin.music;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;

/**
 * Plays the queue of media store tracks (or one file or stream) and broadcasts each change.
 */
public class MediaPlaybackService extends Service {
    /**
     * Static so isPlaying needs no instance; onCreate and onDestroy both reset it to false.
     */
    static boolean supposedToBePlaying;
    boolean pausedByFocusLoss;
    boolean pausedByAlarm;
    /** 1 replays the current track when it ends. */
    int mRepeatMode;
    /** Set for a single opened file: its end broadcasts playbackcomplete instead of moving on. */
    boolean oneShot;
    PowerManager.WakeLock mWakeLock;
    MediaPlaybackHandler mediaplayerHandler;
    Player player;
    MediaAppWidgetProvider appWidgetProvider;

    long[] queue = new long[0];
    /**
     * -1 means no current track, and getAudioId then returns -1.
     */
    int queuePos = -1;
    String trackName;
    String artistName;
    String albumName;
    long albumId = -1;

    private AudioManager audioManager;
    private AudioFocusListener focusListener;
    private MediaPlaybackCommandReceiver commandReceiver;
    private final IBinder binder = new MediaPlaybackBinder(this);

    static boolean isPlaying() {
        return supposedToBePlaying;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        supposedToBePlaying = false;
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Not reference counted, so the single release in onDestroy releases it however many
        // acquires came before.
        mWakeLock.setReferenceCounted(false);
        mediaplayerHandler = new MediaPlaybackHandler(this);
        player = new Player(this);
        appWidgetProvider = new MediaAppWidgetProvider();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        focusListener = new AudioFocusListener(this);
        commandReceiver = new MediaPlaybackCommandReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldalin.music.musicservicecommand.next");
        filter.addAction("com.caldalin.music.musicservicecommand.previous");
        filter.addAction("com.caldalin.music.musicservicecommand.togglepause");
        filter.addAction("com.caldalin.music.musicservicecommand.pause");
        // The alarm alert and noisy-audio broadcasts go to the same command receiver as the
        // playback commands.
        filter.addAction("com.ez.clock.alarmalert");
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(commandReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents carrying a command extra go to the receiver; a null intent, as after a
        // sticky restart, is skipped.
        if (intent != null && intent.getStringExtra("command") != null) {
            commandReceiver.onReceive(this, intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        audioManager.abandonAudioFocus(focusListener);
        // Pending handler messages are dropped before the player is released, so none of them runs
        // on a released player.
        mediaplayerHandler.removeCallbacksAndMessages(null);
        player.release();
        supposedToBePlaying = false;
        mWakeLock.release();
        super.onDestroy();
    }

    void open(long[] list, int position) {
        oneShot = false;
        queue = list.clone();
        queuePos = position;
        openCurrent();
        notifyChange("com.caldalin.music.metachanged");
        notifyChange("com.caldalin.music.queuechanged");
    }

    /** Opens a path or stream URL on its own; asyncopencomplete follows once it is prepared. */
    void openFile(String path) {
        oneShot = true;
        // With an empty queue and position -1, getAudioId reports -1 and next and prev do nothing
        // while the single file plays.
        queue = new long[0];
        queuePos = -1;
        readTrack(-1);
        supposedToBePlaying = false;
        // On a false return listeners get playbackcomplete straight away.
        if (!player.setDataSource(path, true)) {
            notifyChange("com.caldalin.music.playbackcomplete");
        }
    }

    long getAudioId() {
        return queuePos >= 0 && queuePos < queue.length ? queue[queuePos] : -1;
    }

    /** Opens the queue's current track; an empty queue stops playback. */
    private void openCurrent() {
        // Reset comes first in every case, so an out-of-range position does not keep the old track
        // loaded.
        player.reset();
        if (queuePos < 0 || queuePos >= queue.length) {
            queuePos = -1;
            supposedToBePlaying = false;
            readTrack(-1);
            return;
        }
        String path = readTrack(queue[queuePos]);
        // A track missing from the media store gives a null path: the player stays reset and the
        // names stay cleared.
        if (path != null) {
            player.setDataSource(path, false);
        }
    }

    /** Reads the track's names from the media store and returns its file; -1 clears them. */
    private String readTrack(long id) {
        // Cleared first, so a failed or empty query leaves no names of the previous track behind.
        trackName = artistName = albumName = null;
        albumId = -1;
        if (id < 0) {
            return null;
        }
        Cursor c = MusicUtils.query(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DATA },
                MediaStore.Audio.Media._ID + "=?", new String[] { String.valueOf(id) }, null);
        if (c == null) {
            return null;
        }
        String path = null;
        if (c.moveToFirst()) {
            trackName = c.getString(0);
            artistName = c.getString(1);
            albumName = c.getString(2);
            albumId = c.getLong(3);
            path = c.getString(4);
        }
        c.close();
        return path;
    }

    void play() {
        // Focus is requested even when no track is initialized; then nothing starts and nothing is
        // broadcast.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (player.initialized) {
            player.start();
            supposedToBePlaying = true;
            notifyChange("com.caldalin.music.playstatechanged");
        }
    }

    void pause() {
        if (supposedToBePlaying) {
            player.pause();
            supposedToBePlaying = false;
            notifyChange("com.caldalin.music.playstatechanged");
        }
    }

    /** Moves on to the next track; past the last one it stops unless forced (then wraps). */
    void next(boolean force) {
        if (queue.length == 0) {
            return;
        }
        // At the last track without force only the flag drops and queuePos stays, e.g. with 3
        // tracks at position 2.
        if (queuePos >= queue.length - 1 && !force) {
            supposedToBePlaying = false;
            notifyChange("com.caldalin.music.playstatechanged");
            return;
        }
        // With 3 tracks, a forced next from position 2 gives 0, and from -1 it gives 0.
        queuePos = (queuePos + 1) % queue.length;
        openCurrent();
        play();
        notifyChange("com.caldalin.music.metachanged");
    }

    void prev() {
        if (queue.length == 0) {
            return;
        }
        // From the first track, or from -1, it wraps to the last: with 4 tracks, 0 becomes 3.
        queuePos = queuePos > 0 ? queuePos - 1 : queue.length - 1;
        openCurrent();
        play();
        notifyChange("com.caldalin.music.metachanged");
    }

    long seek(long pos) {
        return player.seek(pos);
    }

    void startAndFadeIn() {
        mediaplayerHandler.sendEmptyMessageDelayed(4, 10);
    }

    /** After a media server death: the current track again, paused. */
    void reopenCurrentTrack() {
        // Only opens the track; play is not called, so it stays paused.
        openCurrent();
        notifyChange("com.caldalin.music.metachanged");
    }

    /** Removes every queue entry of the track; returns how many went. */
    int removeTrack(long id) {
        int removed = 0;
        // Walks backwards, so removing entry i shifts no entry still to be checked: for [5,7,5]
        // and id 5, index 2 goes, then index 0.
        for (int i = queue.length - 1; i >= 0; i--) {
            if (queue[i] == id) {
                removed += removeTracks(i, i);
            }
        }
        return removed;
    }

    /** Removes entries first..last; removing the current one opens the next in its place. */
    int removeTracks(int first, int last) {
        // Clamping lets callers pass a huge last, e.g. 3 entries with (0, Integer.MAX_VALUE) gives
        // last 2 and count 3.
        first = Math.max(first, 0);
        last = Math.min(last, queue.length - 1);
        if (first > last) {
            return 0;
        }
        int count = last - first + 1;
        long[] rest = new long[queue.length - count];
        // Copies the part before and the part after the range: [a,b,c,d,e] with first 1, last 2
        // gives [a,d,e].
        System.arraycopy(queue, 0, rest, 0, first);
        System.arraycopy(queue, last + 1, rest, first, queue.length - last - 1);
        queue = rest;
        // A current entry after the range moves back by count: position 4 above becomes 2.
        if (queuePos > last) {
            queuePos -= count;
        } else if (queuePos >= first) {
            // Read before openCurrent, which clears the flag when the queue is now empty.
            boolean wasPlaying = supposedToBePlaying;
            // The entry that followed the range takes its place; a range at the end wraps to 0,
            // and an empty queue makes openCurrent stop and set -1.
            queuePos = first < rest.length ? first : 0;
            openCurrent();
            if (wasPlaying && rest.length > 0) {
                play();
            }
            notifyChange("com.caldalin.music.metachanged");
        }
        notifyChange("com.caldalin.music.queuechanged");
        return count;
    }

    void moveQueueItem(int from, int to) {
        // An out-of-range or equal index is ignored and nothing is broadcast.
        if (from < 0 || to < 0 || from >= queue.length || to >= queue.length || from == to) {
            return;
        }
        long id = queue[from];
        int step = from < to ? 1 : -1;
        // Shifts the entries between from and to by one toward from: [a,b,c,d] moving 0 to 2 gives
        // [b,c,a,d].
        for (int i = from; i != to; i += step) {
            queue[i] = queue[i + step];
        }
        queue[to] = id;
        // The current index follows its track: in the move above position 2 becomes 1, and moving
        // 3 to 1 turns position 1 into 2.
        if (queuePos == from) {
            queuePos = to;
        } else if (queuePos > from && queuePos <= to) {
            queuePos--;
        } else if (queuePos >= to && queuePos < from) {
            queuePos++;
        }
        notifyChange("com.caldalin.music.queuechanged");
    }

    /** Broadcasts what with the current track, as lockscreen/MusicInfoReceiver reads it. */
    void notifyChange(String what) {
        // Every broadcast carries the full current state; trackIdx is -1 when there is no current
        // track.
        Intent i = new Intent(what);
        i.putExtra("id", getAudioId());
        i.putExtra("artist", artistName);
        i.putExtra("album", albumName);
        i.putExtra("track", trackName);
        i.putExtra("isplaying", supposedToBePlaying);
        i.putExtra("trackIdx", queuePos);
        i.putExtra("albumId", albumId);
        sendBroadcast(i);
        appWidgetProvider.performUpdate(this, null);
    }
}
