package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * The user's sign-in state: points, run of days and the signed dates.
 */
public class SigninBean {

    private int code;
    private String msg;
    /**
     * 0 means not signed in today.
     */
    private int is_signin;
    private int my_core;
    private int next_core;
    private int running_days;
    private List<CalendarBean> calendar;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIs_signin() {
        return is_signin;
    }

    public int getMy_core() {
        return my_core;
    }

    public int getNext_core() {
        return next_core;
    }

    public int getRunning_days() {
        return running_days;
    }

    public List<CalendarBean> getCalendar() {
        return calendar;
    }

    public static class CalendarBean {
        /**
         * A signed day as "yyyy-M-d".
         */
        private String date;

        public String getDate() {
            return date;
        }
    }
}
