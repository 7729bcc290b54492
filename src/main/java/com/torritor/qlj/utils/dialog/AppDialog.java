package com.torritor.qlj.utils.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given style showing the given layout.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
    }
}
