package com.dradera.zhoujianlong.widget.addialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dradera.zhoujianlong.R;

/**
 * Popup that shows a given content view in the middle of a dimmed screen, with a round close
 * button on its top-right corner. Sizes and margins are in dp. Set it up with the chained
 * setters, then {@link #show()}; {@link #close()} takes it down.
 */
public class AdDialog {

    /** Where the close button sits. */
    public enum ViewType {
        /** On the content's top-right corner, half over it. */
        BLEND
    }

    private final Context context;
    private final View contentView;
    private final ViewType viewType;
    private final float density;
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean overScreen;
    private int closeButtonImg = android.R.drawable.ic_menu_close_clear_cancel;
    private View.OnClickListener closeButtonListener;
    private boolean showCloseButton = true;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;

    public AdDialog(Context context, View contentView, ViewType viewType) {
        this.context = context;
        this.contentView = contentView;
        this.viewType = viewType;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public AdDialog setContentView_Margin_Top(int dp) {
        marginTop = dp;
        return this;
    }

    public AdDialog setContentView_Margin_Bottom(int dp) {
        marginBottom = dp;
        return this;
    }

    public AdDialog setContentView_Margin_Left(int dp) {
        marginLeft = dp;
        return this;
    }

    public AdDialog setContentView_Margin_Right(int dp) {
        marginRight = dp;
        return this;
    }

    public AdDialog setContentViewWidth(int dp) {
        contentWidth = dp;
        return this;
    }

    public AdDialog setContentViewHeight(int dp) {
        contentHeight = dp;
        return this;
    }

    /**
     * false keeps the content inside the screen (less the margins), shrinking it when it is
     * bigger; true keeps the size asked for even past the screen edge.
     */
    public AdDialog setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdDialog setCloseButtonImg(int drawableRes) {
        closeButtonImg = drawableRes;
        return this;
    }

    /** Runs after the close button has closed the dialog. */
    public AdDialog setCloseButtonListener(View.OnClickListener listener) {
        closeButtonListener = listener;
        return this;
    }

    public AdDialog setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    /** A touch on the dimmed area around the content closes the dialog when true. */
    public AdDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.WidgetDialog);
            dialog.setContentView(buildRoot());
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
        dialog.show();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private View buildRoot() {
        FrameLayout root = new FrameLayout(context);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canceledOnTouchOutside) {
                    close();
                }
            }
        });

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = toPx(contentWidth);
        int height = toPx(contentHeight);
        if (!overScreen) {
            int maxWidth = dm.widthPixels - dp(marginLeft + marginRight);
            int maxHeight = dm.heightPixels - dp(marginTop + marginBottom);
            if (width > maxWidth) {
                width = maxWidth;
            }
            if (height > maxHeight) {
                height = maxHeight;
            }
        }

        // The content and the close button share a box, so the button follows the content.
        FrameLayout box = new FrameLayout(context);
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        boxParams.setMargins(dp(marginLeft), dp(marginTop), dp(marginRight), dp(marginBottom));
        root.addView(box, boxParams);

        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Taps on the content stay there instead of reaching the outside handler.
        contentView.setClickable(true);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(width, height);
        box.addView(contentView, contentParams);

        if (showCloseButton) {
            int buttonSize = dp(32);
            if (viewType == ViewType.BLEND) {
                // Room of half a button on every side, so the button can sit centred on the
                // content's corner and still take touches, and the content stays centred.
                int half = buttonSize / 2;
                contentParams.setMargins(half, half, half, half);
            }
            ImageView closeButton = new ImageView(context);
            closeButton.setImageResource(closeButtonImg);
            closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (closeButtonListener != null) {
                        closeButtonListener.onClick(v);
                    }
                }
            });
            box.addView(closeButton, new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    /** dp to px, leaving MATCH_PARENT / WRAP_CONTENT as they are. */
    private int toPx(int size) {
        return size < 0 ? size : dp(size);
    }

    private int dp(int value) {
        return Math.round(value * density);
    }
}
