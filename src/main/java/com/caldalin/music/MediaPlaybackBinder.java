/*
 * Forwards each MusicPlayer call to the MediaPlaybackService it was built with, so a screen
 * holding this binder acts on that service's own fields and player. Queue changes and transport go
 * to service methods. Names and ids are read straight from the service's fields. Duration,
 * position and the audio session id come straight from the service's player.
 */
package com.caldalin.music;

import android.os.Binder;

/** The service's binder: the screens reach the service through it as MusicUtils.sService. */
class MediaPlaybackBinder extends Binder implements MusicPlayer {
    final MediaPlaybackService service;

    MediaPlaybackBinder(MediaPlaybackService service) {
        this.service = service;
    }

    public long[] getQueue() {
        // Returns a copy, so a caller that changes the array does not change the service's queue.
        return service.queue.clone();
    }

    public int getQueuePosition() {
        return service.queuePos;
    }

    public int removeTrack(long id) {
        return service.removeTrack(id);
    }

    public int removeTracks(int first, int last) {
        return service.removeTracks(first, last);
    }

    public void moveQueueItem(int from, int to) {
        service.moveQueueItem(from, to);
    }

    public void open(long[] list, int position) {
        service.open(list, position);
    }

    public void openFile(String path) {
        service.openFile(path);
    }

    public boolean isPlaying() {
        // Answers from the service's static flag, not from the player.
        return MediaPlaybackService.isPlaying();
    }

    public void play() {
        service.play();
    }

    public void pause() {
        service.pause();
    }

    public void prev() {
        service.prev();
    }

    public void next() {
        // Always forced: from the last track it wraps to the first instead of stopping, e.g. with
        // 3 tracks position 2 goes to 0.
        service.next(true);
    }

    public long duration() {
        return service.player.duration();
    }

    public long position() {
        return service.player.position();
    }

    public long seek(long pos) {
        return service.seek(pos);
    }

    public long getAudioId() {
        return service.getAudioId();
    }

    public long getAlbumId() {
        return service.albumId;
    }

    public String getTrackName() {
        return service.trackName;
    }

    public String getArtistName() {
        return service.artistName;
    }

    public String getAlbumName() {
        return service.albumName;
    }

    public int getAudioSessionId() {
        return service.player.mediaPlayer.getAudioSessionId();
    }
}
