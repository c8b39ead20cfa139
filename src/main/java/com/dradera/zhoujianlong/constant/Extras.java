/*
 * String keys for extras passed between components, one key per value.
 */
package com.dradera.zhoujianlong.constant;

public interface Extras {

    String MUSIC = "music";

    String MUSIC_LIST_TYPE = "music_list_type";

    String TING_UID = "ting_uid";

    String EXTRA_NOTIFICATION = "com.dradera.zhoujianlong.notification";

}
