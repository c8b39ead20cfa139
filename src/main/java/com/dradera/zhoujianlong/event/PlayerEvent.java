package com.dradera.zhoujianlong.event;

import com.dradera.zhoujianlong.bean.Music;

/**
 * Posted when the player's track or play state changes.
 */
public class PlayerEvent {

    private Music music;
    private boolean isPlaying;

    public PlayerEvent(Music music, boolean isPlaying) {
        this.music = music;
        this.isPlaying = isPlaying;
    }

    public Music getMusic() {
        return music;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
