package com.caldalin.music.lockscreen;

public interface PlaybackListener {
    /**
     * @param true_playing 正在播放
     * @param track 曲目名称
     * @param trackIdx 曲目序号(在播放列表中的序号)
     * @param albumId 专辑ID 
     */
    void onPlaybackState(boolean true_playing, String track, int trackIdx, long albumId) ;
}
