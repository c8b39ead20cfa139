package com.dradera.zhoujianlong.anchorClientBean;

import java.util.List;

/**
 * Reply of zjl_anchor_index_banner for the anchor home page.
 */
public class AnchorHomeBannerBean {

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
         * book, picbook, tag, link or compilation.
         */
        private String type;
        /**
         * Book, tag or compilation id, sent as an int extra.
         */
        private int type_id;
        private String title;
        private String link;
        private String pic;

        public String getType() {
            return type;
        }

        public int getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getPic() {
            return pic;
        }
    }
}
