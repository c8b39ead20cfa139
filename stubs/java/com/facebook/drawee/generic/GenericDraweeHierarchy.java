/* Stand-in for Fresco's GenericDraweeHierarchy (Fresco can't start under Robolectric): the fade duration. */
package com.facebook.drawee.generic;

public class GenericDraweeHierarchy {

    final int fadeDuration;

    GenericDraweeHierarchy(int fadeDuration) {
        this.fadeDuration = fadeDuration;
    }
}
