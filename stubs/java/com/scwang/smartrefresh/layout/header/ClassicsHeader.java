/* Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader of SmartRefreshLayout 1.1.x (not served here):
 * a two-line text header: the pull state, then the last update time written through the given DateFormat. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike the library's ClassicsHeader, a RelativeLayout with an arrow icon and a spinning progress
 * icon beside the text, this stub is one plain TextView that shows only the title line and the
 * last update line.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    private static final String TEXT_PULLING = "下拉可以刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_FINISH = "刷新完成";
    private static final String TEXT_FAILED = "刷新失败";

    private DateFormat mLastUpdateFormat = new SimpleDateFormat("'上次更新' M-d HH:mm", Locale.getDefault());
    private Date mLastTime = new Date();
    private String mTitle = TEXT_PULLING;

    public ClassicsHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * density));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.GRAY);
        updateText();
    }

    /**
     * The last update line becomes format.format(lastUpdateTime).
     */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        updateText();
        return this;
    }

    private void updateText() {
        setText(mTitle + "\n" + mLastUpdateFormat.format(mLastTime));
    }

    private void setTitle(String title) {
        if (!title.equals(mTitle)) {
            mTitle = title;
            updateText();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            setTitle(percent >= 1f ? TEXT_RELEASE : TEXT_PULLING);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        setTitle(TEXT_REFRESHING);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mLastTime = new Date();
            mTitle = TEXT_FINISH;
        } else {
            mTitle = TEXT_FAILED;
        }
        updateText();
        return 500;
    }
}
