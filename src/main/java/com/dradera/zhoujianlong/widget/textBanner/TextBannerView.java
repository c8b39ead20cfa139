/*
 * Keeps two TextViews stacked in the frame and swaps their roles on each roll. shownView holds the
 * title of item index, while incomingView stays hidden until a roll slides it up from one
 * view-height below as shownView slides out the top. A posted runnable starts each roll, and the
 * roll's end action posts the next one while started is set, so each cycle is a 3 s pause plus a
 * 0.5 s roll. setDatas, stopViewAnimator and detaching each cancel the pending runnable and settle
 * any roll under way.
 */
package com.dradera.zhoujianlong.widget.textBanner;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorNewsData;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line news ticker: shows the title of one item at a time and, while started, rolls the
 * next title up from below every few seconds, round and round. A tap reports the item shown.
 */
public class TextBannerView extends FrameLayout {

    /** Time each title stays before the next rolls in. */
    private static final long INTERVAL_MILLIS = 3000L;
    /** Duration of the roll. */
    private static final long ROLL_MILLIS = 500L;

    private final List<AnchorNewsData.ResultsBean> datas = new ArrayList<>();
    private TextView shownView;
    private TextView incomingView;
    /**
     * Position in datas of the title in shownView; it stays 0 for an empty list.
     */
    private int index;
    private boolean started;
    /**
     * True from the start of a roll until finishRoll swaps the views.
     */
    private boolean rolling;
    private ITextBannerItemClickListener itemClickListener;

    private final Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            rollToNext();
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping hides the part of each line that is moved past the frame's edges during a roll.
        setClipChildren(true);
        shownView = createLine(context);
        incomingView = createLine(context);
        incomingView.setVisibility(INVISIBLE);
        addView(shownView);
        addView(incomingView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers an empty list, where index is 0 but there is no item.
                if (itemClickListener != null && index < datas.size()) {
                    itemClickListener.onItemClick(datas.get(index), index);
                }
            }
        });
    }

    private TextView createLine(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(context, R.color.widget_text_dark));
        return textView;
    }

    /** Replaces the items and shows the first one. */
    public void setDatas(List<AnchorNewsData.ResultsBean> list) {
        // The roll is settled before clearing, because a roll half way through would otherwise
        // finish later and move index onto the new list.
        removeCallbacks(rollRunnable);
        settle();
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        index = 0;
        shownView.setText(datas.isEmpty() ? "" : titleOf(0));
        if (started) {
            scheduleRoll();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Starts rolling (once there are two items or more); also when the items come later. */
    public void startViewAnimator() {
        started = true;
        // Removing first stops repeated calls from queuing two rolls.
        removeCallbacks(rollRunnable);
        scheduleRoll();
    }

    /** Stops rolling and leaves the current title in place. */
    public void stopViewAnimator() {
        started = false;
        removeCallbacks(rollRunnable);
        settle();
    }

    private void scheduleRoll() {
        if (datas.size() > 1) {
            postDelayed(rollRunnable, INTERVAL_MILLIS);
        }
    }

    private void rollToNext() {
        if (!started || datas.size() < 2 || rolling) {
            return;
        }
        // The index wraps round: with three items, index 2 rolls to 0.
        final int next = (index + 1) % datas.size();
        int height = getHeight();
        incomingView.setText(titleOf(next));
        incomingView.setTranslationY(height);
        incomingView.setVisibility(VISIBLE);
        rolling = true;
        // Both views move one frame height in the same 500 ms, so the old title leaves the top as
        // the new one arrives from the bottom.
        shownView.animate().translationY(-height).setDuration(ROLL_MILLIS).start();
        incomingView.animate().translationY(0).setDuration(ROLL_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                finishRoll(next);
                if (started) {
                    scheduleRoll();
                }
            }
        }).start();
    }

    /** Ends a roll half way through, as if it had run to the end. */
    private void settle() {
        if (rolling) {
            shownView.animate().cancel();
            incomingView.animate().cancel();
            // Cancelling skips withEndAction, so the swap has to be done here. Math.max keeps the
            // modulo from dividing by zero.
            finishRoll((index + 1) % Math.max(1, datas.size()));
        }
    }

    private void finishRoll(int next) {
        // Makes a second call for the same roll do nothing.
        if (!rolling) {
            return;
        }
        rolling = false;
        // The references are swapped rather than the text copied. The old shown view, reset and
        // hidden, becomes the next incoming view.
        TextView old = shownView;
        shownView = incomingView;
        incomingView = old;
        shownView.setTranslationY(0);
        incomingView.setVisibility(INVISIBLE);
        incomingView.setTranslationY(0);
        index = next;
    }

    private String titleOf(int position) {
        AnchorNewsData.ResultsBean item = datas.get(position);
        // A null item or title shows as an empty line.
        return item == null || item.title == null ? "" : item.title;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rollRunnable);
        settle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer that detaching cancelled; removing first avoids a second queued roll.
        if (started) {
            removeCallbacks(rollRunnable);
            scheduleRoll();
        }
    }
}
