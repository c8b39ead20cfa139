package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_index_banner: the banner items of the recommend page.
 */
public class IndexBannerData {

    private int errorcode;
    private List<ResultBean> result;

    public int getErrorcode() {
        return errorcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Book id opened by a tap (BookInfoActivity reads it as a String extra).
         */
        private String type_id;
        private String pic;

        public String getType_id() {
            return type_id;
        }

        public String getPic() {
            return pic;
        }
    }
}
