/* Stand-in for Fresco's DraweeController (Fresco can't start under Robolectric): the image request it shows. */
package com.facebook.drawee.interfaces;

import com.facebook.imagepipeline.request.ImageRequest;

public class DraweeController {

    private final ImageRequest request;

    public DraweeController(ImageRequest request) {
        this.request = request;
    }

    public ImageRequest getImageRequest() {
        return request;
    }
}
