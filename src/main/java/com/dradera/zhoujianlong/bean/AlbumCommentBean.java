package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_commentlist: the comments of an album.
 */
public class AlbumCommentBean {

    private int code;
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

        public int getId() {
            return id;
        }

        public int getPraise_id() {
            return praise_id;
        }
    }
}
