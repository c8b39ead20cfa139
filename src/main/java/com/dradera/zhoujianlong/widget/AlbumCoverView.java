package com.dradera.zhoujianlong.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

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
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap cover;
    private float angle;
    private ValueAnimator rotator;
    private boolean running;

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
        placeholderPaint.setColor(ContextCompat.getColor(context, R.color.widget_cover_placeholder));
    }

    /**
     * The round cover drawn in the middle of the record; null shows a grey label instead.
     */
    public void setCoverBitmap(Bitmap bitmap) {
        cover = bitmap;
        coverPaint.setShader(bitmap == null ? null
                : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    /** Starts (or resumes) turning the record. */
    public void start() {
        running = true;
        if (rotator == null) {
            rotator = ValueAnimator.ofFloat(0f, 360f);
            rotator.setDuration(TURN_MILLIS);
            rotator.setRepeatCount(ValueAnimator.INFINITE);
            rotator.setInterpolator(new LinearInterpolator());
            rotator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angle = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!rotator.isStarted()) {
            rotator.start();
            rotator.setCurrentPlayTime((long) (angle / 360f * TURN_MILLIS));
        } else if (rotator.isPaused()) {
            rotator.resume();
        }
    }

    /** Stops the record at its current angle. */
    public void pause() {
        running = false;
        if (rotator != null && rotator.isRunning()) {
            rotator.pause();
        }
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
        if (cover == null) {
            canvas.drawCircle(cx, cy, coverRadius, placeholderPaint);
            return;
        }
        float scale = 2 * coverRadius / Math.min(cover.getWidth(), cover.getHeight());
        shaderMatrix.reset();
        shaderMatrix.setTranslate(-cover.getWidth() / 2f, -cover.getHeight() / 2f);
        shaderMatrix.postScale(scale, scale);
        shaderMatrix.postRotate(angle);
        shaderMatrix.postTranslate(cx, cy);
        coverPaint.getShader().setLocalMatrix(shaderMatrix);
        canvas.drawCircle(cx, cy, coverRadius, coverPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotator != null) {
            rotator.cancel();
            rotator = null;
        }
        super.onDetachedFromWindow();
    }
}
