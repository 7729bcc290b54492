package com.torritor.qlj.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

/**
 * Keeps an input field in sight above the soft keyboard.
 */
public class InputPanelUtil {

    /** Scrolls the form to the bottom of its content once the keyboard has made room. */
    public static void adjustScroll(Activity activity, final View content, final ScrollView scrollView) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, content.getHeight());
            }
        }, 200);
    }
}
