/*
 * Shares two fields between the click handler, the countdown and onResume: canResend gates the
 * send-code tap, and countdownSeconds counts down once a second. A send tap closes the gate,
 * starts the countdown and makes the request in that order. Each tick posts a message to
 * countdownHandler, which updates the code label. The last tick reopens the gate and resets the
 * count, while the confirm tap does not depend on either field.
 */
package com.torritor.qlj.activity.myself.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GetSMSModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * Screen for changing the bound phone number. It requests an SMS code, runs a 60-second resend
 * countdown and sends the phone with the typed code to bindPhone, where the server checks it.
 */
public class ActivityCellphonebinding extends BaseActivity {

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
    @BindView(R.id.tv_myself_binding_phone)
    EditText tvMyselfBindingPhone;
    @BindView(R.id.rl_myself_binding_verificationcode)
    RelativeLayout rlMyselfBindingVerificationcode;
    @BindView(R.id.et_myself_binding_verificationcode)
    EditText mCode;
    @BindView(R.id.tv_myself_binding_verificationcode)
    TextView mView;
    @BindView(R.id.tv_myself_binding_error)
    TextView tvMyselfBindingError;
    @BindView(R.id.rl_myself_binding_confirm)
    RelativeLayout rlMyselfBindingConfirm;
    /**
     * Gate for the send-code tap. It is cleared when a send starts, and set again when the
     * countdown ends or the activity resumes with no countdown running.
     */
    private boolean canResend = true;
    /**
     * Seconds left in the countdown, where 60 means idle. Each tick lowers it by one, the finish
     * message sets it back to 60, and onResume treats any other value as a countdown in progress.
     */
    int countdownSeconds = 60;
    /**
     * Last number read from the phone field, refreshed on every send or confirm tap.
     */
    private String phone;
    
    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cellphonebinding);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }
    
    @Override
    public void initView() {
        tvBaseTitle.setText("修改绑定手机号");
        ivBaseBack.setOnClickListener(this);
        rlMyselfBindingVerificationcode.setOnClickListener(this);
        rlMyselfBindingConfirm.setOnClickListener(this);
    }
    
    @Override
    public void initData() {
    
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    public void onNetworkRestored() {
    
    }
    
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_myself_binding_verificationcode:
                // While the gate is closed a tap does nothing, so repeated taps during the
                // countdown send no extra requests.
                if (canResend) {
                    phone = tvMyselfBindingPhone.getText().toString();
                    if (CommonUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        break;
                    }
                    // Closed before the request starts, so a second quick tap cannot start a
                    // second countdown or request.
                    canResend = false;
                    sendCode(phone);
                }
                break;
            case R.id.rl_myself_binding_confirm:
                // The number is read again here, so it may differ from the one the code was sent
                // to; it is sent as typed with the code.
                phone = tvMyselfBindingPhone.getText().toString();
                if (CommonUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    break;
                }
                if (CommonUtils.isEmpty(mCode.getText().toString())) {
                    CommonUtils.showToast("请输入验证码");
                    break;
                }
                bindPhone(phone);
                break;
            default:
                break;
        }
    }
    
    public void sendCode(String phone) {
        // The countdown starts before the request, so it runs its full length whether the request
        // succeeds, fails or the server rejects it.
        startCountdown();
        CircleApi.getSmsCode(phone, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body, which Retrofit gives for a non-2xx response, shows no message and
                // leaves the countdown running.
                GetSMSModel modle = (GetSMSModel) response.body();
                if (modle != null) {
                    // Rescode "0" moves focus to the code field so the code can be typed at once;
                    // any other rescode shows the server's message.
                    if (modle.getRescode().equals("0")) {
                        mCode.setFocusable(true);
                        mCode.setFocusableInTouchMode(true);
                        mCode.requestFocus();
                    } else {
                        CommonUtils.showToast(modle.getResmsg());
                    }
                }
            }
            
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("获取验证码失败，请检查网络");
            }
        });
    }
    
    // what 4: countdown tick, what 5: countdown finished
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: {
                    // Set again on every tick, so the gate stays closed while the countdown runs.
                    canResend = false;
                    mView.setText(String.valueOf(countdownSeconds) + "S重新获取");
                    mView.setEnabled(false);
                    break;
                }
                // Sent when countdownSeconds reaches 0. The label is enabled only if the phone
                // field has text, but taps are handled by the listener on
                // rlMyselfBindingVerificationcode and gated by canResend, not by this enabled
                // state.
                case 5: {
                    canResend = true;
                    mView.setText("重新获取");
                    if (tvMyselfBindingPhone.getText().toString().equals("")) {
                        mView.setEnabled(false);
                    } else {
                        mView.setEnabled(true);
                    }
                    // Back to 60, so the next send runs a full countdown and onResume sees the
                    // screen as idle.
                    countdownSeconds = 60;
                    break;
                }
                default:
                    break;
            }
        }
    };
    
    /**
     * Trace from idle: the first run lowers 60 to 59 and sends message 4, which shows "59S重新获取".
     * Each later run comes one second after the last and lowers the count again, until the run
     * that reaches 0 sends message 5, so there are 59 tick messages and one finish. The first run
     * is on the new thread. After that the runnable posts itself through countdownHandler, so
     * later runs happen on that handler's looper thread.
     */
    public void startCountdown() {
        Runnable countdown = new Runnable() {
            @Override
            public void run() {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    countdownHandler.sendEmptyMessage(5);
                } else {
                    countdownHandler.sendEmptyMessage(4);
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        };
        Thread thread = new Thread(countdown);
        thread.start();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Opens the send gate on resume only when no countdown is running.
        canResend = countdownSeconds == 60;
    }
    
    private void bindPhone(String phone) {
        // Every non-null body shows the server's message, but the screen closes only on code "0".
        // A rejected code leaves both fields as typed for another try.
        CircleApi.bindPhone(phone, mCode.getText().toString(), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg modle = (Msg) response.body();
                if (modle != null) {
                    CommonUtils.showToast(modle.getMsg());
                    if (modle.getCode().equals("0")) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("绑定失败，请检查网络");
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
