package com.dradera.zhoujianlong.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * GridLayoutManager for a grid placed inside a scrolling page: with a wrap_content size it
 * measures every item, so the RecyclerView is as tall (or, horizontally, as wide) as all its
 * rows together and the outer page does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int paddingMain = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int paddingCross = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int spanCount = getSpanCount();
        int itemCount = state.getItemCount();

        // Across the scroll axis the grid takes the size it is given and splits it into equal
        // spans; with no size given, it is as wide as its widest row.
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossMode = View.MeasureSpec.getMode(crossSpec);
        int crossSize = View.MeasureSpec.getSize(crossSpec);
        int spanSpec = crossMode == View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(Math.max(0, crossSize - paddingCross) / spanCount,
                View.MeasureSpec.EXACTLY);

        int mainTotal = 0;
        int rowMain = 0;
        int rowCross = 0;
        int maxCross = 0;
        for (int i = 0; i < itemCount; i++) {
            int[] size = measureItem(recycler, i, spanSpec, vertical);
            if (size == null) {
                continue;
            }
            rowMain = Math.max(rowMain, size[0]);
            rowCross += size[1];
            if (i % spanCount == spanCount - 1 || i == itemCount - 1) {
                mainTotal += rowMain;
                maxCross = Math.max(maxCross, rowCross);
                rowMain = 0;
                rowCross = 0;
            }
        }

        int main = resolveMain(vertical ? heightSpec : widthSpec, mainTotal + paddingMain);
        int cross = crossMode == View.MeasureSpec.UNSPECIFIED ? maxCross + paddingCross : crossSize;
        int width = vertical ? cross : main;
        int height = vertical ? main : cross;
        setMeasuredDimension(width, height);
    }

    /** Along the scroll axis: all rows, but never past a given size. */
    private static int resolveMain(int spec, int content) {
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(content, size);
        }
        return content;
    }

    /**
     * Measures item {@code position}: {0: size along the scroll axis, 1: size across it}, both
     * with margins; null when the item can't be fetched.
     */
    private int[] measureItem(RecyclerView.Recycler recycler, int position, int spanSpec, boolean vertical) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int freeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (vertical) {
            int childWidthSpec = ViewGroup.getChildMeasureSpec(spanSpec, p.leftMargin + p.rightMargin, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(freeSpec, p.topMargin + p.bottomMargin, p.height);
            view.measure(childWidthSpec, childHeightSpec);
        } else {
            int childWidthSpec = ViewGroup.getChildMeasureSpec(freeSpec, p.leftMargin + p.rightMargin, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(spanSpec, p.topMargin + p.bottomMargin, p.height);
            view.measure(childWidthSpec, childHeightSpec);
        }
        int w = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        int h = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
        recycler.recycleView(view);
        return vertical ? new int[]{h, w} : new int[]{w, h};
    }
}
