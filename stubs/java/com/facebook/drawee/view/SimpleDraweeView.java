/* Stand-in for Fresco's SimpleDraweeView (Fresco can't start under Robolectric): an ImageView that loads its
 * picture through Glide. */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class SimpleDraweeView extends ImageView {

    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored, unlike Fresco, so a fade duration set on the hierarchy has no effect.
     */
    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
    }

    @Override
    public void setImageURI(Uri uri) {
        // Unlike Fresco, no controller is built here, so getController keeps returning the
        // previous one, or null.
        load(uri, null);
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        ImageRequest request = controller == null ? null : controller.getImageRequest();
        if (request != null) {
            load(request.getSourceUri(), request.getResizeOptions() == null ? null
                    : new RequestOptions().override(request.getResizeOptions().width, request.getResizeOptions().height));
        }
    }

    private void load(Uri uri, RequestOptions options) {
        if (options == null) {
            Glide.with(getContext()).load(uri).into(this);
        } else {
            Glide.with(getContext()).load(uri).apply(options).into(this);
        }
    }
}
