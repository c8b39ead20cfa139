/* Stand-in for com.hjq.xtoast.draggable.SpringDraggable of XToast, in the locally changed form this app uses
 * (not served here): the window follows the finger and, on release, springs to the nearer side edge of the
 * screen. A touch that does not move (a tap) is passed to the OnEventListener instead. */
package com.hjq.xtoast.draggable;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.hjq.xtoast.OnEventListener;

public class SpringDraggable extends BaseDraggable {

    private final OnEventListener mListener;
    private float mViewDownX;
    private float mViewDownY;
    private float mDownRawX;
    private float mDownRawY;
    private boolean mMoved;

    public SpringDraggable(OnEventListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mViewDownX = event.getX();
                mViewDownY = event.getY();
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (!mMoved && Math.abs(event.getRawX() - mDownRawX) <= slop
                        && Math.abs(event.getRawY() - mDownRawY) <= slop) {
                    return true;
                }
                mMoved = true;
                updateLocation(event.getRawX() - mViewDownX, event.getRawY() - mViewDownY - getStatusBarHeight());
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    if (mListener != null) {
                        mListener.onEvent();
                    }
                    return true;
                }
                springToSide(v, event.getRawX(), event.getRawY() - mViewDownY - getStatusBarHeight());
                return true;
            default:
                return true;
        }
    }

    private void springToSide(View v, float rawX, final float y) {
        int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
        float startX = rawX - mViewDownX;
        float endX = rawX < screenWidth / 2f ? 0 : screenWidth - v.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getXToast().isShow()) {
                    updateLocation((Float) animation.getAnimatedValue(), y);
                }
            }
        });
        animator.start();
    }

    private int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
