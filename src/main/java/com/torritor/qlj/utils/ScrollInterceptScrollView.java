/*
 * A ScrollView that takes over a touch gesture from its children once the finger has moved
 * vertically past the system touch slop. This lets it scroll even when the touch starts on a child
 * that could otherwise claim it. The Y position where the finger went down is stored on
 * ACTION_DOWN and compared on each ACTION_MOVE. Separately, every scroll position change is
 * forwarded to one optional listener.
 */
package com.torritor.qlj.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 这是一个可以监听滚动距离的ScrollView
 */
public class ScrollInterceptScrollView extends ScrollView {

    /**
     * Raw screen Y of the last ACTION_DOWN. Raw coordinates stay fixed while the view itself
     * scrolls.
     */
    private int downY;
    /**
     * The distance in pixels a finger must travel before a move counts as a drag. It is read from
     * the view's ViewConfiguration and scaled for the screen density.
     */
    private int touchSlop;

    private OnScrollChangedListener scrollListener = null;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveY = (int) ev.getRawY();
                // For example, with a slop of 24, a down at 500 and a move at 530 give 30 > 24, so
                // the gesture is taken here and the child receives a cancel. Horizontal movement
                // is never compared.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
            }
        }
        // Moves within the slop, and all other actions, fall through to the normal ScrollView
        // decision.
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnScrollChangedListener {
        void onScrollPositionChanged(ScrollInterceptScrollView view, int x, int y, int oldx, int oldy);
    }

    public void setOnScollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 当滚动距离发生变化时监听
     *
     * @param l    The current horizontal scroll origin.
     * @param t    The current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called after the base class has handled the change. The listener gets the view
            // itself and both the new and old scroll origins.
            scrollListener.onScrollPositionChanged(this, l, t, oldl, oldt);
        }
    }
}
