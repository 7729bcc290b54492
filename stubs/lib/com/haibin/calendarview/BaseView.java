// Stand-in for the CalendarView fork (com.haibin.calendarview.BaseView): what a month or week view
// draws with. CalendarView sizes the cells and calls a view's hooks for each day it shows.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The fork's paint for a day's amount line. */
    protected Paint mAmountTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The fork's paint for a day's price line. */
    protected Paint mPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    Calendar min;
    Calendar max;

    public BaseView(Context context) {
        super(context);
        float text = 14 * context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint,
                mCurDayTextPaint, mAmountTextPaint, mPriceTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(text);
        }
        mAmountTextPaint.setTextSize(text * 0.7f);
        mPriceTextPaint.setTextSize(text * 0.7f);
        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFCCCCCC);
        mSchemeTextPaint.setColor(0xFF333333);
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mCurDayTextPaint.setColor(0xFFFF7A3D);
        mAmountTextPaint.setColor(0xFF999999);
        mPriceTextPaint.setColor(0xFFFF7A3D);
        mSchemePaint.setColor(0xFFFFE0D0);
        mSelectedPaint.setColor(0xFFF39800);
    }

    /** Called once the cell size is known, before drawing. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies inside the range that may be picked. */
    protected final boolean isInRange(Calendar calendar) {
        return (min == null || calendar.compareTo(min) >= 0) && (max == null || calendar.compareTo(max) <= 0);
    }

    /** Whether the day is refused for picking. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }
}
