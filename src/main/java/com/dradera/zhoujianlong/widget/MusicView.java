package com.dradera.zhoujianlong.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dradera.zhoujianlong.R;

/**
 * The round cover of the playing album, used as the mini player entry (home bottom bar and the
 * floating window). It turns slowly while the player plays and stops where it is when paused.
 * The owner sets the cover, the play state and what a tap does.
 */
public class MusicView extends View {

    /** One full turn of the cover while playing. */
    private static final long TURN_MILLIS = 12000L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TurningCover cover = new TurningCover(this, TURN_MILLIS);

    public MusicView(Context context) {
        this(context, null);
    }

    public MusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.widget_cover_ring));
        ringPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    /**
     * Shows the given cover; null leaves the grey placeholder disc.
     */
    public void setImageBitmap(Bitmap bitmap) {
        cover.setBitmap(bitmap);
    }

    /**
     * true: the cover turns (playing); false: it stops at its current angle (paused).
     */
    public void setPlayAnimatorStatus(boolean isPlaying) {
        cover.setTurning(isPlaying);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - ringPaint.getStrokeWidth() / 2f;
        if (radius <= 0) {
            return;
        }
        cover.draw(canvas, cx, cy, radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        cover.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        cover.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }
}
