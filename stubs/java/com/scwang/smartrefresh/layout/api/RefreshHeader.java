/* Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader of SmartRefreshLayout 1.1.x (not served here):
 * the view shown above the content while it is pulled down, told how far it is pulled and when the
 * refresh starts and ends. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /**
     * @param isDragging true while the finger is down
     * @param percent    offset / height (1 and more means releasing now starts a refresh)
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * The refresh has started.
     */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * The refresh has ended; returns how many ms the finished state stays before the header hides.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
