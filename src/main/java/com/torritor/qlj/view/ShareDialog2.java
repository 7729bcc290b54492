package com.torritor.qlj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torritor.qlj.R;

/**
 * Bottom dialog with the actions on one of my circles: pin it to the top or quit it; a tap hands
 * the item's view id to the listener and closes the dialog.
 */
public class ShareDialog2 extends Dialog implements View.OnClickListener {

    public interface OnShareOptionListener {
        void onShareOption(int flag);
    }

    private OnShareOptionListener optionListener;

    public ShareDialog2(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_circle_option);
        findViewById(R.id.tv_share_stick).setOnClickListener(this);
        findViewById(R.id.tv_share_quit).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnShareOptionListener(OnShareOptionListener listener) {
        optionListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_share_cancel && optionListener != null) {
            optionListener.onShareOption(v.getId());
        }
        dismiss();
    }
}
