/*
 * Callback reporting the position whose button was clicked.
 */
package com.dradera.zhoujianlong.listener;

public interface VideoPlayBtnListener {
    void onBtnClick(int position);
}
