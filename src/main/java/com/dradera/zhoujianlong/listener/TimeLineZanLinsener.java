/*
 * Callback passing a position together with an int current state.
 */
package com.dradera.zhoujianlong.listener;

public interface TimeLineZanLinsener {
    void onTimeLineZan(int position, int currentState);
}
