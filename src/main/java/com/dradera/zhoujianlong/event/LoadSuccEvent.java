/*
 * Immutable carrier of one load-over flag, fixed when the event is created.
 */
package com.dradera.zhoujianlong.event;

public class LoadSuccEvent {

    private boolean isLoadOver;

    public LoadSuccEvent(boolean isLoadOver) {
        this.isLoadOver = isLoadOver;
    }

    public boolean isLoadOver() {
        return isLoadOver;
    }
}
