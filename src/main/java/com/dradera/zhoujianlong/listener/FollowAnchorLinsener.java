/*
 * Callback passing an id string and a boolean follow state.
 */
package com.dradera.zhoujianlong.listener;

public interface FollowAnchorLinsener {
    void onFollowLinsener(String id, boolean isFollow);
}
