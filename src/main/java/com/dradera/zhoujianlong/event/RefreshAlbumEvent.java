/*
 * Immutable pair of a refresh flag and an int book id; unlike ChangeBookIdEvent, the id here is
 * numeric.
 */
package com.dradera.zhoujianlong.event;

public class RefreshAlbumEvent {

    private boolean isRefresh;
    private int book_id;

    public RefreshAlbumEvent(boolean isRefresh, int book_id) {
        this.isRefresh = isRefresh;
        this.book_id = book_id;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public int getBook_id() {
        return book_id;
    }
}
