/*
 * Immutable pair of a refresh flag and the Music item it concerns; the Music reference is stored
 * as passed, so it may be null.
 */
package com.dradera.zhoujianlong.event;

import com.dradera.zhoujianlong.bean.Music;

public class RefreshBookInfoEvent {
    private boolean isRefreshBookInfo;
    private Music music;

    public RefreshBookInfoEvent(boolean isRefreshBookInfo, Music music) {
        this.isRefreshBookInfo = isRefreshBookInfo;
        this.music = music;
    }

    public boolean isRefreshBookInfo() {
        return isRefreshBookInfo;
    }

    public Music getMusic() {
        return music;
    }
}
