package com.torritor.qlj.activity.myself;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.torritor.qlj.R;

/**
 * The shell (share value) FAQ, opened from ActivityShell: the room-ticket FAQ page with its own
 * text and title.
 */
public class ActivityWhatShell extends ActivityWhatRoomTicket {

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_what_shell);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("分享值常见问题");
    }
}
