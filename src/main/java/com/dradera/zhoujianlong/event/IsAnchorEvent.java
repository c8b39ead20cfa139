/*
 * Immutable carrier of whether the user is an anchor, set once in the constructor.
 */
package com.dradera.zhoujianlong.event;

/**
 * 告诉user，anchor的用户身份
 */

public class IsAnchorEvent {
    private boolean isAnchor;

    public IsAnchorEvent(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public boolean isAnchor() {
        return isAnchor;
    }
}
