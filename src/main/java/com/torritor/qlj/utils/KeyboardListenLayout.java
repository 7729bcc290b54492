/*
 * A RelativeLayout that reports its own height changes to one listener as keyboard shown or
 * hidden. When the layout shrinks in height, it reads this as the keyboard opening, and when it
 * grows, as the keyboard closing. The first sizing, where the old size is zero, is not reported.
 */
package com.torritor.qlj.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenLayout extends RelativeLayout {

    private OnSizeChangedListener sizeChangedListener;

    public KeyboardListenLayout(Context context) {
        super(context);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            if (oldw != 0 && oldh != 0) { //刚打开页面时不监听
                // For example, a height going from 1800 to 1000 reports shown = true, and going
                // back to 1800 reports false. A change in width alone, with the height unchanged,
                // reports false.
                boolean sizeChange = h < oldh ? true : false;
                sizeChangedListener.onKeyboardStateChanged(sizeChange, h, oldh);
            }
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {

        void onKeyboardStateChanged(boolean shown, int h, int oldh);
    }
}
