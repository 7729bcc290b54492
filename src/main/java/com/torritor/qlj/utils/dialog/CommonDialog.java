/*
 * Builder wraps a new dialog in the LoadingDialog style. setContentView inflates the layout and
 * keeps it, and the text and click setters look up views inside that layout, so setContentView has
 * to come first. show displays the dialog and returns it.
 */
package com.torritor.qlj.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torritor.qlj.R;

/**
 * A dialog over a given layout, built with its button listeners.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.
     */
    private CommonDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    public static class Builder {
        private final CommonDialog dialog;
        private View view;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
        }

        public Builder setContentView(int layoutId) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            view = LayoutInflater.from(dialog.getContext()).inflate(layoutId, null);
            dialog.setContentView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CommonDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
