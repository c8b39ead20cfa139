/* Stand-in for Fresco's GenericDraweeHierarchyBuilder (Fresco can't start under Robolectric). */
package com.facebook.drawee.generic;

import android.content.res.Resources;

public class GenericDraweeHierarchyBuilder {

    private int fadeDuration = 300;

    /**
     * The Resources argument is ignored in this stub, unlike Fresco's builder, which uses it for
     * its default drawables.
     */
    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(fadeDuration);
    }
}
