package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_user_livelist: the user's past lives (LiveRecordActivity).
 */
public class LiveHistoryBean {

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
         * Live id, sent as live_id to app_del_live.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
