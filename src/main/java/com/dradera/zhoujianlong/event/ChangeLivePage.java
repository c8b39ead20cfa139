/*
 * Event object carrying one boolean, fixed at construction and read back through isChange().
 */
package com.dradera.zhoujianlong.event;

public class ChangeLivePage {

    private boolean isChange;

    public ChangeLivePage(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}
