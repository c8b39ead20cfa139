package com.dradera.zhoujianlong.event;

/**
 * Number of chapters currently selected in a batch-download list.
 */
public class SelectEvent {

    private int size;

    public SelectEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
