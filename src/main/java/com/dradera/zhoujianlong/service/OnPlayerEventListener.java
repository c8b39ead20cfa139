package com.dradera.zhoujianlong.service;

import com.dradera.zhoujianlong.bean.Music;

/**
 * Events of AudioPlayer, all delivered on the main thread.
 */
public interface OnPlayerEventListener {

    /**
     * The player switched to another track.
     */
    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    /**
     * Position in the current track, in ms; sent about every 300 ms while playing and after a
     * seek.
     */
    void onPublish(int progress);

    /**
     * How much of a streamed track is buffered, 0-100.
     */
    void onBufferingUpdate(int percent);
}
