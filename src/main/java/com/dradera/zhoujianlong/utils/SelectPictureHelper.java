package com.dradera.zhoujianlong.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker for images. The picks come back in the caller's onActivityResult under
 * the given request code and are read with PictureSelector.obtainMultipleResult; they are
 * compressed, so getCompressPath() is set.
 */
public class SelectPictureHelper {
    public static final int REQUEST_CODE_ONE = 188;
    public static final int REQUEST_CODE_TWO = 189;
    public static final int REQUEST_CODE_THREE = 190;

    /**
     * 打开相册选择图片
     *
     * @param maxSelect   最多可选几张，1为单选
     * @param selected    已选的图片，打开时保持选中；可为null
     * @param requestCode 结果回调的请求码
     */
    public static void openGallery(Activity activity, int maxSelect, List<LocalMedia> selected, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelect)
                .compress(true)
                .selectionMedia(selected)
                .forResult(requestCode);
    }
}
