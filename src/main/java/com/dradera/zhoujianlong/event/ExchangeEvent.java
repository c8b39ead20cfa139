/*
 * Immutable carrier of a single success flag set in the constructor.
 */
package com.dradera.zhoujianlong.event;

public class ExchangeEvent {
    private boolean isSuccess;

    public ExchangeEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
