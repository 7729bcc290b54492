// Stand-in for the CalendarView fork (com.haibin.calendarview.BaseMonthView): the base of the month
// views.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {

    public BaseMonthView(Context context) {
        super(context);
    }
}
