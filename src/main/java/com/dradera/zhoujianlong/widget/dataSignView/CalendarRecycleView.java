/*
 * Keeps the sign-in days, turns them into a contiguous list of month pages and shows each page
 * through a hand-drawn view. `initRecordList` fills `records` and rebuilds `months`. The adapter
 * then builds the 42 cells of a page each time it binds it. When a swipe comes to rest, the scroll
 * listener records the page in `currentPage` and `dispatchDateChange` reports it. A tap inside a
 * page goes through `onDayTapped`, which replaces `selected` and redraws every bound page. The
 * outer view and its inner classes share `records`, `months` and `selected`.
 */
package com.dradera.zhoujianlong.widget.dataSignView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dradera.zhoujianlong.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The sign-in calendar: one page per month, swiped sideways, from the oldest month with a
 * sign-in record up to the current month (or the newest record's month, if later). Each page is
 * a grid of six weeks starting on Sunday; signed days are marked with a filled circle, today is
 * written in the accent colour and the selected day has a ring. It opens on the current month.
 */
public class CalendarRecycleView extends RecyclerView {

    /**
     * Six weeks always fit a month: one that starts on a Saturday has 6 leading days plus up to 31
     * days, 37 cells, which is more than 5 weeks hold.
     */
    private static final int WEEKS = 6;
    private static final int CELLS = WEEKS * 7;

    /** Pages: {year, month (1-12)}, oldest first. */
    private final List<int[]> months = new ArrayList<>();
    /**
     * A copy of the list given to `initRecordList`; every cell of every bound page scans it in
     * full.
     */
    private final List<BaseDateEntity> records = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private final MonthAdapter monthAdapter = new MonthAdapter();
    private BaseDateEntity selected;
    private OnCalendarDateListener listener;
    /**
     * Stays -1 until `initRecordList` runs or a swipe settles; `dispatchDateChange` ignores any
     * value outside `months`.
     */
    private int currentPage = -1;

    public CalendarRecycleView(Context context) {
        this(context, null);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Calendar now = Calendar.getInstance();
        // `Calendar.MONTH` is 0-based, hence +1, so that `selected` uses the same 1-12 months as
        // the records.
        selected = new BaseDateEntity(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Each fling settles on exactly one page, which is what lets the idle check below read the
        // page from the first completely visible item.
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(monthAdapter);
        // With no records yet, this yields only the current month, so the scroll below lands on
        // it.
        buildMonths();
        scrollToPosition(months.size() - 1);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int page = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // `NO_POSITION` means no page is fully in view; the compare stops a second
                    // event when a swipe springs back to the same page.
                    if (page != NO_POSITION && page != currentPage) {
                        currentPage = page;
                        dispatchDateChange();
                    }
                }
            }
        });
    }

    public void setOnCalendarDateListener(OnCalendarDateListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the signed days, rebuilds the pages and shows the current month.
     */
    public void initRecordList(List<BaseDateEntity> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        buildMonths();
        monthAdapter.notifyDataSetChanged();
        // Setting `currentPage` here, before any scroll, keeps the idle check from sending the
        // same page a second time.
        currentPage = currentMonthPage();
        scrollToPosition(currentPage);
        dispatchDateChange();
    }

    private void buildMonths() {
        Calendar now = Calendar.getInstance();
        // Both bounds start at the current month, so the pages always include it, even when all
        // records are older or there are none.
        int first = monthKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        int last = first;
        for (BaseDateEntity record : records) {
            int key = monthKey(record.year, record.month);
            first = Math.min(first, key);
            last = Math.max(last, key);
        }
        months.clear();
        // Every month between the bounds gets a page, whether or not it has records. Month keys
        // count months linearly: key 24300 gives 24300/12 = 2025 and 24300%12+1 = 1, January 2025.
        for (int key = first; key <= last; key++) {
            months.add(new int[]{key / 12, key % 12 + 1});
        }
    }

    private static int monthKey(int year, int month) {
        return year * 12 + (month - 1);
    }

    private int currentMonthPage() {
        Calendar now = Calendar.getInstance();
        int key = monthKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        for (int i = 0; i < months.size(); i++) {
            if (monthKey(months.get(i)[0], months.get(i)[1]) == key) {
                return i;
            }
        }
        // Falls back to the newest page when the current month's key is not among the pages.
        return months.size() - 1;
    }

    private void dispatchDateChange() {
        if (listener == null || currentPage < 0 || currentPage >= months.size()) {
            return;
        }
        int[] month = months.get(currentPage);
        List<DateEntity> cells = buildCells(month[0], month[1]);
        int selectedIndex = -1;
        // The search covers all 42 cells, filler cells included, so a selected day from the month
        // before can give an index with `filled` true and `inMonth` false.
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).isSameDay(selected)) {
                selectedIndex = i;
                break;
            }
        }
        boolean inMonth = selected.year == month[0] && selected.month == month[1];
        boolean filled = selectedIndex >= 0 && cells.get(selectedIndex).isFilled;
        listener.onDateChange(new Point(month[0], month[1]), selectedIndex, currentPage, inMonth, filled);
    }

    private void onDayTapped(DateEntity entity) {
        selected = new BaseDateEntity(entity.year, entity.month, entity.day);
        // Every bound page is rebound, so the ring leaves the old day and appears on the new one,
        // even if they are on different pages.
        monthAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onDateItemClick(entity);
        }
    }

    /** The 42 cells of a month page, Sunday first. */
    private List<DateEntity> buildCells(int year, int month) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        // Clearing first drops the time fields taken from the moment of creation, so `set` gives
        // midnight on the 1st.
        day.clear();
        day.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st: `DAY_OF_WEEK` counts Sunday as 1, so a
        // month starting on a Wednesday (4) goes back 3 days.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<DateEntity> cells = new ArrayList<>(CELLS);
        for (int i = 0; i < CELLS; i++) {
            DateEntity entity = new DateEntity(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH));
            // The 42 cells span at most the month before, this month and the month after, so a
            // differing month number marks exactly the filler cells.
            entity.isFilled = entity.month != month;
            entity.isToday = entity.year == today.get(Calendar.YEAR)
                    && entity.month == today.get(Calendar.MONTH) + 1
                    && entity.day == today.get(Calendar.DAY_OF_MONTH);
            for (BaseDateEntity record : records) {
                if (entity.isSameDay(record)) {
                    entity.isSigned = true;
                    break;
                }
            }
            cells.add(entity);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }

    private class MonthAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous subclass is needed because `RecyclerView.ViewHolder` is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Cells are built again on each bind, so the signed and today flags follow the records
            // at that moment.
            int[] month = months.get(position);
            ((MonthView) holder.itemView).setCells(buildCells(month[0], month[1]));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    /** One month page, drawn by hand: a weekday header row and six weeks of days. */
    private class MonthView extends View {

        private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint signedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String[] weekDays;
        private final int textColor;
        private final int filledColor;
        private final int accentColor;
        private final int touchSlop;
        private List<DateEntity> cells = new ArrayList<>();
        private float downX;
        private float downY;

        MonthView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            float scaled = context.getResources().getDisplayMetrics().scaledDensity;
            weekDays = context.getResources().getStringArray(R.array.widget_week_days);
            textColor = ContextCompat.getColor(context, R.color.widget_text_dark);
            filledColor = ContextCompat.getColor(context, R.color.widget_text_light);
            accentColor = ContextCompat.getColor(context, R.color.widget_accent);
            headerPaint.setColor(filledColor);
            headerPaint.setTextAlign(Paint.Align.CENTER);
            headerPaint.setTextSize(12 * scaled);
            dayPaint.setTextAlign(Paint.Align.CENTER);
            dayPaint.setTextSize(14 * scaled);
            signedPaint.setColor(accentColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(1.5f * density);
            ringPaint.setColor(accentColor);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        void setCells(List<DateEntity> cells) {
            this.cells = cells;
            invalidate();
        }

        private float cellWidth() {
            return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        }

        private float rowHeight(int width) {
            // Rows are 80% of a seventh of the given width: a 700 px wide view has 80 px rows.
            return width / 7f * 0.8f;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Seven rows, the weekday header plus six weeks; 700 px wide gives 560 px tall, unless
            // the parent's spec limits it.
            int height = Math.round(rowHeight(width) * (WEEKS + 1));
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = cellWidth();
            float rh = rowHeight(getWidth());
            float radius = Math.min(cw, rh) * 0.4f;
            Paint.FontMetrics hfm = headerPaint.getFontMetrics();
            for (int i = 0; i < 7 && i < weekDays.length; i++) {
                float cx = getPaddingLeft() + cw * i + cw / 2f;
                // `ascent` is negative, so subtracting half of ascent plus descent centres the
                // text vertically on the row's middle.
                canvas.drawText(weekDays[i], cx, rh / 2f - (hfm.ascent + hfm.descent) / 2f, headerPaint);
            }
            Paint.FontMetrics dfm = dayPaint.getFontMetrics();
            for (int i = 0; i < cells.size(); i++) {
                DateEntity cell = cells.get(i);
                float cx = getPaddingLeft() + cw * (i % 7) + cw / 2f;
                // Row `i/7 + 1` skips the header row.
                float cy = rh * (i / 7 + 1) + rh / 2f;
                int color;
                // Order sets priority: a signed day gets white text on the filled circle, even
                // when it is a filler cell or today.
                if (cell.isSigned) {
                    canvas.drawCircle(cx, cy, radius, signedPaint);
                    color = 0xFFFFFFFF;
                } else if (cell.isFilled) {
                    color = filledColor;
                } else if (cell.isToday) {
                    color = accentColor;
                } else {
                    color = textColor;
                }
                // The ring is only drawn in the month the day belongs to, not on the same date
                // shown as filler on the next or previous page.
                if (cell.isSameDay(selected) && !cell.isFilled) {
                    canvas.drawCircle(cx, cy, radius + ringPaint.getStrokeWidth() * 1.5f, ringPaint);
                }
                dayPaint.setColor(color);
                canvas.drawText(String.valueOf(cell.day), cx, cy - (dfm.ascent + dfm.descent) / 2f, dayPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Returning true on `ACTION_DOWN` is what lets `ACTION_UP` reach this view.
                    return true;
                case MotionEvent.ACTION_UP:
                    // A press that moves no more than the touch slop counts as a tap. A longer
                    // move selects nothing, which leaves swiping to the RecyclerView.
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                        int index = cellAt(event.getX(), event.getY());
                        if (index >= 0) {
                            onDayTapped(cells.get(index));
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }

        private int cellAt(float x, float y) {
            float cw = cellWidth();
            float rh = rowHeight(getWidth());
            // Subtracting 1 drops the header. A touch in the header gives row -1 and is rejected.
            // With 80 px rows, y = 100 gives row 0, the first week.
            int row = (int) (y / rh) - 1;
            int col = (int) ((x - getPaddingLeft()) / cw);
            if (row < 0 || row >= WEEKS || col < 0 || col >= 7) {
                return -1;
            }
            int index = row * 7 + col;
            // Covers a touch before `setCells`, when `cells` is still empty.
            return index < cells.size() ? index : -1;
        }
    }
}
