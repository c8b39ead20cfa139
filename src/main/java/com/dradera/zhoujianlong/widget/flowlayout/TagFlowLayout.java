/*
 * Turns each adapter item into one child view, in adapter order. All children are rebuilt whenever
 * setAdapter runs or the attached adapter reports a change through onDataChanged. Each tag's click
 * handler passes its own position to whichever listener is set at tap time.
 */
package com.dradera.zhoujianlong.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link FlowLayout} filled from a {@link TagAdapter}: one child per item, taps reported with
 * the item's position. A tag view that comes without margin layout params (not inflated into
 * the layout) gets 5dp on each side.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /** @return true when the tap was handled */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Detaching the old adapter stops its notifyDataChanged from rebuilding this layout. A null
     * adapter just empties the layout.
     */
    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        onDataChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        // A rebuild starts from nothing, so every data change recreates all tag views.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // This is 5dp in pixels; for example, density 1.5 gives 7.5, which rounds to 8.
        int defaultMargin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // addView refuses a view that still has a parent, as a reused view from the adapter
            // might.
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            MarginLayoutParams lp;
            if (params instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) params;
            } else {
                // Only width and height carry over into the new MarginLayoutParams. A tag with no
                // params at all wraps its content.
                lp = params == null ? (MarginLayoutParams) generateDefaultLayoutParams()
                        : new MarginLayoutParams(params);
                lp.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            }
            // A final copy of i, so each click listener keeps its own position.
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView, lp);
        }
    }
}
