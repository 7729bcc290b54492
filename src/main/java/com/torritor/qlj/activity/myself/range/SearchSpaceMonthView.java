package com.torritor.qlj.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeMonthView;
import com.haibin.calendarview.c_2;

public class SearchSpaceMonthView extends RangeMonthView {
    private int selectionRadius;

    public SearchSpaceMonthView(Context context) {
        super(context);
    }
    @Override
    protected void e() {
        // Dividing before multiplying truncates first: a smaller side of 84 gives 84 / 5 = 16,
        // then 32, not the 33 from 84 * 2 / 5.
        selectionRadius = Math.min(y, x) / 5 * 2;
        // The n paint only outlines from here on.
        n.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean a(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isRightBorder) {
        int cx = x + this.y / 2;
        int cy = y + this.x / 2;
            if (isSelected) {
                // A right-border cell gets a band across the whole span x to x + this.y. Otherwise
                // the band stops at cx and a circle rounds off its end.
                if (isRightBorder) {
                    canvas.drawRect(x, cy - selectionRadius, x + this.y, cy + selectionRadius, o);
                } else {
                    canvas.drawRect(x, cy - selectionRadius, cx, cy + selectionRadius, o);
                    canvas.drawCircle(cx, cy, selectionRadius, o);
                }
            } else {
                // An unselected cell always gets a circle. On the right border a band also runs
                // from the centre to the right edge.
                if (isRightBorder) {
                    canvas.drawRect(cx, cy - selectionRadius, x + this.y, cy + selectionRadius, o);
                }
                canvas.drawCircle(cx, cy, selectionRadius, o);
            }
        return false;
    }

    @Override
    protected void a(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + this.y / 2, y + this.x / 2, selectionRadius, n);
    }

    @Override
    protected void a(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        float baselineY = y + this.z;
        int cx = x + this.y / 2;
        // These two values only pick a paint. k() wins over both, and a selected day always uses
        // q.
        boolean isInRange = d(calendar);
        boolean isEnabled = !c(calendar);
        if (isSelected) {
                canvas.drawText(String.valueOf(calendar.i()), cx, baselineY, q);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY,
                    calendar.k() ? r :
                            calendar.j() && isInRange && isEnabled ? p : i);

        } else {
            canvas.drawText(String.valueOf(calendar.i()), cx, baselineY,
                    calendar.k() ? r : (calendar.j() && isInRange && isEnabled ? h : i));
        }
    }
}
