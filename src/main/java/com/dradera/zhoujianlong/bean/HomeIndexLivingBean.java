/*
 * Carries one home-page live room row in the nested ResultBean, whose getters give its cover,
 * title, anchor name and visit count; the outer class has no fields of its own.
 */
package com.dradera.zhoujianlong.bean;

/**
 * Live room of the home page (HomeLiveAdapter).
 */
public class HomeIndexLivingBean {

    public static class ResultBean {
        private String cover;
        private String title;
        private String anchor_name;
        private int visit_count;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public int getVisit_count() {
            return visit_count;
        }
    }
}
