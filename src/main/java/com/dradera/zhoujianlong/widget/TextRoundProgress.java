/*
 * Every size is derived on each draw from the smaller side of the padded area: the stroke width,
 * the ring radius and the text size. For a 108px square at density 3, the stroke is max(6, 9) = 9,
 * the radius is 49.5 and the text is 27px. setProgress is the only way to change the value, and it
 * redraws.
 */
package com.dradera.zhoujianlong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dradera.zhoujianlong.R;

/**
 * Small ring that shows a percentage: a grey track, an accent arc from the top going clockwise
 * and the number with "%" in the middle.
 */
public class TextRoundProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    /**
     * Kept within 0..100 by setProgress and starts at 0.
     */
    private int progress;

    public TextRoundProgress(Context context) {
        this(context, null);
    }

    public TextRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.widget_progress_track));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.widget_accent));
        textPaint.setColor(ContextCompat.getColor(context, R.color.widget_accent));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress percent, 0..100 (values outside are clamped)
     */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(36 * density);
        setMeasuredDimension(resolveSize(fallback, widthMeasureSpec), resolveSize(fallback, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(contentWidth, contentHeight);
        if (size <= 0) {
            return;
        }
        // Stroke is at least 2dp, otherwise one twelfth of the side.
        float stroke = Math.max(density * 2, size / 12f);
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // The stroke is centred on the circle, so half of it is taken off each side to keep the
        // ring inside the content square.
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawCircle(cx, cy, radius, trackPaint);
        // At 0 only the track is drawn.
        if (progress > 0) {
            // Starting at -90 degrees puts the start at the top; a positive sweep goes clockwise,
            // e.g. 25 percent sweeps 90 degrees to the right side.
            canvas.drawArc(oval, -90f, 360f * progress / 100f, false, arcPaint);
        }
        textPaint.setTextSize(size / 4f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the average of ascent and descent from cy centres the
        // text vertically.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
