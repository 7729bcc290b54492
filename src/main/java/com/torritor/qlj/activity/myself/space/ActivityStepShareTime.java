/*
 * Lets the user choose which months and weekdays a space is shared, can show the saved choice from
 * the server, and sends the chosen set back. initListener reads the spaceId and status extras and
 * builds 12 month models and 7 weekday models, all unchecked. initData puts these into two
 * three-column grids; unless status is "show", loadShareTime then rebuilds the models, checking
 * the entries the server returns. The confirm tap requires at least one month and one weekday,
 * turns each adapter's checked list into JSON with Gson, and saveShareTime sends both, closing the
 * screen when the reply code is "0".
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.ShareTimeMonthAdapter;
import com.torritor.qlj.adapter.ShareTimeWeekAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.ShareTimeMonthModel;
import com.torritor.qlj.bean.ShareTimeWeekModel;
import com.torritor.qlj.bean.spaceTimeShowModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FullyGridLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

public class ActivityStepShareTime extends BaseActivity {


    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rl_share_time_month)
    RecyclerView rlShareTimeMonth;
    @BindView(R.id.rl_share_time_week)
    RecyclerView rlShareTimeWeek;
    @BindView(R.id.tv_share_time_confrim)
    TextView tvShareTimeConfrim;
    /**
     * onClickEvent reads the selection through these adapters' getCheckedList, not from
     * monthModels or weekModels directly.
     */
    private ShareTimeMonthAdapter monthAdapter;
    private ShareTimeWeekAdapter weekAdapter;
    /**
     * Taken from the launching Intent. The value "show" skips loading the saved times, and any
     * other value loads them. initData calls equals on it, so the extra must be present.
     */
    private String status;
    private String spaceId;

    private ArrayList<ShareTimeMonthModel> monthModels = new ArrayList<ShareTimeMonthModel>();
    private ArrayList<ShareTimeWeekModel> weekModels = new ArrayList<ShareTimeWeekModel>();
    /**
     * Fixed labels in calendar order. They serve both as display text and as the keys matched
     * exactly against server strings in loadShareTime, so any label edit must match what the
     * server stores.
     */
    private ArrayList<String> monthNames = new ArrayList<String>();
    private ArrayList<String> weekNames = new ArrayList<String>();
    /**
     * Hold the most recent serialized selection, which is passed to saveShareTime.
     */
    private String monthJson;
    private String weekJson;
    private String extraTextOne;
    private String extraTextTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initParams(Bundle params) {
        // The content view is set before ButterKnife.bind so that the @BindView fields above can
        // find their views.
        setContentView(R.layout.activity_share_time);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        // 设置状态栏颜色
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

    }

    /**
     * Besides wiring the clicks, this builds the month and weekday models. initData hands those
     * lists to the adapters, so it depends on this method having run first; otherwise the grids
     * would start empty.
     */
    @Override
    public void initListener() {
        Intent intent = getIntent();
        tvBaseTitle.setText("");
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");


        ivBaseBack.setOnClickListener(this);
        tvShareTimeConfrim.setOnClickListener(this);

        monthNames.add("一月");
        monthNames.add("二月");
        monthNames.add("三月");
        monthNames.add("四月");
        monthNames.add("五月");
        monthNames.add("六月");
        monthNames.add("七月");
        monthNames.add("八月");
        monthNames.add("九月");
        monthNames.add("十月");
        monthNames.add("十一月");
        monthNames.add("十二月");

        // Every month starts unchecked; loadShareTime may later replace these models with ones
        // reflecting the saved choice.
        for (String name : monthNames) {
            ShareTimeMonthModel model = new ShareTimeMonthModel();
            model.setChecked(false);
            model.setData(name);
            monthModels.add(model);
        }

        weekNames.add("周一");
        weekNames.add("周二");
        weekNames.add("周三");
        weekNames.add("周四");
        weekNames.add("周五");
        weekNames.add("周六");
        weekNames.add("周日");


        for (String weekName : weekNames) {
            ShareTimeWeekModel shareTimeWeekModel = new ShareTimeWeekModel();
            shareTimeWeekModel.setChecked(false);
            shareTimeWeekModel.setData(weekName);
            weekModels.add(shareTimeWeekModel);
        }
    }

    @Override
    public void initData() {
        // With three columns, the 12 months fill four full rows, and the 7 weekdays fill rows of
        // 3, 3 and 1.
        FullyGridLayoutManager gridlayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlShareTimeMonth.setLayoutManager(gridlayoutManager);
        monthAdapter = new ShareTimeMonthAdapter(this, null);
        monthAdapter.setList(monthModels);
        rlShareTimeMonth.setAdapter(monthAdapter);
        FullyGridLayoutManager gridlayoutManager1 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlShareTimeWeek.setLayoutManager(gridlayoutManager1);
        weekAdapter = new ShareTimeWeekAdapter(this, null);
        weekAdapter.setList(weekModels);
        rlShareTimeWeek.setAdapter(weekAdapter);
        // Loading runs only after both adapters exist, because the callback pushes the rebuilt
        // lists into them.
        if (!status.equals("show")) {
            loadShareTime(spaceId);
        }
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_share_time_confrim:
                // Months are checked before weekdays. With nothing chosen at all, only the month
                // prompt appears, and the weekday prompt shows only once a month is picked.
                if (monthAdapter.getCheckedList() != null && monthAdapter.getCheckedList().size() > 0) {
                    if (weekAdapter.getCheckedList() != null && weekAdapter.getCheckedList().size() > 0) {
                        Gson gsons = new Gson();
                        // Gson serializes the checked model objects themselves, so the JSON
                        // carries every field those models hold, not just the label.
                        monthJson = gsons.toJson(monthAdapter.getCheckedList());
                        weekJson = gsons.toJson(weekAdapter.getCheckedList());
                        saveShareTime(spaceId, monthJson, weekJson);
                    } else {
                        CommonUtils.showToast("请选择星期");
                    }
                } else {
                    CommonUtils.showToast("请选择月份");

                }

                break;
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void saveShareTime(String spaceId, String shareMonth, String shareWeek) {
        Log.i("qaz", "spaceId: " + spaceId);
        Log.i("qaz", "shareMonth: " + shareMonth);
        Log.i("qaz", "shareWeek: " + shareWeek);
        // Only a non-null Msg whose code is "0" shows success and closes the screen. Any other
        // code, or an empty body, leaves the screen open with no message, while onFailure covers
        // transport errors.
        ApiClient.loadTriple(spaceId, shareMonth, shareWeek, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        CommonUtils.showToast("分享时间设置成功");
                        ActivityStepShareTime.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("分享时间设置失败，请检查网络");
            }
        });
    }

    private void loadShareTime(String spaceId) {
        // The body is cast to spaceTimeShowModel. A null body or a non-zero rescode leaves the
        // initial unchecked grids as they are.
        ApiClient.removeOne(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceTimeShowModel model = (spaceTimeShowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // rebuild both lists, checking the entries the server returned
                        weekModels.clear();
                        // For each of the 7 labels, the server's week list is scanned, and any
                        // exact match checks that entry. For example, a reply of ["周三"] checks
                        // only the third entry, and the other six are never set checked.
                        for (String s : weekNames) {
                            ShareTimeWeekModel shareTimeWeekModel = new ShareTimeWeekModel();
                            for (String date : model.getResdata().getShareWeek()) {
                                if (date.equals(s)) {
                                    shareTimeWeekModel.setChecked(true);
                                }
                            }
                            shareTimeWeekModel.setData(s);
                            weekModels.add(shareTimeWeekModel);
                        }
                        // The refilled lists are handed back to the adapters so that the grids
                        // show the server's choice.
                        weekAdapter.setList(weekModels);
                        monthModels.clear();
                        for (String s : monthNames) {
                            ShareTimeMonthModel shareTimeMonthModel = new ShareTimeMonthModel();
                            for (String date : model.getResdata().getShareMonth()) {
                                if (s.equals(date)) {
                                    shareTimeMonthModel.setChecked(true);
                                }
                            }
                            shareTimeMonthModel.setData(s);
                            monthModels.add(shareTimeMonthModel);
                        }
                        monthAdapter.setList(monthModels);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On a network failure the grids keep their unchecked starting state, and the user
                // can still pick and save.
                CommonUtils.showToast("分享时间加载失败，请检查网络");
            }
        });
    }
}
