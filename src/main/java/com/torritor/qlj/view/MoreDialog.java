package com.torritor.qlj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torritor.qlj.R;

/**
 * Bottom dialog with a post's actions: the share targets, hiding the author's posts and reporting;
 * a tap hands the item's view id to the listener and closes the dialog.
 */
public class MoreDialog extends Dialog implements View.OnClickListener {

    public interface MoreItemListener {
        void onItemClick(int itemId);
    }

    private MoreItemListener moreItemListener;

    public MoreDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_more);
        int[] ids = {R.id.tv_share_weixin, R.id.tv_share_friends, R.id.tv_share_qq, R.id.tv_share_weibo,
                R.id.tv_share_no_see, R.id.tv_share_report, R.id.tv_share_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnMoreItemListener(MoreItemListener listener) {
        moreItemListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_share_cancel && moreItemListener != null) {
            moreItemListener.onItemClick(v.getId());
        }
        dismiss();
    }
}
