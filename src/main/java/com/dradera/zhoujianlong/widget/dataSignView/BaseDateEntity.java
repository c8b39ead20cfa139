package com.dradera.zhoujianlong.widget.dataSignView;

/**
 * A calendar day: year, month (1-12) and day of month. The sign-in screen passes the days
 * already signed in this form.
 */
public class BaseDateEntity {

    public int year;
    public int month;
    public int day;

    public BaseDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** true when both name the same day. */
    public boolean isSameDay(BaseDateEntity other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }
}
