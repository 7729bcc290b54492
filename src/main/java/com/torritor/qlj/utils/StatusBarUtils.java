package com.torritor.qlj.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Lets the window draw the status bar's background in the colour the screen set.
 */
public class StatusBarUtils {

    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
