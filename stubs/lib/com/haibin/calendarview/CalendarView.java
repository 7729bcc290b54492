// Stand-in for the CalendarView fork (com.haibin.calendarview.CalendarView): a small working month
// calendar with range selection. It shows one month: a row of week days (Sunday first), then six
// rows of seven days, all rows of equal height; the days are drawn by the RangeMonthView set with
// setMonthView, or plainly. A tap picks the range's start, a later tap its end;
// a tap on a day before the start, or after an end is set, starts again. Days outside setRange are
// refused through onCalendarSelectOutOfRange. A horizontal swipe turns the month. The fork's days
// (setPriceDate, setQuantityDate, setStatusDate) give each day its price, amount and status; the
// days of setSchemeDate have a scheme. The layout attribute app:month_view names the month view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /**
     * No setter takes this listener and no tap consults it, so no day is ever intercepted here;
     * the real calendar lets setOnCalendarInterceptListener refuse days.
     */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selected = new Paint();
    private final Paint inRange = new Paint();
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int year;
    private int month;
    private Calendar min;
    private Calendar max;
    private Calendar start;
    private Calendar end;
    private int minSelectRange = -1;
    private int maxSelectRange = -1;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;
    private RangeMonthView monthView;
    private Map<String, Calendar> priceDates = new HashMap<>();
    private Map<String, Calendar> quantityDates = new HashMap<>();
    private Map<String, Calendar> statusDates = new HashMap<>();
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().density);
        selected.setColor(0xFFF39800);
        inRange.setColor(0x50F39800);
        // Only month_view is read; the real calendar's other attributes, such as its select mode
        // and colours, have no effect here.
        String monthViewClass = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        if (monthViewClass != null) {
            try {
                setMonthView(Class.forName(monthViewClass));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        min = day(minYear, minYearMonth, minYearDay);
        max = day(maxYear, maxYearMonth, maxYearDay);
        invalidate();
    }

    /** The fewest and most days a range may hold; -1 for no bound. */
    public void setSelectRange(int minRange, int maxRange) {
        minSelectRange = minRange;
        maxSelectRange = maxRange;
    }

    public void setPriceDate(Map<String, Calendar> dates) {
        priceDates = dates;
        invalidate();
    }

    public void setQuantityDate(Map<String, Calendar> dates) {
        quantityDates = dates;
        invalidate();
    }

    public void setStatusDate(Map<String, Calendar> dates) {
        statusDates = dates;
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> dates) {
        schemeDates = dates;
        invalidate();
    }

    /** The day, months and days past their end counted on, with the fork's data of the day. */
    private Calendar day(int year, int month, int day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        Calendar c = new Calendar(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DAY_OF_MONTH));
        String key = c.toString();
        c.merge(priceDates.get(key), quantityDates.get(key), statusDates.get(key));
        return c;
    }

    /** Draws the days with a RangeMonthView subclass (constructor taking a Context). */
    public void setMonthView(Class<?> cls) {
        try {
            monthView = (RangeMonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        invalidate();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** The selected days from start to end, both included; empty while no end is picked. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (start == null || end == null) {
            return days;
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(start.getYear(), start.getMonth() - 1, start.getDay());
        Calendar c = start;
        while (c.compareTo(end) <= 0) {
            days.add(c);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            c = day(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    public void clearSelectRange() {
        start = null;
        end = null;
        invalidate();
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    private void moveMonth(int by) {
        // Months turn without bound here, while the real calendar stops paging at the months of
        // setRange; for example, December 2024 plus 1 gives index 24300, which is January 2025.
        int index = year * 12 + month - 1 + by;
        year = index / 12;
        month = index % 12 + 1;
        invalidate();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    /** Weekday column (0 = Sunday) of the shown month's first day, and its length. */
    private int[] monthShape() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return new int[]{first.get(java.util.Calendar.DAY_OF_WEEK) - 1, first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        float base = (text.descent() + text.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            text.setColor(0xFF999999);
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH / 2 - base, text);
        }
        int[] shape = monthShape();
        // Only the shown month's days are drawn and can be tapped; the real calendar's default
        // mode also fills the leading and trailing cells with days of the neighbouring months.
        for (int day = 1; day <= shape[1]; day++) {
            int cell = shape[0] + day - 1;
            float left = cellW * (cell % 7);
            float top = cellH * (cell / 7 + 1);
            Calendar c = day(year, month, day);
            c.setCurrentDay(year == getCurYear() && month == getCurMonth() && day == getCurDay());
            if (monthView != null) {
                drawDay(canvas, c, (int) left, (int) top);
                continue;
            }
            if (c.equals(start) || c.equals(end)) {
                canvas.drawRect(left, top, left + cellW, top + cellH, selected);
            } else if (start != null && end != null && c.compareTo(start) > 0 && c.compareTo(end) < 0) {
                canvas.drawRect(left, top, left + cellW, top + cellH, inRange);
            }
            text.setColor(outOfRange(c) ? 0xFFCCCCCC : 0xFF333333);
            canvas.drawText(String.valueOf(day), left + cellW / 2, top + cellH / 2 - base, text);
        }
    }

    private boolean isSelected(Calendar c) {
        return c.equals(start) || (start != null && end != null && c.compareTo(start) >= 0 && c.compareTo(end) <= 0);
    }

    /** One day through the month view's hooks, in the order of the library's RangeMonthView. */
    private void drawDay(Canvas canvas, Calendar c, int x, int y) {
        int cellW = getWidth() / 7;
        int cellH = getHeight() / 7;
        if (monthView.mItemWidth != cellW || monthView.mItemHeight != cellH) {
            monthView.mItemWidth = cellW;
            monthView.mItemHeight = cellH;
            monthView.mTextBaseLine = cellH / 2f - (monthView.mCurMonthTextPaint.descent() + monthView.mCurMonthTextPaint.ascent()) / 2;
            monthView.onPreviewHook();
        }
        monthView.min = min;
        monthView.max = max;
        boolean selected = isSelected(c);
        boolean hasScheme = schemeDates.containsKey(c.toString());
        boolean drawScheme = !selected;
        if (selected) {
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.clear();
            day.set(c.getYear(), c.getMonth() - 1, c.getDay() - 1);
            Calendar pre = new Calendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
            day.add(java.util.Calendar.DAY_OF_MONTH, 2);
            Calendar next = new Calendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
            drawScheme = monthView.onDrawSelected(canvas, c, x, y, hasScheme, isSelected(pre), isSelected(next));
        }
        if (hasScheme && drawScheme) {
            monthView.onDrawScheme(canvas, c, x, y, selected);
        }
        monthView.onDrawText(canvas, c, x, y, hasScheme, selected);
    }

    private boolean outOfRange(Calendar c) {
        return (min != null && c.compareTo(min) < 0) || (max != null && c.compareTo(max) > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // The month changes only after the finger moves more than a quarter of the width, and it
        // changes at once, without the real calendar's sliding page.
        if (Math.abs(event.getX() - downX) > getWidth() / 4f) {
            moveMonth(event.getX() < downX ? 1 : -1);
            return true;
        }
        int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
        int col = (int) (event.getX() / (getWidth() / 7f));
        int[] shape = monthShape();
        int day = row * 7 + col - shape[0] + 1;
        if (row < 0 || col > 6 || day < 1 || day > shape[1]) {
            return true;
        }
        select(day(year, month, day));
        return true;
    }

    /**
     * Every tap is treated as a range selection here; the real calendar does this only in its
     * range select mode.
     */
    private void select(Calendar c) {
        if (outOfRange(c)) {
            if (rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(c);
            }
            return;
        }
        boolean isEnd = start != null && end == null && c.compareTo(start) > 0;
        if (isEnd) {
            long days = (java.util.concurrent.TimeUnit.MILLISECONDS.toDays(millis(c) - millis(start))) + 1;
            if ((minSelectRange != -1 && days < minSelectRange) || (maxSelectRange != -1 && days > maxSelectRange)) {
                if (rangeListener != null) {
                    rangeListener.onSelectOutOfRange(c, minSelectRange != -1 && days < minSelectRange);
                }
                return;
            }
            end = c;
        } else {
            start = c;
            end = null;
        }
        invalidate();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(c, isEnd);
        }
    }

    private static long millis(Calendar c) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(c.getYear(), c.getMonth() - 1, c.getDay(), 12, 0);
        return day.getTimeInMillis();
    }
}
