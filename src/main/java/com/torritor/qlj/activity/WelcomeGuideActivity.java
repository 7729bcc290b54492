/*
 * Runs a three-page swipeable guide with dot indicators and hands over to MainActivity when done.
 * initParams inflates the pages and sets up the pager; initData then binds the dots, which are the
 * first children of the ll layout. Swipes and dot taps both end in updateDots, which moves the
 * enabled state from currentPage to the new page. The enter button on the last page, or any pause,
 * stores first_open as false and finishes.
 */
package com.torritor.qlj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.GuideViewPagerAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.app.net.AppPreferences;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Its length sets the page count and the number of dots read, so the ll layout needs at least
     * that many children.
     */
    private static final int[] guideLayouts = {
            R.layout.guide_view1, R.layout.guide_view2, R.layout.guide_view3
    };


    // 引导页视图列表
    private List<View> guideViews;
    // 引导页翻页点指示小图标
    private ImageView[] dots;
    // 引导页下标
    private int currentPage;
    // 引导页ViewPager
    private ViewPager viewPager;
    // 引导页适配器
    private GuideViewPagerAdapter guideAdapter;
    // 引导页体验按钮
    private ImageView enterButton;
    private AppPreferences prefs;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_guide);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.white));
        prefs = AppPreferences.getInstance();
        guideViews = new ArrayList<View>();
        for (int i = 0; i < guideLayouts.length; i++) {
            View view = LayoutInflater.from(this).inflate(guideLayouts[i], null);
            // Only the last page gets the enter button; its String tag lets onClick tell it apart
            // from the dots, whose tags are Integers.
            if (i == guideLayouts.length - 1) {
                enterButton = (ImageView) view.findViewById(R.id.iv_button);
                enterButton.setTag("enter");
                enterButton.setOnClickListener(this);
            }
            guideViews.add(view);
        }
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        guideAdapter = new GuideViewPagerAdapter(guideViews);
        viewPager.setAdapter(guideAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        reserved();

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // findViewById finds this layout only after initParams has set the content view.
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.ll);
        dots = new ImageView[guideLayouts.length];
        for (int i = 0; i < guideLayouts.length; i++) {
            dots[i] = (ImageView) dotLayout.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            dots[i].setTag(Integer.valueOf(i));
        }
        currentPage = 0;
        dots[currentPage].setEnabled(true);
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) throws ParseException {


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void reserved() {

    }


    private void setPage(int index) {
        if (index >= 0 && index < guideLayouts.length) {
            viewPager.setCurrentItem(index);
        }
    }

    private void updateDots(int selectedPage) {
        // The new dot is enabled before the old one is disabled and currentPage moves; reselecting
        // the current page changes nothing.
        if (selectedPage >= 0 && selectedPage <= guideLayouts.length && currentPage != selectedPage) {
            dots[selectedPage].setEnabled(true);
            dots[currentPage].setEnabled(false);
            currentPage = selectedPage;
        }
    }

    /**
     * 实现onClick的抽象方法（OnClicklistener接口中的）
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag.equals("enter")) {
            initNetworkTip();
        } else {
            int curPage = (Integer) tag;
            // setCurrentItem fires onPageSelected, which already runs updateDots with this index,
            // so the next call sees currentPage equal and does nothing.
            setPage(curPage);
            updateDots(curPage);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            updateDots(arg0);
        }
    }

    /**
     * Starts MainActivity, stores false under first_open and finishes the guide.
     */
    private void initNetworkTip() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        prefs.setWelcomePageFlag(this, "first_open", false);
        finish();
    }

    //引导页消失类型
    @Override
    public void onPause() {
        // Starting MainActivity from initNetworkTip also pauses this screen, so the flag can be
        // written twice; any other way of leaving the screen ends the guide the same way.
        super.onPause();

        prefs.setWelcomePageFlag(this, "first_open", false);
        finish();
    }
}
