/*
 * Passes one Music to AudioPlayer.get().addAndPlay; playAlbum is static, so callers need no
 * instance, and the getInstatnce singleton holds no state.
 */
package com.dradera.zhoujianlong.utils;

import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.service.AudioPlayer;

/**
 * Starts playback of one chapter through the player.
 */
public class PlayAlbumUtils {
    private static PlayAlbumUtils instance;

    private PlayAlbumUtils() {
    }

    public static synchronized PlayAlbumUtils getInstatnce() {
        if (instance == null) {
            instance = new PlayAlbumUtils();
        }
        return instance;
    }

    /**
     * 播放指定的单曲
     */
    public static void playAlbum(Music music) {
        AudioPlayer.get().addAndPlay(music);
    }
}
