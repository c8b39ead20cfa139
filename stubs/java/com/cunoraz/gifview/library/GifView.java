/* Stand-in for com.cunoraz.gifview.library.GifView (not served here): instead of decoding a GIF, it draws a
 * small three-bar "now playing" indicator whose bars move while playing and stand still while paused. */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private static final int BARS = 3;
    private static final long PERIOD_MS = 900;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPlaying = true;
    /** Animation time shown while paused, and the base the running time continues from. */
    private long mElapsed;
    private long mStartUptime = SystemClock.uptimeMillis();

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFFFFA55D);
    }

    public void play() {
        if (!mPlaying) {
            mPlaying = true;
            mStartUptime = SystemClock.uptimeMillis() - mElapsed;
            invalidate();
        }
    }

    public void pause() {
        if (mPlaying) {
            mPlaying = false;
            mElapsed = SystemClock.uptimeMillis() - mStartUptime;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always asks for a 16dp square within the measure specs, where the library sizes itself
        // to the decoded GIF.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPlaying) {
            mElapsed = SystemClock.uptimeMillis() - mStartUptime;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / BARS;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BARS; i++) {
            double phase = 2 * Math.PI * (mElapsed % PERIOD_MS) / PERIOD_MS + i * 2 * Math.PI / BARS;
            float level = 0.3f + 0.7f * (float) (0.5 + 0.5 * Math.sin(phase));
            float left = getPaddingLeft() + i * slot + slot * 0.2f;
            canvas.drawRect(left, bottom - height * level, left + slot * 0.6f, bottom, mPaint);
        }
        if (mPlaying) {
            postInvalidateOnAnimation();
        }
    }
}
