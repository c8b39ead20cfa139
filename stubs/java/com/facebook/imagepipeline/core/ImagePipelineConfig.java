/* Stand-in for Fresco's ImagePipelineConfig (Fresco can't start under Robolectric): Glide decodes. */
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
