/*
 * Holds one page of lives: a code, the total, the next offset and one ResultBean per live room.
 * Each room carries its live id, its status, its user id, the addresses to pull the stream or play
 * a video, its chat group id, title, cover and visit count. The fields have getters only, so they
 * stay at 0 or null unless the reply fills them.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * One page of app_livelist (DiscoverLiveFragment).
 */
public class LiveListBean {

    private int code;
    private int total;
    /**
     * Same paging fields as HomeWaterFallData, here for lives.
     */
    private int next_offset;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Live id, sent as the int extra "liveId".
         */
        private int id;
        /**
         * 0 not started, 1 live, 2 recording.
         */
        private int status;
        /**
         * User id kept as text, while the live id above is an int.
         */
        private String user_id;
        private String pull_url;
        /**
         * Group id of the room's chat, in the same form as tim_group_id of AnchorUserGroupBean.
         */
        private String tim_group_id;
        private String video_url;
        private String title;
        private String cover;
        private int visit_count;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPull_url() {
            return pull_url;
        }

        public String getTim_group_id() {
            return tim_group_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getVisit_count() {
            return visit_count;
        }
    }
}
