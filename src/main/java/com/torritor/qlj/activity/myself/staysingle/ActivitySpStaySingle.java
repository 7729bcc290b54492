/*
 * Host view of the same letter. It reuses the guest screen's layout and loading, and sets its own
 * title after super.initParams has found the views. It replaces the actions: reject opens a
 * separate screen with the request number, and accept calls the same acceptLetter endpoint.
 */
package com.torritor.qlj.activity.myself.staysingle;

import android.content.Intent;
import android.os.Bundle;

import com.app.net.ApiClient;

/**
 * 入住申请函（房东）：接受申请，或填写原因拒绝
 */
public class ActivitySpStaySingle extends ActivityMyStaySingle {

    @Override
    public void initParams(Bundle arg) {
        super.initParams(arg);
        tvBaseTitle.setText("入住申请");
    }

    /** The actions the host has in this state. */
    @Override
    protected void showActions(String status) {
        if (status.equals("2")) {
            show(tvLeft, "拒绝");
            show(tvRight, "接受");
        } else if (status.equals("6")) {
            show(tvRight, "查看故事");
        }
    }

    @Override
    protected void onLeftClick() {
        startActivity(new Intent(this, ActivityCancellationOrder.class).putExtra("requestno", requestNo));
    }

    @Override
    protected void onRightClick() {
        // Any other status goes to the parent switch, where 6 opens the story.
        if (letter.getStatus().equals("2")) {
            ApiClient.acceptLetter(requestNo, reloadOnSuccess());
        } else {
            super.onRightClick();
        }
    }
}
