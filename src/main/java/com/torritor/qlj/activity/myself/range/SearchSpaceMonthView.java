/*
 * Draws each day cell of a range-selection month grid for the haibin CalendarView: a rounded band
 * for selected days, an outlined ring for days with a scheme, and the day number in a paint chosen
 * by state. onPreviewHook() sizes selectionRadius from the cell and turns the scheme paint to
 * outline only. The draw hooks read that shared radius, so it stays 0 until that hook has run.
 */
package com.torritor.qlj.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeMonthView;
import com.haibin.calendarview.Calendar;

public class SearchSpaceMonthView extends RangeMonthView {
    /**
     * Shared by onDrawSelected and onDrawScheme so that the band height and the ring size match.
     */
    private int selectionRadius;

    public SearchSpaceMonthView(Context context) {
        super(context);
    }
    @Override
    protected void onPreviewHook() {
        // Division runs before multiplication. With 100 by 83 pixel cells the minimum is 83, 83 /
        // 5 = 16, and 16 * 2 gives 32 rather than 33.
        selectionRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // The scheme paint only outlines from here on.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isRightBorder) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
            if (isSelected) {
                // A right-border cell gets a band across the whole span x to x + mItemWidth. Otherwise
                // the band stops at cx and a circle rounds off its end.
                if (isRightBorder) {
                    canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);
                } else {
                    canvas.drawRect(x, cy - selectionRadius, cx, cy + selectionRadius, mSelectedPaint);
                    canvas.drawCircle(cx, cy, selectionRadius, mSelectedPaint);
                }
            } else {
                // An unselected right-border cell gets a half band from cx to the right edge under
                // its circle, and any other unselected cell gets the circle alone.
                if (isRightBorder) {
                    canvas.drawRect(cx, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);
                }
                canvas.drawCircle(cx, cy, selectionRadius, mSelectedPaint);
            }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, selectionRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // Adds the row top y to mTextBaseLine to place the day number within this cell's row.
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // These two values only pick a paint. isCurrentDay() wins over both, and a selected day always uses
        // mSelectTextPaint.
        boolean isInRange = isInRange(calendar);
        boolean isEnabled = !onCalendarIntercept(calendar);
        if (isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnabled ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() && isInRange && isEnabled ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }
}
