package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * The anchor's fan groups, from which a publish screen picks who may see a post or a live.
 */
public class SelectGroupBean {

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
         * Numeric text; the publish screens send it through Integer.valueOf.
         */
        private String group_id;
        /**
         * Selection state on the screen only; not part of the reply.
         */
        private boolean checked;
        private String group_name;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
