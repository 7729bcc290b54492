/*
 * Week-row counterpart of the month cell renderer: draws a rounded band for selected days, an
 * outlined ring for scheme days, and the day number in a paint chosen by state. onPreviewHook()
 * sets selectionRadius to two fifths of the smaller cell side, rounded down in two steps, and
 * makes the scheme paint outline only. Both the band and the ring depend on that radius.
 */
package com.torritor.qlj.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;
import com.haibin.calendarview.Calendar;

public class SearchSpaceWeekView extends RangeWeekView {
    /**
     * Stays zero until onPreviewHook() runs, and is read by onDrawSelected and onDrawScheme.
     */
    private int selectionRadius;

    public SearchSpaceWeekView(Context context) {
        super(context);
    }
    @Override
    protected void onPreviewHook() {
        selectionRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // The STROKE style makes onDrawScheme draw a ring rather than a filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isRightBorder) {
        int cx = x + mItemWidth / 2;
        // There is no row offset here, so vertical positions count from the top of the canvas. The
        // centre is mItemHeight / 2, and the text baseline below is mTextBaseLine alone.
        int cy =  mItemHeight / 2;
        // A selected cell that is not a right border gets a band from x to cx capped by a circle
        // at the centre, and a right-border cell gets a full-width band.
        if (isSelected) {
            if (isRightBorder) {
                canvas.drawRect(x, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - selectionRadius, cx, cy + selectionRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, selectionRadius, mSelectedPaint);
            }
        } else {
            if (isRightBorder) {
                canvas.drawRect(cx, cy - selectionRadius, x + mItemWidth, cy + selectionRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, selectionRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        // Uses the same centre and radius as the selection circle, so a scheme ring sits exactly
        // around a selected disc.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, selectionRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY =  mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Used only for choosing the text paint. isCurrentDay() takes precedence, and selected days always
        // use mSelectTextPaint.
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
