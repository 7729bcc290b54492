// Stand-in for the CalendarView fork (com.haibin.calendarview.BaseWeekView): the base of the week
// views, which draw one row of days.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseWeekView extends BaseView {

    public BaseWeekView(Context context) {
        super(context);
    }
}
