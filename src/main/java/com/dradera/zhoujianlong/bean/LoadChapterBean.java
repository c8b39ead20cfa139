/*
 * Describes one chapter to download: its id, name, source address, index, duration as text and in
 * seconds, file size and a load flag. Every field has a getter and a setter, and its fields line
 * up with those of a BookInfoData chapter (id, section_title, audio, section_index, duration,
 * durationtime, filesize).
 */
package com.dradera.zhoujianlong.bean;

/**
 * A chapter handed to the download manager by the batch-download screens.
 */
public class LoadChapterBean {

    private int audioId;
    private String audioName;
    /**
     * Address the audio is downloaded from.
     */
    private String audioPath;
    /**
     * Position of the chapter, matching section_index, the key BookArticlesBean sorts by.
     */
    private int audioIndex;
    private String audioDuration;
    /**
     * Length in seconds.
     */
    private int audioDurationtime;
    /**
     * File size kept as text, not parsed here.
     */
    private String audioFilesize;
    /**
     * False by default until setIsLoad is called.
     */
    private boolean isLoad;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getAudioDurationtime() {
        return audioDurationtime;
    }

    public void setAudioDurationtime(int audioDurationtime) {
        this.audioDurationtime = audioDurationtime;
    }

    public String getAudioFilesize() {
        return audioFilesize;
    }

    public void setAudioFilesize(String audioFilesize) {
        this.audioFilesize = audioFilesize;
    }

    public boolean getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }
}
