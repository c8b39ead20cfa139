package com.dradera.zhoujianlong.utils.lib_mgson;

import com.google.gson.Gson;

/**
 * The Gson the screens parse replies with.
 */
public class MGson {

    public static Gson newGson() {
        return new Gson();
    }
}
