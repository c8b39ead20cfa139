package com.dradera.zhoujianlong.widget.dataSignView;

/**
 * One cell of the sign-in calendar's month page.
 */
public class DateEntity extends BaseDateEntity {

    /** The user signed in on this day. */
    public boolean isSigned;
    /** This is today. */
    public boolean isToday;
    /**
     * The cell only fills the first or last week of the page: the day belongs to the month
     * before or after the one shown.
     */
    public boolean isFilled;

    public DateEntity(int year, int month, int day) {
        super(year, month, day);
    }
}
