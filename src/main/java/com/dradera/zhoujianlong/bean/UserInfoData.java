package com.dradera.zhoujianlong.bean;

/**
 * Reply of fmapp_user: the user's profile and fenbei balance. Read through public fields.
 */
public class UserInfoData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {
        public String avatar;
        public String nickname;
        public String profile;
        public String fenbei;
    }
}
