/*
 * Shows a payment screen for one order, identified by the requestNo intent extra, and lets the
 * user pay through one of two checkboxes. Once the listeners are set, d fetches the order details,
 * fills the title, price and amount views, keeps several order fields for later, and starts a
 * one-second countdown from the order's update time to its expire time. Pressing the release view
 * calls b or c for the checked method; each asks CircleApi for payment parameters and hands them
 * to startAlipay or startWxPay. On payment success the stored order fields go to
 * ActivityPaymenResult and this screen closes; when the countdown runs out, ActivityOrderDetails
 * opens instead. The timer and timerTask fields are shared by startCountdown, updateCountdown and
 * onDestroy, and each of them cancels both.
 */
package com.torritor.qlj.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.AlipayPayModel;
import com.torritor.qlj.bean.WxpayPayModel;
import com.torritor.qlj.bean.lodgerOrderDetailsModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.net.alipay.PaymentResponse;
import com.torritor.qlj.net.alipay.PaymentStatusTask;
import com.torritor.qlj.net.weixin.WxPayManager;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.DateUtils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityOrderPayment extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_order_payment_bg)
    ImageView ivOrderPaymentBg;
    @BindView(R.id.tv_order_payment_status)
    TextView tvOrderPaymentStatus;
    @BindView(R.id.tv_order_payment_hint)
    TextView tvOrderPaymentHint;
    @BindView(R.id.tv_order_payment_title)
    TextView tvOrderPaymentTitle;
    @BindView(R.id.rl_order_payment_hint)
    RelativeLayout rlOrderPaymentHint;
    @BindView(R.id.iv_order_payment_line)
    TextView ivOrderPaymentLine;
    @BindView(R.id.iv_order_payment_tickets)
    ImageView ivOrderPaymentTickets;
    @BindView(R.id.tv_order_payment_tickets_amount)
    TextView tvOrderPaymentTicketsAmount;
    @BindView(R.id.rl_order_payment_tickets)
    RelativeLayout rlOrderPaymentTickets;
    @BindView(R.id.iv_order_payment_zhifubao)
    ImageView ivOrderPaymentZhifubao;
    @BindView(R.id.cb_order_payment_zhifubao)
    CheckBox cbOrderPaymentZhifubao;
    @BindView(R.id.rl_order_payment_zhifubao)
    RelativeLayout rlOrderPaymentZhifubao;
    @BindView(R.id.iv_order_payment_weixin)
    ImageView ivOrderPaymentWeixin;
    @BindView(R.id.cb_order_payment_weixin)
    CheckBox cbOrderPaymentWeixin;
    @BindView(R.id.rl_order_payment_weixin)
    RelativeLayout rlOrderPaymentWeixin;
    @BindView(R.id.tv_order_payment_price_amount)
    TextView tvOrderPaymentPriceAmount;
    @BindView(R.id.tv_order_payment_release)
    TextView tvOrderPaymentRelease;
    @BindView(R.id.rl_order_payment_menus)
    RelativeLayout rlOrderPaymentMenus;
    @BindView(R.id.tv_order_payment_min)
    TextView tvOrderPaymentMin;
    @BindView(R.id.tv_order_payment_Sec)
    TextView tvOrderPaymentSec;
    /**
     * These two flags follow the two checkboxes. The listeners in initListener keep at most one of
     * them true, and onClickEvent reads only these flags, not the checkboxes.
     */
    private boolean zhifubaoChecked = false;
    private boolean weixinChecked = false;

    /**
     * Order number read from the intent in initView; c replaces it with the value from the WeChat
     * pay response, so any later result or details screen gets the server's number.
     */
    private String requestNo;
    /**
     * Payment parameters copied from a successful wxpayOrder response in c and passed straight on
     * to startWxPay.
     */
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String prepayId;
    private String partnerId;
    private String timestamp;
    private String sign;
    /**
     * Order fields saved by d from the details response. They are only forwarded as extras to the
     * result screen, so they are null if a payment succeeds before that response has arrived.
     */
    private String spaceId;
    private String updateTime;
    private String spaceTitle;
    private String totalRmb;
    private String totalTod;

    @Override
    public void initParams(Bundle bundle) {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_order_payment);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // Stored in a field because d, called from initListener, and the payment calls b and c all
        // read this field rather than the intent.
        requestNo = getIntent().getStringExtra("requestNo");
        ivBaseBack.setOnClickListener(this);
        tvOrderPaymentRelease.setOnClickListener(this);
        tvBaseTitle.setText("订单支付");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Unchecking the other box from inside a listener fires that box's listener with isChecked
        // false, which only clears its own flag. So selecting one method deselects the other, and
        // the flags stay in step with the boxes.
        cbOrderPaymentZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.i("wsx", "onCheckedChanged:选中支付宝并设置微信不可选");
                    zhifubaoChecked = true;
                    weixinChecked = false;
                    cbOrderPaymentWeixin.setChecked(false);
                    return;
                } else {
                    zhifubaoChecked = false;
                }
            }
        });
        cbOrderPaymentWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.i("wsx", "onCheckedChanged:选中微信并设置支付宝不可选");
                    zhifubaoChecked = false;
                    weixinChecked = true;
                    cbOrderPaymentZhifubao.setChecked(false);
                    return;
                } else {
                    weixinChecked = false;
                }

            }
        });
        // Loads the order details as soon as the listeners exist; this depends on requestNo having
        // already been stored by initView.
        d(requestNo);
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Back closes the screen. The release view starts payment for the checked method, or shows
        // a toast asking for one when neither is checked.
        switch (v.getId()) {
            case R.id.iv_base_back:
                ActivityOrderPayment.this.finish();
                break;
            case R.id.tv_order_payment_release:
                // Alipay comes first in the else-if chain, but the checkbox listeners never leave
                // both flags true.
                if (!zhifubaoChecked && !weixinChecked) {
                    CommonUtils.showToast("请选择支付方式");
                } else if (zhifubaoChecked) {
                    Log.i("qaz", "onClickEvent: ==1===");
                    b(requestNo);
                } else if (weixinChecked) {
                    Log.i("qaz", "onClickEvent: ==2===");
                    c(requestNo);
                }
                break;
        }
    }

    /**
     * Runs the Alipay request string from b through PaymentStatusTask and reacts to its callbacks.
     * Success opens the result screen with the saved order fields and closes this one; loading,
     * error and cancel only show toasts.
     */
    private void startAlipay(String requestString) {
        new PaymentStatusTask(this, requestString, new PaymentStatusTask.PaymentStatusCallback() {
            @Override
            public void onSuccess(String response) {
                PaymentResponse paymentResponse = new PaymentResponse(response);
                Intent intent = new Intent(ActivityOrderPayment.this, ActivityPaymenResult.class);
                intent.putExtra("requestNo", requestNo);
                intent.putExtra("updateTime", updateTime);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("totalTod", totalTod);
                intent.putExtra("totalRmb", totalRmb);
                intent.putExtra("spaceTitle", spaceTitle);
                intent.putExtra("payment", "支付宝");
                startActivity(intent);
                Log.i("qaz", "initView: ========1=====" + requestNo);
                ActivityOrderPayment.this.finish();
            }

            @Override
            public void onLoading() {
                CommonUtils.showToast("支付处理中...");
            }

            @Override
            public void onError(int error) {
                // Error codes 1, 2 and 3 each get their own message; any other code falls through
                // to a generic one.
                switch (error) {
                    case 1:
                        CommonUtils.showToast("支付失败:支付结果解析错误");
                        break;
                    case 2:
                        CommonUtils.showToast("支付错误:支付码支付失败");
                        break;
                    case 3:
                        CommonUtils.showToast("支付失败:网络连接错误");
                        break;
                    default:
                        CommonUtils.showToast("支付错误");
                        break;
                }
            }

            @Override
            public void onCancel() {
                CommonUtils.showToast("支付取消");
            }
        }).execute();
    }


    /**
     * WxPayManager is initialised with the app id from the server response on every payment,
     * before getInstance is used, because that id is only known once c has received it.
     */
    private void startWxPay(String wxAppId, String wxNonceStr, String wxPackage, String wxPrepayId, String wxPartnerId, String wxTimestamp, String wxSign) {

        WxPayManager.init(this.getApplication(), wxAppId);
        WxPayManager.getInstance().pay(wxAppId, wxNonceStr, wxPackage, wxPrepayId, wxPartnerId, wxTimestamp, wxSign, new WxPayManager.WxPayCallback() {
            @Override
            public void onSuccess() {
                // Same extras as the Alipay path; only the payment label differs.
                Intent intent = new Intent(ActivityOrderPayment.this, ActivityPaymenResult.class);
                intent.putExtra("requestNo", requestNo);
                intent.putExtra("updateTime", updateTime);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("totalTod", totalTod);
                intent.putExtra("totalRmb", totalRmb);
                intent.putExtra("spaceTitle", spaceTitle);
                intent.putExtra("payment", "微信");
                startActivity(intent);
                ActivityOrderPayment.this.finish();
            }

            @Override
            public void onError(int errorCode) {

                // Codes 1 to 3 each show a toast; any other code is ignored without a message.
                switch (errorCode) {
                    case 1:
                        CommonUtils.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        CommonUtils.showToast("参数错误");
                        break;
                    case 3:
                        CommonUtils.showToast("支付失败");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                CommonUtils.showToast("支付取消");
            }
        });


    }

    //支付宝
    private void b(String requestNo) {
        // Asks the server to create an Alipay order for requestNo. A body with rescode 0 carries
        // the request string for startAlipay, any other rescode shows the server message, and a
        // null body or a failed call leaves the screen unchanged.
        CircleApi.alipayOrder(requestNo, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                AlipayPayModel alipayPayModel = (AlipayPayModel) response.body();

                if (alipayPayModel != null) {
                    if (alipayPayModel.getRescode() == 0) {
                        String requesttring = alipayPayModel.getResdata().getRequesttring();
                        startAlipay(requesttring);
                    } else {
                        CommonUtils.showToast(alipayPayModel.getResmsg());
                    }
                }
            }
        });
    }

    //微信
    private void c(String requestNo) {
        // Asks for WeChat pay parameters. On rescode 0 they are stored in fields, requestNo is
        // replaced by the response's value, and startWxPay is called; any other rescode shows the
        // server message.
        CircleApi.wxpayOrder(requestNo, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override
            public void onResponse(Call call, Response response) {

                WxpayPayModel wxpayPayModel = (WxpayPayModel) response.body();
                if (wxpayPayModel != null) {
                    if (wxpayPayModel.getRescode() == 0) {
                        appId = wxpayPayModel.getResdata().getAppid();
                        nonceStr = wxpayPayModel.getResdata().getNoncestr();
                        packageValue = wxpayPayModel.getResdata().getPackageX();
                        prepayId = wxpayPayModel.getResdata().getPrepayid();
                        partnerId = wxpayPayModel.getResdata().getPartnerid();
                        timestamp = wxpayPayModel.getResdata().getTimestamp();
                        sign = wxpayPayModel.getResdata().getSign();
                        ActivityOrderPayment.this.requestNo = wxpayPayModel.getResdata().getRequestNo();
                        startWxPay(appId, nonceStr, packageValue, prepayId, partnerId, timestamp, sign);
                    } else {
                        CommonUtils.showToast(wxpayPayModel.getResmsg());
                    }

                }
            }
        });
    }

    /*获取数据*/
    private void d(String requestNo) {
        // Fetches the order details and saves the fields the result screen needs. It shows the
        // title, total price and amount, then starts the countdown from updateTime to expireTime.
        CircleApi.getLodgerOrderDetails(requestNo, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {

                lodgerOrderDetailsModel lodgerOrderDetailsModel = (lodgerOrderDetailsModel) response.body();
                if (lodgerOrderDetailsModel != null) {
                    if (lodgerOrderDetailsModel.getRescode() == 0) {
                        spaceTitle = lodgerOrderDetailsModel.getResdata().getSpaceTitle();
                        spaceId = lodgerOrderDetailsModel.getResdata().getSpaceId();
                        totalTod = lodgerOrderDetailsModel.getResdata().getTotalTod();
                        totalRmb =lodgerOrderDetailsModel.getResdata().getTotalRmb();
                        updateTime = lodgerOrderDetailsModel.getResdata().getUpdateTime();
                        tvOrderPaymentTitle.setText(lodgerOrderDetailsModel.getResdata().getSpaceTitle());
                        tvOrderPaymentPriceAmount.setText(lodgerOrderDetailsModel.getResdata().getTotalPrice());
                        tvOrderPaymentTicketsAmount.setText(lodgerOrderDetailsModel.getResdata().getTotalTod());
                        // The countdown is started only here, so the timer never runs unless the
                        // details request succeeds with rescode 0.
                        startCountdown(lodgerOrderDetailsModel.getResdata().getUpdateTime(), lodgerOrderDetailsModel.getResdata().getExpireTime());
                    } else {
                        CommonUtils.showToast(lodgerOrderDetailsModel.getResmsg());
                    }
                }
            }
        });


    }

    /**
     * Shared by startCountdown, updateCountdown and onDestroy. Each of them replaces or cancels
     * both, so that at most one schedule posts updates.
     */
    private Timer timer;
    private TimerTask timerTask;


    /**
     * 核心计时方法
     */
    private void startCountdown(String startTime, String endTime) {
        // Cancels any earlier timer and task so that a repeated call does not leave two countdowns
        // updating the same views.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs the task on its own background thread, so the view update is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCountdown(startTime, endTime);
                    }
                });
            }
        };
        // The first tick runs at once, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Compares the current time, formatted as yyyy-MM-dd HH:mm:ss, with endTime. While compareTime
     * returns 3, it shows the remaining minutes and seconds from getTimeDiff. Otherwise it shows 0
     * and 0, stops the timer and opens the order details screen with status 8.
     */
    private void updateCountdown(String startTime, String endTime) {
        String currentTime = DateUtils2.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        if (DateUtils2.compareTime(currentTime, endTime) == 3) {
            String[] diffTime = DateUtils2.getTimeDiff(startTime, currentTime, endTime);
            // Padding starts at index 1, so seconds get a leading zero but minutes do not: ["4",
            // "7"] is shown as 4 and 07. Adding 0 to a string is string concatenation, giving "0"
            // + "7".
            for (int i = 1; i < diffTime.length; i++) {
                if (diffTime[i].length() == 1) {
                    diffTime[i] = 0 + diffTime[i];
                }
            }
            tvOrderPaymentMin.setText(diffTime[0]);
            tvOrderPaymentSec.setText(diffTime[1]);
        } else {
            tvOrderPaymentMin.setText("0");
            tvOrderPaymentSec.setText("0");
            // Cancelling here stops further ticks, which would otherwise repeat this branch and
            // start the details screen again.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            Intent intent = new Intent(ActivityOrderPayment.this, ActivityOrderDetails.class);
            intent.putExtra("requestNo", requestNo);
            intent.putExtra("status", "8");
            startActivity(intent);
            ActivityOrderPayment.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no more updates are posted to the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
        }

    }
}
