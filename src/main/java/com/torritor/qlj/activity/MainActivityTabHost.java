package com.torritor.qlj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;

/**
 * The main screen: a fragment container over the tenant tab bar.
 */
public class MainActivityTabHost extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabBar;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_main_tab_host);
        setStatusBarStyle(true, getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        tabBar = (RadioGroup) findViewById(R.id.rg_tab);
    }

    @Override
    public void initListener() {
        tabBar.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        tabBar.check(R.id.rb_home);
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
