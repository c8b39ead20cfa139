package com.dradera.zhoujianlong.bean;

/**
 * A tag of the home tag strip (HomeIndexTagsAdapter). Read through a public field.
 */
public class TagsData {

    public static class ResultsBean {
        public String title;
    }
}
