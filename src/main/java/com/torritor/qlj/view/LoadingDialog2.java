package com.torritor.qlj.view;

import android.app.Dialog;
import android.content.Context;

import com.torritor.qlj.R;

/**
 * The spinner of the recorder screen while it joins the sections; cancelling it cancels the join.
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
