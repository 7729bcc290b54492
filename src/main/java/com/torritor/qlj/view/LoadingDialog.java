/*
 * Each instance wraps one Dialog built from the loading layout, and the static current field
 * tracks the dialog on screen. show() first dismisses whatever current holds, then records and
 * shows its own dialog. That way the static dismiss() can close it from anywhere without a
 * reference.
 */
package com.torritor.qlj.view;

import android.app.Dialog;
import android.content.Context;

import com.torritor.qlj.R;

/**
 * The spinner shown while a request runs. One is on screen at a time; dismiss() closes it.
 */
public class LoadingDialog {
    private static Dialog current;

    private final Dialog dialog;

    private LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog createLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }

    public void show() {
        dismiss();
        current = dialog;
        dialog.show();
    }

    public static void show(Context context) {
        createLoadingDialog(context).show();
    }

    public static void dismiss() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // current is cleared even when its dialog was already closed, so a second dismiss() does
        // nothing.
        current = null;
    }
}
