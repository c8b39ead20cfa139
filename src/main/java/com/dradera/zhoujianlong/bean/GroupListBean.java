package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_group_list: the fan groups of the discover page.
 */
public class GroupListBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int group_id;
        private String group_name;
        /**
         * joined, notfull, joining or isfull.
         */
        private String status;
        /**
         * Id of the group in Tencent IM; empty when the group does not exist.
         */
        private String tim_group_id;
        private String face;

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getStatus() {
            return status;
        }

        public String getTim_group_id() {
            return tim_group_id;
        }

        public String getFace() {
            return face;
        }
    }
}
