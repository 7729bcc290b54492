/*
 * Collects an application made of a have/none choice from two checkboxes, a mobile number and a
 * reason, and sends it through ApiClient.fetchTriple. The fields are checked in a fixed order when
 * the confirm text is tapped. The two checkbox listeners keep idleStatus in step with the boxes
 * and keep the boxes mutually exclusive. A successful reply opens a dialog whose confirm button
 * closes the screen. Clicks from the back arrow, the confirm text and that dialog button are all
 * given this activity as listener and are told apart by view id in onClickEvent.
 */
package com.torritor.qlj.activity.login;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ActivityApplyFor extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.cb_apply_have)
    CheckBox cbApplyHave;
    @BindView(R.id.cb_apply_no)
    CheckBox cbApplyNo;
    @BindView(R.id.et_apply_moblie)
    EditText etApplyMoblie;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    /**
     * Holds "1" while the have box is checked, "0" while the no box is checked, and "" after
     * either is unchecked. It is null until a box is first touched, and the submit check treats
     * null like "".
     */
    private String idleStatus;//闲置状态  是不是空闲
    private String mobile;//手机号
    private String reason;//理由

    private TextView contentText;
    private TextView confirmButton;

    /**
     * Kept so the tv_confrim case can dismiss the dialog built in reserved before finishing. A
     * later call to reserved overwrites it.
     */
    private AlertDialog dialog;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_apply_for);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The two listeners mirror each other, so checking either box leaves at most one box
        // checked.
        cbApplyHave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The uncheck must come before the assignment, because setChecked(false) fires
                    // the other box's listener, which sets idleStatus to "". In the reverse order,
                    // checking have while no is checked would end with "" instead of "1".
                    cbApplyNo.setChecked(false);
                    idleStatus = "1";
                } else {
                    idleStatus = "";
                }
            }
        });
        cbApplyNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbApplyHave.setChecked(false);
                    idleStatus = "0";
                } else {
                    idleStatus = "";
                }
            }
        });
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
            // Sent by the confirm button of the dialog built in reserved.
            case R.id.tv_confrim:
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                break;
            case R.id.tv_space_description_cnfrim:
                // Checks stop at the first failing rule, in this order: box choice, mobile
                // present, mobile format via CommonUtils.isMobileNumber, reason present. The
                // request is sent only when all of them pass.
                mobile = etApplyMoblie.getText().toString();
                reason = etApplyReason.getText().toString();
                if (idleStatus == null || idleStatus.isEmpty()) {
                    showToast("请选择有无闲置空间");
                } else if (CommonUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                } else if (!CommonUtils.isMobileNumber(mobile)) {
                    showToast("请输入正确手机号");
                } else if (CommonUtils.isEmpty(reason)) {
                    showToast("请输入申请理由");
                } else {
                    submitApply(idleStatus, mobile, reason);
                }
                break;
        }

    }

    /**
     * A parsed Msg with code "0" opens the confirmation dialog. Any other code shows the server's
     * message. A null body, or any answer once the screen is finishing, does nothing.
     */
    private void submitApply(String idleStatus, String mobile, String reason) {
        ApiClient.fetchTriple(idleStatus, mobile, reason, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (isFinishing()) {
                    return;
                }
                Msg checkupdata_bean = (Msg) response.body();
                if (checkupdata_bean != null) {
                    if (checkupdata_bean.getCode().equals("0")) {
                        reserved();
                    } else {
                        CommonUtils.showToast(checkupdata_bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }

    /**
     * Inflates dialog_apply_code into a fresh dialog on every call and keeps it in the dialog
     * field.
     */
    public void reserved() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//先得到构造器
        View view = View.inflate(this, R.layout.dialog_apply_code, null);
        builder.setView(view);
        builder.setCancelable(true);    //可以触摸返回键取消

        contentText = (TextView) view.findViewById(R.id.tv_content);
        confirmButton = (TextView) view.findViewById(R.id.tv_confrim);
        // Routes the confirm click to onClickEvent, where the tv_confrim case dismisses the dialog
        // and finishes the activity.
        confirmButton.setOnClickListener(this);
        dialog = builder.create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }
}
