/*
 * Pairs an image path with its bitmap in two public fields.
 */
package com.dradera.zhoujianlong.utils;

import android.graphics.Bitmap;

public class ImageFile {

    // 路径
    public String path;
    // bitmap
    public Bitmap btmap;
}
