package com.dradera.zhoujianlong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Demo avatars: the rows of the switch-anchor dialog and the avatar of the live room's system
 * message. Each entry is an image address (String) that Glide can load.
 */
public class DataImage {

    private static final String DEFAULT_AVATAR =
            "android.resource://com.dradera.zhoujianlong/drawable/default_avatar";

    /**
     * A new list on every call, so callers may change it.
     */
    public static List getImageList() {
        List<String> list = new ArrayList<>();
        list.add(DEFAULT_AVATAR);
        list.add(DEFAULT_AVATAR);
        return list;
    }
}
