/*
 * Shows the payment-success screen: initView copies the order values passed as Intent string
 * extras into the bound text views, and onClickEvent handles the three clickable views. The back
 * arrow only closes the screen. The home button posts a sticky EventBus string and then closes.
 * The confirm button opens ActivityOrderDetails for the same order number and closes this screen.
 * The views exist only after ButterKnife.bind in initParams, so initView depends on initParams
 * having run first.
 */
package com.torritor.qlj.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

/**
 * 付款成功
 */

public class ActivityPaymenResult extends BaseActivity {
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
    //返回首页
    @BindView(R.id.cb_payment_home)
    RelativeLayout cbPaymentHome;
    //确定预订
    @BindView(R.id.cb_payment_cnfrim)
    RelativeLayout cbPaymentCnfrim;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.tv_payment_number)
    TextView tvPaymentNumber;
    @BindView(R.id.et_payment_yue)
    TextView etPaymentYue;
    @BindView(R.id.et_payment_weixin)
    TextView etPaymentWeixin;
    @BindView(R.id.et_payment_zhifubao)
    TextView etPaymentZhifubao;
    //姓名
    @BindView(R.id.tv_payment_name)
    TextView tvPaymentName;
    @BindView(R.id.tv_payment_phone)
    TextView tvPaymentPhone;
    //订单编号
    private String requestNo;
//支付时间
    private String updateTime;
    //房间号
    private String spaceId;
    //房租额
    private String totalTod;
    //押金额
    private String totalRmb;
    private String extraInfo;
    //房间名字
    private String spaceTitle;
    //入住人
    private String payment;

    @Override
    public void initParams(Bundle paramBundle) {
        // The layout has to be set before ButterKnife.bind, because binding looks up each
        // annotated view id inside the content view.
        setContentView(R.layout.activity_paymen_result);
        ButterKnife.bind(this);
        setFullScreen(false);
//        设置状态栏颜色
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the caller did not put. The later setText
        // calls then show empty text, except the deposit line, where string concatenation yields
        // "¥ null".
        requestNo = intent.getStringExtra("requestNo");
        updateTime=intent.getStringExtra("updateTime");
        spaceId = intent.getStringExtra("spaceId");
        totalTod=intent.getStringExtra("totalTod");
        totalRmb=intent.getStringExtra("totalRmb");
        spaceTitle=intent.getStringExtra("spaceTitle");
        payment=intent.getStringExtra("payment");
//        返回按钮
        ivBaseBack.setOnClickListener(this);
//        返回首页
        cbPaymentHome.setOnClickListener(this);
//        确定预定
        cbPaymentCnfrim.setOnClickListener(this);
//        标题
        tvBaseTitle.setText("支付成功");
        // The extras are shown unformatted, one per view, in the pairing below; no amount is
        // parsed or checked. For example, totalRmb "300" displays as "¥ 300".
        tvPaymentNumber.setText(spaceTitle);
        etPaymentYue.setText("¥ "+totalRmb);
        etPaymentWeixin.setText(totalTod);
        etPaymentZhifubao.setText(requestNo);
        tvPaymentName.setText(payment);
        tvPaymentPhone.setText(updateTime);
        Log.i("qaz", "initView: ========2====="+requestNo);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
//            返回按钮
            case R.id.iv_base_back:
                finish();
                break;
//            通知切换到房客首页
            case R.id.cb_payment_home:
                // postSticky keeps the event in EventBus, so a subscriber that registers after
                // this screen closes still receives it. The event is a plain String, so it reaches
                // subscribers of String events.
                EventBus.getDefault().postSticky("切换房客首页");
                finish();
                break;
//            确定预定
            case R.id.cb_payment_cnfrim:
                Intent intent=new Intent(ActivityPaymenResult.this, ActivityOrderDetails.class);
                // Only the order number is passed on. Finishing right after keeps this result
                // screen off the back stack, so going back from the details screen does not return
                // here.
                intent.putExtra("requestNo",requestNo);
                startActivity(intent);
                finish();
                break;
        }
    }


}
