package com.dradera.zhoujianlong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of fmapp_first_tag: the tabs of HomePageFragment.
 */
public class HotTagData {

    private int errorcode;
    private List<ResultBean> result;

    public int getErrorcode() {
        return errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Passed in a Bundle and an Intent extra, so it is Serializable.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
