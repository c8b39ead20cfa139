/* Stand-in for com.hjq.xtoast.XToast (getActivity/XToast, in the locally changed form this app uses; not served
 * here): a floating window added through the WindowManager. Made from an Activity it floats over that activity;
 * made from any other Context (the Application) it is a system overlay window. */
package com.hjq.xtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.xtoast.draggable.BaseDraggable;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWindowParams;
    private final DecorView mDecorView;
    private BaseDraggable mDraggable;
    private boolean mShow;

    public XToast(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDecorView = new DecorView(context);
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.gravity = Gravity.CENTER;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (context instanceof Activity) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    public X setView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDecorView.removeAllViews();
        mDecorView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (X) this;
    }

    public X setGravity(int gravity) {
        mWindowParams.gravity = gravity;
        update();
        return (X) this;
    }

    public X setWidth(int width) {
        mWindowParams.width = width;
        update();
        return (X) this;
    }

    public X setHeight(int height) {
        mWindowParams.height = height;
        update();
        return (X) this;
    }

    /**
     * From now on every touch on the window goes to draggable (the content's own clicks no longer fire).
     */
    public X setDraggable(BaseDraggable draggable) {
        mDraggable = draggable;
        if (draggable != null) {
            draggable.start(this);
        }
        return (X) this;
    }

    public boolean isShow() {
        return mShow;
    }

    public X show() {
        if (mShow) {
            update();
        } else {
            mWindowManager.addView(mDecorView, mWindowParams);
            mShow = true;
        }
        return (X) this;
    }

    public X cancel() {
        if (mShow) {
            mWindowManager.removeViewImmediate(mDecorView);
            mShow = false;
        }
        return (X) this;
    }

    /**
     * Applies changed window params to a window that is showing.
     */
    public X update() {
        if (mShow) {
            mWindowManager.updateViewLayout(mDecorView, mWindowParams);
        }
        return (X) this;
    }

    public Context getContext() {
        return mContext;
    }

    public View getDecorView() {
        return mDecorView;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return mWindowParams;
    }

    /** The window's root: hands all touches to the draggable (if any) before the content sees them. */
    private final class DecorView extends FrameLayout {

        DecorView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mDraggable != null || super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mDraggable != null) {
                return mDraggable.onTouch(this, event);
            }
            return super.onTouchEvent(event);
        }
    }
}
