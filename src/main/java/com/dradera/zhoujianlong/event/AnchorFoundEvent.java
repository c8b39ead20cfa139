/*
 * Immutable carrier of one boolean switch flag, fixed in the constructor.
 */
package com.dradera.zhoujianlong.event;

public class AnchorFoundEvent {

    private boolean isSwitch;

    public AnchorFoundEvent(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}
