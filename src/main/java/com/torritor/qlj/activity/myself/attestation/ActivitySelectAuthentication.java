/*
 * Lets the user choose between two authentication kinds with a pair of check boxes that act like
 * radio buttons, then opens the matching authentication screen on confirm. Each box's listener
 * unchecks the other, records the choice in authType and swaps the two row backgrounds to
 * highlight the chosen row. The confirm click reads authType to decide which activity to start.
 */
package com.torritor.qlj.activity.myself.attestation;

import android.content.Intent;
import android.graphics.Typeface;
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

import java.text.ParseException;

/**
 * 身份认证
 */

public class ActivitySelectAuthentication extends BaseActivity {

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
    @BindView(R.id.cb_select_authentication_one)
    CheckBox cbSelectAuthenticationOne;
    @BindView(R.id.rl_personage_bg)
    RelativeLayout rlPersonageBg;
    @BindView(R.id.cb_select_authentication_two)
    CheckBox cbSelectAuthenticationTwo;
    @BindView(R.id.rl_company_bg)
    RelativeLayout rlCompanyBg;
    @BindView(R.id.tx_real_name_identity_cnfrim)
    TextView txRealNameIdentityCnfrim;

    /**
     * Null until a box is first changed, "0" while the personal box is checked, "1" while the
     * company box is checked, and "" after the checked box is unchecked.
     */
    private String authType;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_authentication);
        ButterKnife.bind(this);

        //设置沉浸式
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("经营性认证");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The edit icon of the shared title bar is hidden on this screen.
        ivBaseEdit.setVisibility(View.GONE);
    }

    private void initEvent() {
        ivBaseBack.setOnClickListener(this);
        txRealNameIdentityCnfrim.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Click wiring for back and confirm is done here, alongside the check-box listeners.
        initEvent();
        cbSelectAuthenticationOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Unchecking the other box first matters: if it was checked, its own listener
                    // fires with false and writes "", and only the assignment on the next line
                    // then leaves "0" in place.
                    cbSelectAuthenticationTwo.setChecked(false);
                    authType = "0";
                    rlPersonageBg.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_time));
                    rlCompanyBg.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_log_in));
                } else {
                    // Unchecking leaves the row backgrounds as they were; only the stored choice
                    // is cleared.
                    authType = "";
                }
            }
        });
        cbSelectAuthenticationTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Mirrors the first listener: the other box is cleared before "1" is stored,
                    // so its "" write cannot overwrite it.
                    cbSelectAuthenticationOne.setChecked(false);
                    authType = "1";
                    rlPersonageBg.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_log_in));
                    rlCompanyBg.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_time));
                } else {
                    authType = "";
                }
            }
        });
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
                finish();
                break;
            case R.id.tx_real_name_identity_cnfrim:
                Log.i("qaz", "onClickEvent: " + authType);
                // Only "0" (the personal row) leads to real-name authentication. "1", "" and null
                // all lead to enterprise authentication.
                if ("0".equals(authType)) {
                    startActivity(new Intent(this, ActivityRealNameAuthentication.class));
                } else {
                    startActivity(new Intent(this, ActivityEnterpriseAuthentication.class));
                }
                break;
        }
    }
}
