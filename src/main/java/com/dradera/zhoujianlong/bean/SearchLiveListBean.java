/*
 * Holds the live search reply: a code and a list of live rooms, each with its id, status, title,
 * owner id, cover, and the pull_url, video_url and tim_group_id texts.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_search_live (SearchLiveActivity).
 */
public class SearchLiveListBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Live id, sent as the int extra "liveId".
         */
        private int id;
        /**
         * 0 not started, 1 live, 2 recording.
         */
        private int status;
        private String title;
        private String user_id;
        private String pull_url;
        private String tim_group_id;
        private String video_url;
        private String cover;

        public int getId() {
            return id;
        }

        /**
         * Returns the raw status; 0, 1 and 2 are the values documented on the field, and nothing
         * here rejects any other value.
         */
        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Both address getters return the text as sent, and nothing here chooses between pull_url
         * and video_url by status.
         */
        public String getPull_url() {
            return pull_url;
        }

        public String getTim_group_id() {
            return tim_group_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCover() {
            return cover;
        }
    }
}
