package com.caldalin.music;

import android.os.RemoteException;

/**
 * The playback service's interface, as its binder hands it to the screens.
 */
public interface MusicPlayer {
    long[] getQueue() throws RemoteException;

    int getQueuePosition() throws RemoteException;

    /** Removes every queue entry of the track and returns how many went. */
    int removeTrack(long id) throws RemoteException;

    /** Removes the entries first..last (inclusive) and returns how many went. */
    int removeTracks(int first, int last) throws RemoteException;

    void moveQueueItem(int from, int to) throws RemoteException;

    /** Replaces the queue with list and starts at position. */
    void open(long[] list, int position) throws RemoteException;

    /** Opens a file path or a stream URL as a one-track queue. */
    void openFile(String path) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void prev() throws RemoteException;

    void next() throws RemoteException;

    long duration() throws RemoteException;

    long position() throws RemoteException;

    long seek(long pos) throws RemoteException;

    long getAudioId() throws RemoteException;

    long getAlbumId() throws RemoteException;

    String getTrackName() throws RemoteException;

    String getArtistName() throws RemoteException;

    String getAlbumName() throws RemoteException;

    int getAudioSessionId() throws RemoteException;
}
