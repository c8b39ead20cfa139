package com.dradera.zhoujianlong.bean;

/**
 * Reply of the anchor member page request: the address of the page to show. Read through public
 * fields.
 */
public class ZhouJiaBanData {

    public int errorcode;
    /**
     * Address loaded into the WebView.
     */
    public String pic;
}
