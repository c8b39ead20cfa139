/*
 * An EditText capped at six numeric characters that draws boxes instead of its text. Every edit
 * passes through the TextWatcher, which redraws and hands the whole text to the listener.
 * onSelectionChanged pins the caret to the end, so digits are only added or deleted at the end.
 * onDraw then puts character i into box i, and isComplete checks the same length the LengthFilter
 * caps.
 */
package com.dradera.zhoujianlong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dradera.zhoujianlong.R;

/**
 * Verification-code input: a row of boxes, one digit in each. It is an EditText underneath, so
 * the number keyboard, delete and paste work as usual; only the drawing is its own. The box for
 * the next digit is outlined in the accent colour.
 */
public class CodeInputView extends AppCompatEditText {

    /** Digits in a code. */
    private static final int CODE_LENGTH = 6;

    public interface OnTextChangListener {
        /** Called after every change with the digits entered so far. */
        void afterTextChanged(String text);
    }

    /**
     * Reused for every box on every draw, so onDraw allocates no RectF.
     */
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final int normalColor;
    private final int activeColor;
    private final float density;
    private OnTextChangListener listener;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scales the stroke width, box gap, corner radius and minimum height from dp to pixels.
        density = context.getResources().getDisplayMetrics().density;
        normalColor = ContextCompat.getColor(context, R.color.widget_code_box);
        activeColor = ContextCompat.getColor(context, R.color.widget_accent);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.widget_text_dark));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * context.getResources().getDisplayMetrics().scaledDensity);

        // The plain background and caret are removed because onDraw never calls super; the boxes
        // and digits it draws are all that shows.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text beyond six characters is cut off, so the length never passes
        // CODE_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A redraw is needed here because which boxes hold digits, and which is
                // highlighted, depend on the text length.
                invalidate();
                if (listener != null) {
                    listener.afterTextChanged(s.toString());
                }
            }
        });
    }

    public void setListener(OnTextChangListener listener) {
        this.listener = listener;
    }

    /** true once every box holds a digit. */
    public boolean isComplete() {
        return getText() != null && getText().length() == CODE_LENGTH;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        int end = getText() == null ? 0 : getText().length();
        // Any other selection, such as a tap putting the caret at 2 of 4 digits, is moved to the
        // end. setSelection calls this method again with the end, and that call reaches super.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minHeight = Math.round(48 * density);
        // Without an exact height, the view grows to at least 48 dp, still bounded by the parent's
        // limit through resolveSize.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(minHeight, heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = 8 * density;
        // Box size is the smaller of the content height and an equal share of the width after five
        // gaps. For example, at density 2 with 300 px width and 100 px height, the gap is 16 px
        // and the box is (300 − 80) / 6 ≈ 36.7 px.
        float boxSize = Math.min(height, (width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH);
        if (boxSize <= 0) {
            return;
        }
        // The row of boxes is centred in the view.
        float rowWidth = boxSize * CODE_LENGTH + gap * (CODE_LENGTH - 1);
        float startX = left + (width - rowWidth) / 2f;
        float boxTop = top + (height - boxSize) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the glyph's vertical middle lands on the box centre, since ascent
        // is negative and descent positive.
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;
        // Insets each box by half the stroke so the whole outline stays inside the box's square.
        float half = boxPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = startX + i * (boxSize + gap);
            box.set(x + half, boxTop + half, x + boxSize - half, boxTop + boxSize - half);
            // Only the box at index text.length(), the next to fill, gets the accent colour, and
            // only while focused; with all six digits entered, no box is highlighted.
            boxPaint.setColor(i == text.length() && isFocused() ? activeColor : normalColor);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), box.centerY() + baselineOffset, textPaint);
            }
        }
    }
}
