/* Stand-in for Fresco's ImageRequest (Fresco can't start under Robolectric): the source and its size. */
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {

    private final Uri source;
    private final ResizeOptions resizeOptions;

    ImageRequest(Uri source, ResizeOptions resizeOptions) {
        this.source = source;
        this.resizeOptions = resizeOptions;
    }

    public Uri getSourceUri() {
        return source;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }
}
