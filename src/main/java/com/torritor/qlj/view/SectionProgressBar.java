/*
 * Keeps a list of section end times, a total time and a first-point time, and most setters ask for
 * a redraw. onDraw turns times into x positions by scaling width over total time. The last entry
 * is read as the recorded length, so break points are expected in increasing order. Removing the
 * last entry undoes one section and shortens the bar to the previous point.
 */
package com.torritor.qlj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording progress: the recorded sections as a bar, a mark at each section's end and one at
 * the shortest length allowed.
 */
public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private final Paint paint = new Paint();
    private final List<Long> breakPoints = new ArrayList<>();
    private long firstPointTime;
    private long totalTime;
    private double speed = 1;
    private State state = State.PAUSE;

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstPointTime(long time) {
        firstPointTime = time;
        invalidate();
    }

    public void setProceedingSpeed(double speed) {
        this.speed = speed;
    }

    public void setTotalTime(Context context, long time) {
        totalTime = time;
        invalidate();
    }

    public boolean isRecorded() {
        return !breakPoints.isEmpty();
    }

    public void setCurrentState(State state) {
        this.state = state;
        invalidate();
    }

    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.remove(breakPoints.size() - 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no positive total there is no scale, and this check also avoids dividing by zero.
        if (totalTime <= 0) {
            return;
        }
        // This is pixels per unit of time. A 600-pixel bar with a total of 15000 gives 0.04, so a
        // break point at 5000 lands at x 200.
        float perMs = (float) getWidth() / totalTime;
        long recorded = breakPoints.isEmpty() ? 0 : breakPoints.get(breakPoints.size() - 1);
        // The filled part is red while the state is START and yellow otherwise.
        paint.setColor(state == State.START ? Color.RED : Color.YELLOW);
        canvas.drawRect(0, 0, recorded * perMs, getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The first-point mark starts at its time and extends 2 pixels to the right.
        canvas.drawRect(firstPointTime * perMs, 0, firstPointTime * perMs + 2, getHeight(), paint);
        paint.setColor(Color.BLACK);
        for (long point : breakPoints) {
            // Each section mark is 2 pixels wide and ends exactly at its point, so it sits at the
            // inner end of the bar.
            canvas.drawRect(point * perMs - 2, 0, point * perMs, getHeight(), paint);
        }
    }
}
