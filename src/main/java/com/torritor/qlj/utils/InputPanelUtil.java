/*
 * Moves a bottom panel up by the keyboard's height, found from the window's visible frame, and
 * scrolls a form to its end after a delay.
 */
package com.torritor.qlj.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Keeps a bottom input panel above the soft keyboard.
 */
public class InputPanelUtil {

    public static void adjustForKeyboard(Activity activity, final View root, final View panel) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int baseCovered = Integer.MAX_VALUE;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int covered = root.getRootView().getHeight() - visible.bottom;
                // The smallest cover ever seen is taken as the keyboard-free base, so only extra
                // cover counts: with a base of 120 px and 900 px covered, the panel shifts 780 px
                // upward.
                baseCovered = Math.min(baseCovered, covered);
                int shift = covered - baseCovered;
                panel.setTranslationY(shift > 0 ? -shift : 0);
            }
        });
    }

    /** Scrolls a form to the bottom of its content once the keyboard has made room. */
    public static void adjustScroll(Activity activity, final View content, final ScrollView scrollView) {
        // Waits 200 ms so the layout has settled before the content height is read.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, content.getHeight());
            }
        }, 200);
    }
}
