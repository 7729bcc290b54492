/*
 * Collects user feedback. The confirm button reads a contact string and a message, checks that
 * each is non-empty, and posts them with ApiClient.submitFeedback. A response shows the server
 * message as a toast. When its code is "0", messageHandler receives what 1 a second later and
 * closes the screen, so the toast is seen first. A network failure only shows a toast and keeps
 * the typed text for another try.
 */
package com.torritor.qlj.activity.myself.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivitySuggest extends BaseActivity {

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
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    /**
     * Read as the contact value that is sent as the phone argument.
     */
    @BindView(R.id.et_embody_title)
    EditText etEmbodyTitle;
    /**
     * Read as the feedback body that is sent as content.
     */
    @BindView(R.id.tet_commodity_evaluation_text)
    EditText tetCommodityEvaluationText;
    @BindView(R.id.tx_payment_cnfrim)
    TextView txPaymentCnfrim;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        txPaymentCnfrim.setOnClickListener(this);
        tvBaseTitle.setText("意见反馈");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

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
            case R.id.tx_payment_cnfrim:
                String phone = etEmbodyTitle.getText().toString();
                String content = tetCommodityEvaluationText.getText().toString();
                // Contact is checked before content, so when both are empty only the contact toast
                // shows.
                if (CommonUtils.isEmpty(phone)) {
                    showToast("请输入联系方式");
                } else if (CommonUtils.isEmpty(content)) {
                    showToast("请输入建议内容");
                } else {
                    submitSuggestion(phone, content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity. Only message what 1 is acted
     * on, and it finishes the screen.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    private void submitSuggestion(String phone, String content) {
        ApiClient.submitFeedback(phone, content, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    CommonUtils.showToast(msg.getMsg());
                    if (msg.getCode().equals("0")) {
                        // The one-second delay lets the toast be read before the screen closes.
                        // Any code other than "0" leaves the form open with its text.
                        messageHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("提交失败，请检查网络后重试");

            }
        });
    }

}
