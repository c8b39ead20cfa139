/*
 * Holds the past-lives reply: a code and one ResultBean per live, each with its id, title, cover,
 * creation time and visit count. The fields have getters only, so they stay at 0 or null unless
 * the reply fills them.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_user_livelist: the user's past lives (LiveRecordActivity).
 */
public class LiveHistoryBean {

    private int code;
    /**
     * Null if the reply has no result list; nothing here replaces it with an empty one.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Live id, sent as live_id to app_del_live.
         */
        private int id;
        private String title;
        private String cover;
        /**
         * Creation time kept as text, as the reply gives it.
         */
        private String create_time;
        private int visit_count;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getVisit_count() {
            return visit_count;
        }
    }
}
