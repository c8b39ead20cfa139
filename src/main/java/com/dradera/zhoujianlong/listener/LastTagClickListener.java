/*
 * Callback passing a boolean last flag together with a position.
 */
package com.dradera.zhoujianlong.listener;

public interface LastTagClickListener {
    void onLastTagListener(boolean isLast, int position);
}
