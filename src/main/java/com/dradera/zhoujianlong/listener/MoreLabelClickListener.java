/*
 * Callback taking a position plus hasPrevious and isLast flags.
 */
package com.dradera.zhoujianlong.listener;

public interface MoreLabelClickListener {
    public void onLastTagListener(int position,boolean hasPrevious, boolean isLast);
}
