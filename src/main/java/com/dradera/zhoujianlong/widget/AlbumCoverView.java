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
 * The record on the album player page: a dark disc with a few grooves and the round album
 * cover in its middle. start() turns it, pause() stops it where it is.
 */
public class AlbumCoverView extends View {

    /** One full turn of the record. */
    private static final long TURN_MILLIS = 20000L;
    /** Cover radius as a part of the disc radius. */
    private static final float COVER_RATIO = 0.66f;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint groovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TurningCover cover = new TurningCover(this, TURN_MILLIS);

    public AlbumCoverView(Context context) {
        this(context, null);
    }

    public AlbumCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        discPaint.setColor(ContextCompat.getColor(context, R.color.widget_disc));
        groovePaint.setStyle(Paint.Style.STROKE);
        groovePaint.setColor(ContextCompat.getColor(context, R.color.widget_disc_groove));
        groovePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * The round cover drawn in the middle of the record; null shows a grey label instead.
     */
    public void setCoverBitmap(Bitmap bitmap) {
        cover.setBitmap(bitmap);
    }

    /** Starts (or resumes) turning the record. */
    public void start() {
        cover.setTurning(true);
    }

    /** Stops the record at its current angle. */
    public void pause() {
        cover.setTurning(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the two sizes it may take.
        int fallback = Math.round(240 * getResources().getDisplayMetrics().density);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = Math.min(height, width);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float coverRadius = radius * COVER_RATIO;

        canvas.drawCircle(cx, cy, radius, discPaint);
        for (float r = coverRadius + (radius - coverRadius) / 4f; r < radius; r += (radius - coverRadius) / 4f) {
            canvas.drawCircle(cx, cy, r, groovePaint);
        }
        cover.draw(canvas, cx, cy, coverRadius);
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
