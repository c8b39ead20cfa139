/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureConfig (not served here): the extra
 * under which a result Intent may carry the picked media as an ArrayList<LocalMedia>. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
