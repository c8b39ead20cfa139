/*
 * Calls mkdirs only when nothing exists at path; an existing plain file also stops it.
 */
package com.dradera.zhoujianlong.utils;

import java.io.File;

public class TXFileUtils {

    /**
     * 创建文件夹（含上级目录），已存在时不做任何事
     */
    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
