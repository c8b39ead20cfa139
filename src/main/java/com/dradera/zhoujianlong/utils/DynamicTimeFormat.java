package com.dradera.zhoujianlong.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time relative to now ("刚刚", "5分钟前", "今天 14:30", "昨天 09:05", "3月8日 14:30",
 * "2019年3月8日") and puts the result into a pattern, e.g. new DynamicTimeFormat("更新于 %s")
 * gives "更新于 5分钟前". Used as the last-update time of the refresh header.
 */
public class DynamicTimeFormat extends DateFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        this.pattern = pattern;
        this.calendar = Calendar.getInstance(Locale.CHINA);
        this.numberFormat = NumberFormat.getInstance(Locale.CHINA);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        String text = relative(date, new Date());
        toAppendTo.append(String.format(pattern, text));
        return toAppendTo;
    }

    private static String relative(Date date, Date now) {
        long diff = now.getTime() - date.getTime();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= MINUTE && diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        if (isSameDay(then, today)) {
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(then, yesterday)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A relative text cannot be turned back into a date, so nothing is parsed.
     */
    @Override
    public Date parse(String source, ParsePosition pos) {
        pos.setErrorIndex(pos.getIndex());
        return null;
    }
}
