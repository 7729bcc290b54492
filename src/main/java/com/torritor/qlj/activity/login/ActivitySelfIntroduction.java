/*
 * Lets the user type a self-introduction, then either skip it or submit it, and both routes end on
 * MainActivityTabHost. initParams inflates the layout and binds the views before initListener
 * attaches clicks to them, and that order is needed because the listener calls would otherwise hit
 * null fields. Clicks reach onClickEvent. Save leaves at once and back only closes the screen.
 * Confirm sends the text through submitIntroduction, which leaves only after the server answers
 * with code "0".
 */
package com.torritor.qlj.activity.login;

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
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 功能：自我介绍
 */

public class ActivitySelfIntroduction extends BaseActivity {

    /**
     * These fields are package-private so that ActivitySelfIntroduction_ViewBinding, in the same
     * package, can assign them directly while binding.
     */
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;

    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_self_introduction);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        // The save text is made visible here, and clicking it skips the introduction without
        // sending anything.
        tvBaseSave.setVisibility(View.VISIBLE);
        tvBaseSave.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);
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
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_base_save:

                Intent tabIntent = new Intent(this, MainActivityTabHost.class);
                // CLEAR_TOP closes any activities stacked above an existing MainActivityTabHost in
                // the task, and finish removes this screen as well, so back cannot return here.
                tabIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(tabIntent);
                finish();

                break;
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_space_description_cnfrim:
                // The text is sent exactly as typed, which is an empty string when nothing was
                // entered.
                submitIntroduction(etApplyReason.getText().toString());
                break;
        }
    }

    //提交自我介绍的接口
    private void submitIntroduction(String intro) {
        ApiClient.updateRecord(intro, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg updateRecord = (Msg) response.body();
                // Any other code, a null body or a failed call keeps the user on this screen, and
                // no message is shown.
                if (updateRecord != null && updateRecord.getCode().equals("0")) {
                    Intent tabIntent = new Intent(ActivitySelfIntroduction.this, MainActivityTabHost.class);
                    tabIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(tabIntent);
                    ActivitySelfIntroduction.this.finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
