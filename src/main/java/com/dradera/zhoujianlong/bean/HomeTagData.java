/*
 * Keeps only the error code of the tags reply, read through a single getter.
 */
package com.dradera.zhoujianlong.bean;

/**
 * Reply of fmapp_tags.
 */
public class HomeTagData {

    private int errorcode;

    public int getErrorcode() {
        return errorcode;
    }
}
