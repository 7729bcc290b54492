/*
 * A dialog pinned to the bottom of the window at full width, built from the share layout. The two
 * share buttons and cancel all report to onClick. onClick forwards the share buttons' ids to the
 * listener and then dismisses in every case.
 */
package com.torritor.qlj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torritor.qlj.R;

/**
 * Bottom dialog with the share targets; a tap hands the target's view id to the listener and
 * closes the dialog.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface OnShareClickListener {
        void onShareClick(int id);
    }

    private OnShareClickListener onShareClickListener;

    public ShareDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.imgbtn_share_weixin).setOnClickListener(this);
        findViewById(R.id.imgbtn_share_friends).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        onShareClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the dialog. When no listener is set, a share tap also just closes it.
        if (v.getId() != R.id.tv_share_cancel && onShareClickListener != null) {
            onShareClickListener.onShareClick(v.getId());
        }
        dismiss();
    }
}
