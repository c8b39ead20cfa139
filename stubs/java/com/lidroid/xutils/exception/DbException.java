/* Stand-in for com.lidroid.xutils.exception.DbException of xUtils 2 (not served here): the checked exception
 * thrown when a database operation fails. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException() {
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
