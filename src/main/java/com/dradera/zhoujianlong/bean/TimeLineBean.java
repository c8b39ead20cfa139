package com.dradera.zhoujianlong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Anchor posts (timeline). An item is passed whole to the comment and gift screens, so it is
 * Serializable.
 */
public class TimeLineBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Post id.
         */
        private int id;
        /**
         * User id of the post's author.
         */
        private String user_id;
        /**
         * Sent to AnchorInfoActivity as the String extra "anchor_id".
         */
        private String anchor_id;
        /**
         * 0 means the current user has not liked the post.
         */
        private int is_praise;
        private String nickname;
        private String avatar;
        private String contents;
        private String create_time;
        private List<String> images;
        private int praise_num;
        private int comment_num;

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContents() {
            return contents;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<String> getImages() {
            return images;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public int getComment_num() {
            return comment_num;
        }
    }
}
