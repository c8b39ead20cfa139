/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (not served here): picking goes
 * through the system picker (see PictureSelectionModel), obtainMultipleResult turns its answer into
 * LocalMedia, and the external previews hand the file to whatever app views that kind of media. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    /** Longest side of a compressed copy, in pixels. */
    private static final int MAX_SIDE = 1280;

    /** Settings of the last gallery request, read when its answer comes back. */
    static PictureSelectionModel pending;
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofAll(), ofImage(), ofVideo() or ofAudio(). */
    public PictureSelectionModel openGallery(int mimeType) {
        // The library's request opens its own in-app gallery screen; the model made here opens the
        // system picker instead.
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The media in a picker's answer: a list put under PictureConfig.EXTRA_RESULT_SELECTION, else the
     * answer's clip data or data Uri. Media chosen before (selectionMedia) come first; the whole is cut
     * to the request's maxSelectNum. Never null.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable carried = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (carried instanceof List) {
            result.addAll((List<LocalMedia>) carried);
            return result;
        }
        // Past this point the stub differs from the library, which returns only the list under
        // EXTRA_RESULT_SELECTION, or an empty one: here the system picker's clip data or data Uri
        // is read, earlier selectionMedia go first and the total stops at maxSelectNum.
        PictureSelectionModel request = pending;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (request != null) {
            result.addAll(request.selected);
        }
        int max = request != null ? request.maxSelectNum : Integer.MAX_VALUE;
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            result.add(toMedia(uris.get(i), request != null && request.compress, i));
        }
        return result;
    }

    /**
     * The library opens its own preview screen that pages through the whole list; this stub hands
     * only the file at position to an outside viewer app.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = TextUtils.isEmpty(media.getPath()) ? media.getCompressPath() : media.getPath();
        view(path, "image/*");
    }

    /**
     * The library plays the video in its own player screen; this stub hands it to an outside app.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No viewer app, or a file:// address refused by the platform.
            Log.w(TAG, "cannot show " + path, e);
        }
    }

    private static LocalMedia toMedia(Uri uri, boolean compress, int index) {
        LocalMedia media = new LocalMedia();
        boolean isFile = ContentResolver.SCHEME_FILE.equals(uri.getScheme());
        media.setPath(isFile ? uri.getPath() : uri.toString());
        String type = null;
        if (appContext != null && !isFile) {
            type = appContext.getContentResolver().getType(uri);
        }
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        media.setPictureType(type != null ? type : "image/jpeg");
        if (compress && appContext != null && media.getPictureType().startsWith("image")) {
            try {
                media.setCompressPath(compress(appContext, uri, index));
            } catch (IOException e) {
                Log.w(TAG, "cannot compress " + uri, e);
            }
        }
        return media;
    }

    /** Writes a JPEG copy no larger than MAX_SIDE on its longest side into the cache folder. */
    private static String compress(Context context, Uri uri, int index) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
