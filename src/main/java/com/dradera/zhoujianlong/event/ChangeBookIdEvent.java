/*
 * Immutable pair of a refresh flag and a book id kept as a String, both fixed at construction.
 */
package com.dradera.zhoujianlong.event;

public class ChangeBookIdEvent {

    private boolean isRefresh;
    private String book_id;

    public ChangeBookIdEvent(boolean isRefresh, String book_id) {
        this.isRefresh = isRefresh;
        this.book_id = book_id;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public String getBook_id() {
        return book_id;
    }
}
