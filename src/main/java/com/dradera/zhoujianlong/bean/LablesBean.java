package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_tags: every tag, of which MoreLablesActivity shows a random part.
 */
public class LablesBean {

    private int code;
    private List<TagsBean> tags;

    public int getCode() {
        return code;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
        /**
         * Sent to LableAlbumActivity as the int extra "tagId".
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
