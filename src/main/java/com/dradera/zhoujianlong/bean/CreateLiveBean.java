package com.dradera.zhoujianlong.bean;

/**
 * Reply of create_live: the new live room.
 */
public class CreateLiveBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int live_id;
        /**
         * Address the stream is pushed to.
         */
        private String push_url;

        public int getLive_id() {
            return live_id;
        }

        public String getPush_url() {
            return push_url;
        }
    }
}
