package com.torritor.qlj.activity.myself.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;
import com.haibin.calendarview.c_2;

public class SearchSpaceWeekView extends RangeWeekView {
    private int selectionRadius;

    public SearchSpaceWeekView(Context context) {
        super(context);
    }
    @Override
    protected void e() {
        // Same truncating formula as the month view: a smaller side of 84 gives a radius of 32.
        selectionRadius = Math.min(y, x) / 5 * 2;
        n.setStyle(Paint.Style.STROKE);
    }
    @Override
    protected boolean a(Canvas canvas, c_2 calendar, int x, boolean hasScheme, boolean isSelected, boolean isRightBorder) {
        int cx = x + this.y / 2;
        // There is no row offset here, so vertical positions count from the top of the canvas. The
        // centre is this.x / 2, and the text baseline below is this.z alone.
        int cy =  this.x / 2;
        if (isSelected) {
            // On the right border the band spans the full width. Otherwise it ends at cx, capped
            // by a circle.
            if (isRightBorder) {
                canvas.drawRect(x, cy - selectionRadius, x + this.y, cy + selectionRadius, o);
            } else {
                canvas.drawRect(x, cy - selectionRadius, cx, cy + selectionRadius, o);
                canvas.drawCircle(cx, cy, selectionRadius, o);
            }
        } else {
            // Unselected cells always get a circle, plus a band to the right edge when on the
            // right border.
            if (isRightBorder) {
                canvas.drawRect(cx, cy - selectionRadius, x + this.y, cy + selectionRadius, o);
            }
            canvas.drawCircle(cx, cy, selectionRadius, o);
        }
        return false;
    }

    @Override
    protected void a(Canvas canvas, c_2 calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + this.y / 2, this.x / 2, selectionRadius, n);
    }

    @Override
    protected void a(Canvas canvas, c_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY =  this.z;
        int cx = x + this.y / 2;
        // Used only for choosing the text paint. k() takes precedence, and selected days always
        // use q.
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
