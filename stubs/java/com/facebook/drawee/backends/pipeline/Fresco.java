/* Stand-in for Fresco 1.13's entry point: the served Fresco loads native libraries through SoLoader, which
 * can't start under Robolectric. Images are loaded by SimpleDraweeView through Glide instead. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;

public class Fresco {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /**
     * The config is ignored and nothing is loaded; only the flag is set.
     */
    public static void initialize(Context context, ImagePipelineConfig config) {
        initialized = true;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        if (!initialized) {
            throw new NullPointerException("Fresco was not initialized!");
        }
        return new PipelineDraweeControllerBuilder();
    }

    public static class PipelineDraweeControllerBuilder {
        private ImageRequest request;

        public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
            this.request = request;
            return this;
        }

        public PipelineDraweeControllerBuilder setOldController(DraweeController old) {
            return this;
        }

        /**
         * The listener is dropped, so none of its callbacks ever fire, unlike in Fresco.
         */
        public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<?> listener) {
            return this;
        }

        public DraweeController build() {
            return new DraweeController(request);
        }
    }
}
