/*
 * Request codes with the distinct values 0, 1 and 2, so returned results can be told apart.
 */
package com.dradera.zhoujianlong.constant;

public interface RequestCode {

    int REQUEST_ALBUM = 1;
    int REQUEST_CORP = 2;
    int REQUEST_WRITE_SETTINGS = 0;
}
