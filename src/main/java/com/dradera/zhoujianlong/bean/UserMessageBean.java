package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * The user's messages, with the newest message ids to send back as read marks.
 */
public class UserMessageBean {

    private int code;
    private String msg;
    private int msg_maxid;
    private int sys_msg_maxid;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsg_maxid() {
        return msg_maxid;
    }

    public int getSys_msg_maxid() {
        return sys_msg_maxid;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 1 means the message can be tapped.
         */
        private int click;
        /**
         * What a tap opens: book, timeline, group, live, follow or system.
         */
        private String click_type;
        /**
         * Id of what a tap opens (a book id, or the IM group id for group requests).
         */
        private String click_id;
        private int sender_id;
        private String content;
        private String create_time;

        public int getClick() {
            return click;
        }

        public String getClick_type() {
            return click_type;
        }

        public String getClick_id() {
            return click_id;
        }

        public int getSender_id() {
            return sender_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
