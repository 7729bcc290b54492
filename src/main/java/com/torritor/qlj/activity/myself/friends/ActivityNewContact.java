/*
 * Collects a guest's name, mobile number and ID card number, checks them in that order and posts
 * them through CircleApi.addGuest. Only a response with code "0" closes the screen.
 * ActivityFrequentContacts reloads its list in onResume, so the new guest appears there once this
 * screen is gone.
 */
package com.torritor.qlj.activity.myself.friends;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a stay guest: name, mobile and ID card number.
 */
public class ActivityNewContact extends BaseActivity {
    ImageView ivBaseBackto;
    ImageView ivBaseBack;
    TextView tvBaseTitle;
    ImageView ivBaseEdit;
    ImageView ivBaseMore;
    ImageView ivBasePlus;
    TextView tvBaseSave;
    TextView tvBaseSaveOne;
    LinearLayout llOrderFilTime;
    EditText tvNewContactMobile;
    RelativeLayout rlNewContactMobile;
    EditText tvNewContactName;
    RelativeLayout rlNewContactName;
    EditText tvNewContactIdentity;
    RelativeLayout rlNewContactIdentity;
    RelativeLayout rlNewContactConfirm;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_new_contact);
        ButterKnife.bind(this);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("新增入住人");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        rlNewContactConfirm.setOnClickListener(this);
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
            case R.id.rl_new_contact_confirm:
                // All three inputs are trimmed, so leading or trailing spaces never reach the
                // checks or the server.
                String name = tvNewContactName.getText().toString().trim();
                String mobile = tvNewContactMobile.getText().toString().trim();
                String identity = tvNewContactIdentity.getText().toString().trim();
                // The checks stop at the first failure and show only its message. For example,
                // with an empty name and a bad number, only the name prompt appears.
                if (CommonUtils.isEmpty(name)) {
                    CommonUtils.showToast("请输入姓名");
                } else if (!CommonUtils.isMobileNumber(mobile)) {
                    CommonUtils.showToast("请输入正确的手机号");
                } else if (CommonUtils.isEmpty(identity)) {
                    CommonUtils.showToast("请输入身份证号");
                } else {
                    addGuest(name, mobile, identity);
                }
                break;
            default:
                break;
        }
    }

    private void addGuest(String name, String mobile, String identity) {
        CircleApi.addGuest(name, mobile, identity, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                // A null body leaves the screen open with no message.
                if (msg != null) {
                    // Comparing from the literal side keeps a null code from throwing; such a
                    // response shows the server message instead.
                    if ("0".equals(msg.getCode())) {
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The form keeps its contents, so the user can submit again.
                CommonUtils.showToast("网络请求失败，请稍后重试");
            }
        });
    }
}
