package com.dradera.zhoujianlong.widget.dataSignView;

import android.graphics.Point;

/**
 * Events of {@link CalendarRecycleView}.
 */
public interface OnCalendarDateListener {

    /**
     * The month shown has changed (also sent once the records are set).
     *
     * @param date                     x = year, y = month (1-12) of the month now shown
     * @param selectedIndex            cell index (0-41) of the selected day on this page, -1 when
     *                                 the page does not hold it
     * @param monthIndex               index of the page, 0 = oldest month
     * @param isSelectedInCurrentMonth the selected day belongs to the month shown
     * @param isFilledItem             the selected day is on this page, but as a cell of the month
     *                                 before or after
     */
    void onDateChange(Point date, int selectedIndex, int monthIndex, boolean isSelectedInCurrentMonth, boolean isFilledItem);

    /** A day was tapped; it is now the selected day. */
    void onDateItemClick(DateEntity dateEntity);
}
