/*
 * Loads images into SimpleDraweeView widgets through Fresco. showThumb initializes Fresco once
 * with downsampling on, then requests the URL resized to the given size and reuses the view's old
 * controller. showPic only sets a fade duration and the URI, so Fresco must already be initialized
 * when it runs.
 */
package com.dradera.zhoujianlong.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtils {
    /**
     * Set after the first initialize, so later calls return at once.
     */
    private static boolean isInit = false;

    public static void showPic(SimpleDraweeView sdv, String urlOrPath, Resources res, int fadeDuration) {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(res)
                .setFadeDuration(fadeDuration)
                .build();
        sdv.setHierarchy(hierarchy);
        sdv.setImageURI(Uri.parse(urlOrPath));
    }

    /**
     * 加载缩略图
     *
     * @param simpleDraweeView simpleDraweeView
     * @param url              缩略图 URL
     */
    public static void showThumb(final SimpleDraweeView simpleDraweeView, final String url, int finalImageWidth, int finalImageHeight) {
        // 传 url 判断
        if (url == null || "".equals(url))
            return;
        // A null or empty URL, or a null view, returns before Fresco is touched, and the view
        // keeps its current image.
        if (simpleDraweeView == null)
            return;
        initialize(simpleDraweeView.getContext());
        // 设置图片裁剪
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(finalImageWidth, finalImageHeight))
                .build();
        // Passing the old controller lets Fresco reuse it instead of building a fresh one on every
        // call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<>())
                .build();
        simpleDraweeView.setController(controller);
    }

    public static void initialize(Context context) {
        if (isInit) return;
        // Downsampling lets ResizeOptions shrink decoded images in formats beyond JPEG.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
        isInit = true;
    }
}
