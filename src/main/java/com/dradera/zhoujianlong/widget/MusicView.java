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
 * The round cover of the playing album, used as the mini player entry (home bottom bar and the
 * floating window). It turns slowly while the player plays and stops where it is when paused.
 * The owner sets the cover, the play state and what a tap does.
 */
public class MusicView extends View {

    /** One full turn of the cover while playing. */
    private static final long TURN_MILLIS = 12000L;

    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap cover;
    private float angle;
    private ValueAnimator rotator;
    private boolean playing;

    public MusicView(Context context) {
        this(context, null);
    }

    public MusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        placeholderPaint.setColor(ContextCompat.getColor(context, R.color.widget_cover_placeholder));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.widget_cover_ring));
        ringPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    /**
     * Shows the given cover; null leaves the grey placeholder disc.
     */
    public void setImageBitmap(Bitmap bitmap) {
        cover = bitmap;
        if (bitmap != null) {
            coverPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            coverPaint.setShader(null);
        }
        invalidate();
    }

    /**
     * true: the cover turns (playing); false: it stops at its current angle (paused).
     */
    public void setPlayAnimatorStatus(boolean isPlaying) {
        playing = isPlaying;
        if (isPlaying) {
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
        } else if (rotator != null && rotator.isRunning()) {
            rotator.pause();
        }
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
        if (cover == null) {
            canvas.drawCircle(cx, cy, radius, placeholderPaint);
        } else {
            // Scale the cover to cover the disc, centred, then turn it by the current angle.
            float scale = 2 * radius / Math.min(cover.getWidth(), cover.getHeight());
            shaderMatrix.reset();
            shaderMatrix.setTranslate(-cover.getWidth() / 2f, -cover.getHeight() / 2f);
            shaderMatrix.postScale(scale, scale);
            shaderMatrix.postRotate(angle);
            shaderMatrix.postTranslate(cx, cy);
            coverPaint.getShader().setLocalMatrix(shaderMatrix);
            canvas.drawCircle(cx, cy, radius, coverPaint);
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            setPlayAnimatorStatus(true);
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
