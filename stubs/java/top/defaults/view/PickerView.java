/* Stand-in for top.defaults.view.PickerView (not served here): a wheel-like View that draws its items in rows,
 * the selected one in the middle row; dragging scrolls the rows, and on release it settles on the nearest
 * item and reports it to the OnItemSelectedListener. */
package top.defaults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {

    private static final int VISIBLE_ROWS = 5;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_DIM_COLOR = 0xFFAAAAAA;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private List<? extends PickerItem> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mSelectedPosition;
    /** Current drag offset in px; positive means the rows moved down. */
    private float mOffsetY;
    private float mLastY;

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density);
        mTextPaint.setTextSize(18 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(density);
    }

    /**
     * Shows items and reports each settled selection to listener.
     */
    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        mItems = items == null ? new ArrayList<T>() : items;
        mListener = listener;
        mSelectedPosition = 0;
        mOffsetY = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (mItems.isEmpty()) {
            return;
        }
        mSelectedPosition = Math.max(0, Math.min(position, mItems.size() - 1));
        mOffsetY = 0;
        notifySelected();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void notifySelected() {
        if (mListener != null && mSelectedPosition < mItems.size()) {
            mListener.onItemSelected(mItems.get(mSelectedPosition));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mItemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = mSelectedPosition - half; i <= mSelectedPosition + half; i++) {
            if (i < 0 || i >= mItems.size()) {
                continue;
            }
            float rowCenter = centerY + (i - mSelectedPosition) * mItemHeight + mOffsetY;
            boolean middle = Math.abs(rowCenter - centerY) < mItemHeight / 2f;
            mTextPaint.setColor(middle ? TEXT_COLOR : TEXT_DIM_COLOR);
            String text = mItems.get(i).getText();
            canvas.drawText(text == null ? "" : text, centerX, rowCenter + baselineShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffsetY += event.getY() - mLastY;
                mLastY = event.getY();
                // Each full row of travel moves the selection by one; the rest stays as offset.
                while (mOffsetY > mItemHeight / 2f && mSelectedPosition > 0) {
                    mSelectedPosition--;
                    mOffsetY -= mItemHeight;
                }
                while (mOffsetY < -mItemHeight / 2f && mSelectedPosition < mItems.size() - 1) {
                    mSelectedPosition++;
                    mOffsetY += mItemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // In this stub, releasing the finger drops any leftover offset and jumps straight
                // to the selected row, reporting it at once with no fling or settling animation.
                // The library's PickerView keeps scrolling with the release speed and reports the
                // item only after it settles.
                mOffsetY = 0;
                notifySelected();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
