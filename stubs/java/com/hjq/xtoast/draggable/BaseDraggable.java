/* Stand-in for com.hjq.xtoast.draggable.BaseDraggable of XToast (not served here): moves a showing XToast
 * window to follow touches. */
package com.hjq.xtoast.draggable;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hjq.xtoast.XToast;

public abstract class BaseDraggable implements View.OnTouchListener {

    private XToast<?> mToast;

    public void start(XToast<?> toast) {
        mToast = toast;
    }

    protected XToast<?> getXToast() {
        return mToast;
    }

    protected View getRootView() {
        return mToast.getDecorView();
    }

    /**
     * Puts the window's top-left corner at (x, y) screen px.
     */
    protected void updateLocation(float x, float y) {
        WindowManager.LayoutParams params = mToast.getWindowParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = (int) x;
        params.y = (int) y;
        mToast.update();
    }
}
