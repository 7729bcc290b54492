/*
 * Horizontal swipe-to-reveal row. The first child is the content, and each later visible child is
 * laid out beside it off-screen, so scrolling the whole layout by up to menuWidth brings the menus
 * into view. Interception decides when a horizontal drag or a close-tap belongs to this layout.
 * onTouchEvent moves the scroll offset and snaps it open or shut on release, and downX, lastX,
 * dragging and closing carry one gesture between the two.
 */
package com.torritor.qlj.utils.SwipeMenuLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：第一个子view是内容，其余子view是菜单，横向滑动时露出菜单
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    //菜单打开时点击内容只关闭菜单
    private boolean ios = true;
    //向左滑动打开，菜单在右侧
    private boolean leftSwipe = true;
    /**
     * Sum of the visible menus' widths from onMeasure; it bounds the scroll offset.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;
    private boolean closing;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        // Menus move from one side of the content to the other, so their positions need a new
        // layout.
        requestLayout();
        return this;
    }

    // 立即关闭菜单
    public void quickClose() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Menus take their own wanted width and exactly the content's height; for example,
            // menus 80 and 120 wide give menuWidth 200.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int width = getMeasuredWidth();
        View content = getChildAt(0);
        content.layout(0, 0, width, content.getMeasuredHeight());
        // With width 360 and menus 80 and 120 wide, left swipe puts them at 360 to 440 and 440 to
        // 560; otherwise they go at -80 to 0 and -200 to -80.
        int left = leftSwipe ? width : 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            if (leftSwipe) {
                menu.layout(left, 0, left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
                left += menu.getMeasuredWidth();
            } else {
                menu.layout(left - menu.getMeasuredWidth(), 0, left, menu.getMeasuredHeight());
                left -= menu.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closing = false;
                // With the menu open, a press on the content is taken here, so the tap closes the
                // menu instead of reaching the content.
                if (ios && getScrollX() != 0 && onContent(ev.getX())) {
                    closing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a move past the slop that is more horizontal than vertical is claimed. The
                // parent is then told not to intercept, so it cannot take the drag back.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true keeps the rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Here the slop alone starts a drag, with no check on vertical movement.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX; for example, scrollX 50, lastX 200 and
                    // x 170 give 80. The result is then clamped to 0..menuWidth, or to
                    // -menuWidth..0 for right swipe.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closing && !dragging) {
                    quickClose();
                } else if (Math.abs(getScrollX()) > menuWidth / 2) {
                    scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
                } else {
                    quickClose();
                }
                dragging = false;
                closing = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean onContent(float x) {
        // Adds the scroll offset to map a view x onto the content. For example, with scrollX 200
        // and width 360, x 100 maps to 300 (content) and x 300 maps to 500 (menu).
        float contentX = x + getScrollX();
        return contentX >= 0 && contentX <= getMeasuredWidth();
    }
}
