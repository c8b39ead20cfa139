package com.dradera.zhoujianlong.anchorClientBean;

/**
 * Reply of anchor_live: whether the anchor may start a live and which live is running.
 */
public class AnchorLiveStatusBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 1 means the current user may start a live.
         */
        private int create_live;
        /**
         * Running live, 0 when none.
         */
        private int live_id;
        private String pull_url;

        public int getCreate_live() {
            return create_live;
        }

        public int getLive_id() {
            return live_id;
        }

        public String getPull_url() {
            return pull_url;
        }
    }
}
