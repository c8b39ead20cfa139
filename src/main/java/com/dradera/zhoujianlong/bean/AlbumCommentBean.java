/*
 * Maps the comment-list reply into a code and a list of comments, each with its author, avatar,
 * text, time and like count, read only through getters.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_commentlist: the comments of an album.
 */
public class AlbumCommentBean {

    private int code;
    /**
     * Stays null if the reply has no comments key.
     */
    private List<CommentsBean> comments;

    public int getCode() {
        return code;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class CommentsBean {
        /**
         * Comment id.
         */
        private int id;
        /**
         * Sent back with the comment id when the comment is liked.
         */
        private int praise_id;
        private String user_name;
        private String avatar;
        private String content;
        /**
         * The time is a String, shown as sent without any parsing.
         */
        private String create_time;
        /**
         * There is no setter, so the count stays whatever the reply held.
         */
        private int praise_num;

        public int getId() {
            return id;
        }

        public int getPraise_id() {
            return praise_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getPraise_num() {
            return praise_num;
        }
    }
}
