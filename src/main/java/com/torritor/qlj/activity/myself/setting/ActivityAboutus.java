/*
 * Shows the about page: a bold title, and the app's version name read from its own package entry,
 * with the back arrow closing the screen. Layout and status bar are set in initParams and the
 * views in initView. The back arrow is registered in initListener with the activity itself as
 * listener, and its id is handled in onClickEvent.
 */
package com.torritor.qlj.activity.myself.setting;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;

/**
 * About page, opened from the settings: the app's name and version.
 */
public class ActivityAboutus extends BaseActivity {

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_aboutus);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_base_title);
        title.setText("关于我们");
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        try {
            // The version comes from this app's own package entry, so a versionName of 1.2.0 shows
            // as V1.2.0. If the lookup throws, setText is skipped and the version view keeps its
            // layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_aboutus_version)).setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // The activity itself is the listener. The tap ends in onClickEvent, which finishes the
        // screen.
        findViewById(R.id.iv_base_back).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }
}
