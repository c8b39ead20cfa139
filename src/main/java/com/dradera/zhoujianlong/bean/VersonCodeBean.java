package com.dradera.zhoujianlong.bean;

/**
 * Reply of the version check. msg is "found" when a newer version exists.
 */
public class VersonCodeBean {

    private int code;
    private String msg;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int version_no;
        /**
         * 1 means the user is reminded to update.
         */
        private int remind;
        private String url;
        private String content;

        public int getVersion_no() {
            return version_no;
        }

        public int getRemind() {
            return remind;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
