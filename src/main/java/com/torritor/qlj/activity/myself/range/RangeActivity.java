/*
 * Wraps a CalendarView for choosing the days of a stay. initView limits selection to the span from
 * today through the last day of next year, and the arrows page between months. Clear drops the
 * selection, and commit turns the selected days into the result extras. The month label above the
 * calendar is set through onMonthChange, which initView also calls once for the month shown first.
 */
package com.torritor.qlj.activity.myself.range;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.utils.CommonUtils;

import java.util.List;

/**
 * Picks a stay's date range, from today on, on a calendar drawn by TimeRangeMonthView. Answers with result code 1: "checkintime" and
 * "checkouttime" as yyyyMMdd, and "timeamout", the number of nights.
 */
public class RangeActivity extends BaseActivity implements CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener {
    private ImageView ivBaseBack;
    private TextView tvBaseTitle;
    private TextView tvRangeMonth;
    private CalendarView calendarView;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_range);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ivBaseBack = (ImageView) findViewById(R.id.iv_base_back);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        tvRangeMonth = (TextView) findViewById(R.id.tv_range_month);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        tvBaseTitle.setText("选择入住时间");
    }

    @Override
    public void initView() {
        calendarView.setMonthView(TimeRangeMonthView.class);
        // The upper bound is the end of the year after the current one, so how far ahead a user
        // can book depends on how late in the year the screen is opened.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(),
                calendarView.getCurYear() + 1, 12, 31);
        // Calls the handler directly to label the month shown first, before any month change has
        // happened.
        onMonthChange(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        findViewById(R.id.iv_range_pre).setOnClickListener(this);
        findViewById(R.id.iv_range_next).setOnClickListener(this);
        findViewById(R.id.tv_range_clear).setOnClickListener(this);
        findViewById(R.id.tv_range_commit).setOnClickListener(this);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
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
            case R.id.iv_range_pre:
                calendarView.scrollToPre();
                break;
            case R.id.iv_range_next:
                calendarView.scrollToNext();
                break;
            case R.id.tv_range_clear:
                calendarView.clearSelectRange();
                break;
            case R.id.tv_range_commit:
                List<Calendar> range = calendarView.getSelectCalendarRange();
                // A range needs at least two days, check-in and checkout, so a single selected day
                // gets a toast and no result. The return leaves without setting a result or
                // closing the screen.
                if (range.size() < 2) {
                    CommonUtils.showToast("请选择入住和离开日期");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("checkintime", range.get(0).toString());
                intent.putExtra("checkouttime", range.get(range.size() - 1).toString());
                // The night count is the number of selected days minus one: selecting the 3rd
                // through the 5th gives 3 days and 2 nights.
                intent.putExtra("timeamout", range.size() - 1);
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
        CommonUtils.showToast("不能选择今天之前的日期");
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Builds the label from the numbers as given, without padding, so month 3 shows as "3月".
        tvRangeMonth.setText(year + "年" + month + "月");
    }
}
