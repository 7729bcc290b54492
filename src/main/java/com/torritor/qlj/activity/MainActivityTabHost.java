package com.torritor.qlj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.fragment.FragmentCircle;
import com.torritor.qlj.fragment.FragmentHome;
import com.torritor.qlj.fragment.FragmentMyself;

/**
 * The main screen: a fragment container over the tenant tab bar; each tab shows its fragment.
 */
public class MainActivityTabHost extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabBar;
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    private Fragment shown;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_main_tab_host);
        setStatusBarStyle(true, getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        tabBar = (RadioGroup) findViewById(R.id.rg_tab);
        tabs.put(R.id.rb_home, new FragmentHome());
        tabs.put(R.id.rb_circle, new FragmentCircle());
        tabs.put(R.id.rb_myself, new FragmentMyself());
    }

    @Override
    public void initListener() {
        tabBar.setOnCheckedChangeListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A published post ("切换动态首页") shows the circle tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("切换动态首页".equals(event)) {
            tabBar.check(R.id.rb_circle);
        }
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
        Fragment fragment = tabs.get(checkedId);
        if (fragment == null || fragment == shown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_tab_content, fragment);
        }
        transaction.commitAllowingStateLoss();
        shown = fragment;
    }
}
