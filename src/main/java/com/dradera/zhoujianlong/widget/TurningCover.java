/*
 * The angle field is shared by the animator, which writes it on every frame, and draw, which reads
 * it; pausing keeps it, and detaching throws the animator away but keeps the angle. When turning
 * is wanted again, a new animator starts at the play time that matches the saved angle, so the
 * cover goes on from where it stopped. The cover is drawn through a BitmapShader whose matrix
 * places the bitmap centre at the origin, scales it so its shorter side spans the diameter,
 * rotates it, then moves it to the circle centre.
 */
package com.dradera.zhoujianlong.widget;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dradera.zhoujianlong.R;

/**
 * A round album cover that turns, drawn by the view that owns it (AlbumCoverView, MusicView): the cover
 * fills a circle, turning while setTurning(true) and stopping at its angle when set false; a grey disc
 * stands in for a missing cover. The owner passes on its window attach and detach.
 */
final class TurningCover {

    private final View owner;
    private final long turnMillis;
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap cover;
    private float angle;
    private ValueAnimator rotator;
    /**
     * Remembers the last requested state so that attaching to a window again can start the
     * rotation anew.
     */
    private boolean turning;

    TurningCover(View owner, long turnMillis) {
        this.owner = owner;
        this.turnMillis = turnMillis;
        placeholderPaint.setColor(ContextCompat.getColor(owner.getContext(), R.color.widget_cover_placeholder));
    }

    void setBitmap(Bitmap bitmap) {
        cover = bitmap;
        // The shader is set or cleared together with cover, so draw can count on a shader whenever
        // cover is not null.
        coverPaint.setShader(bitmap == null ? null
                : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        owner.invalidate();
    }

    void setTurning(boolean turning) {
        this.turning = turning;
        if (!turning) {
            if (rotator != null && rotator.isRunning()) {
                // Pausing keeps the animator's position, and angle keeps its last value.
                rotator.pause();
            }
            return;
        }
        if (rotator == null) {
            rotator = ValueAnimator.ofFloat(0f, 360f);
            rotator.setDuration(turnMillis);
            rotator.setRepeatCount(ValueAnimator.INFINITE);
            rotator.setInterpolator(new LinearInterpolator());
            rotator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angle = (Float) animation.getAnimatedValue();
                    owner.invalidate();
                }
            });
        }
        if (!rotator.isStarted()) {
            rotator.start();
            // Restores the saved angle after starting; e.g. an angle of 90 with a 12000ms turn
            // seeks to 3000ms.
            rotator.setCurrentPlayTime((long) (angle / 360f * turnMillis));
        } else if (rotator.isPaused()) {
            rotator.resume();
        }
    }

    /** The cover, scaled to fill the circle, centred and turned by the current angle. */
    void draw(Canvas canvas, float cx, float cy, float radius) {
        if (cover == null) {
            canvas.drawCircle(cx, cy, radius, placeholderPaint);
            return;
        }
        // Scaling by the shorter side fills the circle; e.g. a 400x300 bitmap with radius 60
        // scales by 0.4 to 160x120.
        float scale = 2 * radius / Math.min(cover.getWidth(), cover.getHeight());
        shaderMatrix.reset();
        // Order matters: centring first makes the scale and rotation happen about the bitmap
        // centre.
        shaderMatrix.setTranslate(-cover.getWidth() / 2f, -cover.getHeight() / 2f);
        shaderMatrix.postScale(scale, scale);
        shaderMatrix.postRotate(angle);
        shaderMatrix.postTranslate(cx, cy);
        coverPaint.getShader().setLocalMatrix(shaderMatrix);
        canvas.drawCircle(cx, cy, radius, coverPaint);
    }

    void onAttachedToWindow() {
        if (turning) {
            // Builds a new animator, since detaching dropped the old one.
            setTurning(true);
        }
    }

    void onDetachedFromWindow() {
        if (rotator != null) {
            // Cancels and drops the animator so it stops updating a view that has left the window;
            // angle is kept for the next start.
            rotator.cancel();
            rotator = null;
        }
    }
}
