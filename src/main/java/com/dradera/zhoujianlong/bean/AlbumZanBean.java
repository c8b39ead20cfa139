package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_commentpraise (like a comment).
 */
public class AlbumZanBean {

    private int code;

    public int getCode() {
        return code;
    }
}
