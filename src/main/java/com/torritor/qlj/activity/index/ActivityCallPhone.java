/*
 * Lets the user enter or edit a number, pre-filled from the "phone" extra, and sends it with the
 * "mobile" extra to CircleApi.bindHuaweiAxb. initParams binds the views, and initView then fills
 * them and routes their clicks to onClickEvent. Back and close both finish the screen, while
 * confirm calls callPhone. On a response with rescode 0, the mobile from the response data is
 * returned to the caller under "phone" with result code 0x02 and the activity finishes. Any other
 * code shows the server message and keeps the screen open.
 */
package com.torritor.qlj.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.HuaweiAXBBindModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 呼叫功能
 */
public class ActivityCallPhone extends BaseActivity {

    /**
     * Result code passed to setResult on a successful bind, so the caller must compare against
     * 0x02 rather than RESULT_OK.
     */
    private static final int CALL_RESULT_CODE = 0x02;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_confrim)
    LinearLayout tvConfrim;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Overwritten from the EditText at confirm time, so it holds what the user finally typed
     * rather than the original extra.
     */
    private String phone;
    /**
     * Kept as received from the intent and passed unchanged to the bind request; it is null if the
     * extra was absent.
     */
    private String mobile;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_call_phone);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        tvBaseTitle.setText("呼叫功能");
        phone = intent.getStringExtra("phone");
        mobile = intent.getStringExtra("mobile");
        if (!CommonUtils.isEmpty(phone)) {
            tvContent.setText(phone);
            // Puts the cursor after the last character so typing appends; for example, "12345"
            // places it at index 5.
            tvContent.setSelection(tvContent.getText().length());
        }
        ivClose.setOnClickListener(this);
        tvConfrim.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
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
            case R.id.iv_base_back:
            case R.id.iv_close:
                CommonUtils.hideKeyboard(ActivityCallPhone.this);
                finish();
                break;
            case R.id.tv_confrim:
                CommonUtils.hideKeyboard(ActivityCallPhone.this);
                // Reads the field instead of reusing the extra so that edits win; an empty field
                // sends no request and the screen stays open.
                phone = tvContent.getText().toString();
                if (!CommonUtils.isEmpty(phone)) {
                    callPhone(phone, mobile);
                }
                break;

        }
    }

    /**
     * 绑定号码，成功后返回绑定的手机号
     */
    private void callPhone(String phone, String mobile) {
        // The dialog shown here is dismissed in both callbacks, and in onResponse this happens
        // before the body is inspected.
        LoadingDialog.show(ActivityCallPhone.this);
        CircleApi.bindHuaweiAxb(phone, mobile, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HuaweiAXBBindModel model = (HuaweiAXBBindModel) response.body();
                LoadingDialog.dismiss();
                // A null body only dismisses the dialog and shows nothing.
                if (model != null) {
                    if (model.getRescode() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("phone", model.getResdata().getMobile());
                        ActivityCallPhone.this.setResult(CALL_RESULT_CODE, intent);
                        ActivityCallPhone.this.finish();
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed call only hides the dialog, with no message, so the user can press
                // confirm again.
                LoadingDialog.dismiss();
            }
        });
    }

}
