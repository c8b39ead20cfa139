/*
 * Play state is not stored here: onDraw asks AudioPlayer.get().isPlaying() on every draw, and the
 * view registers itself as a player listener only while it is attached to a window, so each start,
 * pause or track change triggers a redraw. Touch handling records the finger and the translation
 * at ACTION_DOWN, turns into a drag once the finger passes the touch slop, and moves the button by
 * translation kept inside the parent. A touch that ends without a drag goes through performClick,
 * which toggles play and pause only when the player has a current track.
 */
package com.dradera.zhoujianlong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.service.OnPlayerEventListener;

/**
 * Floating player button that BaseActivity can lay over a screen: a round button that shows a
 * pause sign while the player plays and a play sign otherwise. A tap plays or pauses the current
 * audio; dragging moves the button within its parent.
 */
public class PlayerNewMenu extends View implements OnPlayerEventListener {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    /**
     * Preferred size of 48dp in pixels; at density 3 this is 144px.
     */
    private final int size;
    private final int touchSlop;
    /**
     * Captured at ACTION_DOWN; each move is measured from here rather than from the previous
     * event, so a position clamped at the parent's edge does not lose the finger's offset.
     */
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    /**
     * Set once the finger passes the touch slop and kept until the next ACTION_DOWN; while it is
     * set, the release does not count as a tap.
     */
    private boolean dragging;

    public PlayerNewMenu(Context context) {
        super(context);
        size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        circlePaint.setColor(ContextCompat.getColor(context, R.color.widget_accent));
        signPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact size the given size wins; with AT_MOST the smaller of 144px (at density 3)
        // and the limit is used.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the smaller side, so the circle fits in a view that is not square.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, r, circlePaint);
        // s is half the height of the sign, e.g. r = 72 gives s = 32.4; the two bars are 0.55s
        // wide with outer edges at 0.75s either side of the centre, leaving a 0.4s gap.
        float s = r * 0.45f;
        if (AudioPlayer.get().isPlaying()) {
            float barWidth = s * 0.55f;
            canvas.drawRect(cx - s * 0.75f, cy - s, cx - s * 0.75f + barWidth, cy + s, signPaint);
            canvas.drawRect(cx + s * 0.75f - barWidth, cy - s, cx + s * 0.75f, cy + s, signPaint);
        } else {
            // The Path is reused for every draw, so it must be reset or the new points would be
            // added to the old ones.
            triangle.reset();
            triangle.moveTo(cx - s * 0.6f, cy - s);
            triangle.lineTo(cx + s, cy);
            triangle.lineTo(cx - s * 0.6f, cy + s);
            triangle.close();
            canvas.drawPath(triangle, signPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based and do not move with the view's own
                // translation, unlike getX and getY.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
                setPressed(true);
                // Returning true for ACTION_DOWN is what makes the later move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // For example, with a slop of 24 a move of (15, 20) is 25 away from the down
                // point, so dragging starts.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    // New translation is the translation at down plus the total finger offset.
                    moveInsideParent(downTranslationX + dx, downTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    // Only a touch that never became a drag plays or pauses.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Keeps the whole button inside the parent's area. */
    private void moveInsideParent(float translationX, float translationY) {
        // getParent is null while the view is detached, and then no clamping is done.
        View parent = (View) getParent();
        if (parent != null) {
            // Allowed range is from -left to parentWidth - right; e.g. left 900, right 1044 in a
            // 1080-wide parent gives -900 to 36.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // The base call runs any click listener and the accessibility event first; without a
        // current track the tap does nothing to the player.
        if (AudioPlayer.get().getPlayMusic() != null) {
            AudioPlayer.get().playPause();
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener before detaching stops the player from holding on to a view that
        // has left the window.
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onChange(Music music) {
        // Redrawing makes onDraw read the play state again.
        invalidate();
    }

    @Override
    public void onPlayerStart() {
        invalidate();
    }

    @Override
    public void onPlayerPause() {
        invalidate();
    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
