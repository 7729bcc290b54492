/*
 * Shows an income list for one month on a single screen. initParams sets the title and writes the
 * current month into tvBaseTime, initListener loads the first bill list, and initData separately
 * requests the months that feed a MonthPopupWindow. Tapping tvBaseTime opens that popup, or
 * requests the months again while none have arrived. Picking a month calls onMonthSelected, which
 * reloads the bill list for it and writes the month back into tvBaseTime. Each bill response
 * either hands its rows to the adapter and shows the RecyclerView, or shows the empty view
 * instead, and tapping a row opens ActivityBossOrderDetails with that row's requestNo.
 */
package com.torritor.qlj.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.AppPreferences;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.BossOptionDateListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.landlordBillListModel;
import com.torritor.qlj.bean.landlordBillMonthModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.DateUtils2;
import com.torritor.qlj.utils.popup.MonthPopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * Implements MonthSelectListener because the activity passes itself into each MonthPopupWindow it
 * builds, so a month pick comes back through onMonthSelected.
 */
public class ActivityDetailIncome extends BaseActivity implements MonthPopupWindow.MonthSelectListener {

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
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.rl_myself_stay_single)
    RecyclerView rlMyselfStaySingle;
    @BindView(R.id.tv_order_empty_image)
    TextView tvOrderEmptyImage;
    @BindView(R.id.ll_order_empty_image)
    LinearLayout llOrderEmptyImage;

    /**
     * Stays null until loadMonthBill gets rescode 0, so until then showMonthPopup requests the
     * month list again and returns.
     */
    private MonthPopupWindow datePopup;
    private AppPreferences netManager;

    private BossOptionDateListAdapter adapter;

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks every bound id up in it and
        // fails on a missing one.
        setContentView(R.layout.activity_detail_income);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("收入明细");
        // Shows the current month in yyyy-MM form until a month is picked from the popup.
        tvBaseTime.setText(DateUtils2.getCurrentTime("yyyy-MM"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that may still be showing when the activity goes away, then drops the
        // reference.
        if(datePopup != null && datePopup !=null){
            datePopup.dismiss();
            datePopup=null;
        }
    }

    @Override
    public void initListener() {
        netManager = AppPreferences.getInstance();
        tvBaseTime.setVisibility(View.VISIBLE);
        ivBaseBack.setOnClickListener(this);
        tvBaseTime.setOnClickListener(this);

        // The first load passes an empty month string, not the month just written into tvBaseTime.
        loadBillList("");
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyselfStaySingle.setLayoutManager(layoutManager);
        // Starts with no data. Rows arrive later through addBills in loadBillList's callback, so
        // initView must have run before a bill response comes back.
        adapter = new BossOptionDateListAdapter(this,null);
        rlMyselfStaySingle.setAdapter(adapter);
        // A row tap opens ActivityBossOrderDetails and passes the row's requestNo as the
        // "requestNo" extra.
        adapter.setAgainListener(new BossOptionDateListAdapter.OnAgainClickListener() {
            @Override
            public void onClick3(int position, String requestNo) {
                Intent intent = new Intent(ActivityDetailIncome.this, ActivityBossOrderDetails.class);
                intent.putExtra("requestNo",requestNo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        loadMonthBill();
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_time:
                showMonthPopup();
                break;
            default:
                break;
        }
    }

    /**
     * The month list comes from a separate request. A null body, a non-zero rescode or a failure
     * leaves datePopup null, and the month picker stays unavailable until a tap on the time view
     * requests the list again.
     */
    private void loadMonthBill() {
        CircleApi.getMonthBills(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                landlordBillMonthModel model = (landlordBillMonthModel) response.body();
                if (null != model) {
                    if (model.getRescode() == 0) {
                        // Rebuilt on every successful response, replacing any earlier popup. The
                        // activity serves as both its context and its MonthSelectListener.
                        datePopup = new MonthPopupWindow(model.getResdata(), ActivityDetailIncome.this, ActivityDetailIncome.this);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void showMonthPopup() {
        RotateAnimation rotate = new RotateAnimation(0.0F, 90.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        // 月份数据尚未加载
        if (this.datePopup == null) {
            // A tap while the months are missing only starts a new request, so the user must tap
            // again after it succeeds to see the popup.
            loadMonthBill();
            return;
        }
        // 需要设置宽高, 默认为0
        this.datePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // setHeight takes pixels, so the popup is 230 px tall on every screen density.
        this.datePopup.setHeight(230);
        // 基于当前控件显示popupWindow
        this.datePopup.showAtLocation(this.tvBaseTime, Gravity.TOP | Gravity.RIGHT, 50, 160);
    }


    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque and 0.5f is half
     * transparent.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onMonthSelected(int position, String month) {
        // The list reload starts before the label is updated, so the label shows the picked month
        // even while the request is in flight or if it fails.
        loadBillList(month);
        tvBaseTime.setText(month);
    }

    /**
     * A null body, an empty or missing list, a non-zero rescode (which also toasts resmsg) and a
     * network failure all show the empty view and hide the list.
     */
    private void loadBillList(String month) {
        CircleApi.getBillList(month, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                landlordBillListModel model = (landlordBillListModel) response.body();
                if (null != model) {
                    if (model.getRescode() == 0) {
                        // Only a non-empty list reaches the adapter. The empty branch leaves the
                        // adapter untouched and just hides the RecyclerView, so rows from an
                        // earlier month stay out of sight.
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            llOrderEmptyImage.setVisibility(View.GONE);
                            rlMyselfStaySingle.setVisibility(View.VISIBLE);
                            adapter.addBills(model.getResdata());
                        } else {
                            llOrderEmptyImage.setVisibility(View.VISIBLE);
                            rlMyselfStaySingle.setVisibility(View.GONE);
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                        llOrderEmptyImage.setVisibility(View.VISIBLE);
                        rlMyselfStaySingle.setVisibility(View.GONE);
                    }
                } else {
                    llOrderEmptyImage.setVisibility(View.VISIBLE);
                    rlMyselfStaySingle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                llOrderEmptyImage.setVisibility(View.VISIBLE);
                rlMyselfStaySingle.setVisibility(View.GONE);
            }
        });
    }
}
