/*
 * Mutable holder for a book id and a second tag id; both start at 0 until their setters run, so a
 * reader cannot tell an unset value from zero.
 */
package com.dradera.zhoujianlong.event;

public class AlbumDetailEvent {
    private int book_id;
    private int second_tag_id;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getSecond_tag_id() {
        return second_tag_id;
    }

    public void setSecond_tag_id(int second_tag_id) {
        this.second_tag_id = second_tag_id;
    }
}
