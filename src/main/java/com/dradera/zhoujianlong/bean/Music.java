package com.dradera.zhoujianlong.bean;

import java.io.Serializable;

/**
 * A track of the player: one chapter of an album. Serializable because the last track is kept
 * in SharedPreferences.
 */
public class Music implements Serializable {

    private Long albumId;
    private String albumName;
    private String albumAnchor;
    /**
     * Local path of the album cover file.
     */
    private String albumCover;
    /**
     * Kind of track; chapters built from the server's book info use 1.
     */
    private int type;
    private int chapterId;
    private String chapterName;
    /**
     * section_index of the chapter.
     */
    private int chapterIndex;
    /**
     * Address the audio plays from.
     */
    private String audioPath;
    /**
     * Length in ms.
     */
    private long duration;
    private String filesize;

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumAnchor() {
        return albumAnchor;
    }

    public void setAlbumAnchor(String albumAnchor) {
        this.albumAnchor = albumAnchor;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
