/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel (not served here): the
 * settings of one gallery request. forResult opens the system picker (ACTION_GET_CONTENT, or ACTION_PICK
 * where nothing answers that) for the caller's request code; PictureSelector.obtainMultipleResult then reads
 * the picker's answer with these settings. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    int maxSelectNum = 9;
    boolean compress;
    final List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Media already chosen: they stay at the front of the result, ahead of the newly picked ones. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        selected.clear();
        if (selectionMedia != null) {
            selected.addAll(selectionMedia);
        }
        return this;
    }

    /** When on, each picked picture also gets a smaller JPEG copy, found by LocalMedia.getCompressPath(). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.pending = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(typeFilter());
        if (mimeType == PictureMimeType.ofAll()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, collection());
            pick.setType(typeFilter());
            try {
                activity.startActivityForResult(pick, requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w("PictureSelector", "no gallery app answers " + typeFilter());
            }
        }
    }

    private String typeFilter() {
        if (mimeType == PictureMimeType.ofImage()) {
            return "image/*";
        }
        if (mimeType == PictureMimeType.ofVideo()) {
            return "video/*";
        }
        if (mimeType == PictureMimeType.ofAudio()) {
            return "audio/*";
        }
        return "*/*";
    }

    private Uri collection() {
        if (mimeType == PictureMimeType.ofVideo()) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (mimeType == PictureMimeType.ofAudio()) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
}
