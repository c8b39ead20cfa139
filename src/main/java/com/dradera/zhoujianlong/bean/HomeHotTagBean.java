package com.dradera.zhoujianlong.bean;

/**
 * Hot label of the home page (HomeHotLabelsAdapter).
 */
public class HomeHotTagBean {

    public static class ResultBean {
        private String pic;
        private String title;
        /**
         * book, tag, link or compilation.
         */
        private String type;
        /**
         * Book, tag or compilation id; sent as an int extra.
         */
        private int type_id;
        /**
         * Address opened for type link.
         */
        private String link;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getType_id() {
            return type_id;
        }

        public String getLink() {
            return link;
        }
    }
}
