package com.dradera.zhoujianlong.utils;

import java.util.Locale;

public class SystemUtils {

    /**
     * Formats a duration, not a clock time: "mm" in the pattern becomes the whole minutes and "ss"
     * the seconds left over, both two digits. 65400 ms with "mm:ss" gives "01:05".
     */
    public static String formatTime(String pattern, long milli) {
        long totalSeconds = milli / 1000;
        String mm = String.format(Locale.getDefault(), "%02d", totalSeconds / 60);
        String ss = String.format(Locale.getDefault(), "%02d", totalSeconds % 60);
        return pattern.replace("mm", mm).replace("ss", ss);
    }
}
