/* Stand-in for Fresco's ResizeOptions (Fresco can't start under Robolectric). */
package com.facebook.imagepipeline.common;

public class ResizeOptions {

    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
