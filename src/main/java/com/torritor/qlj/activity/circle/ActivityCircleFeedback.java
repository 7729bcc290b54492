/*
 * Lets the user propose a new circle category: one text box whose trimmed contents are posted
 * through CircleApi.suggestCoterieClass when the title bar's submit text is tapped. The screen
 * closes only when the server answers with code "0". Any other answer leaves it open with the
 * server's message shown, so the user can edit and try again.
 */
package com.torritor.qlj.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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
 * 建议新的圈子分类
 */
public class ActivityCircleFeedback extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tet_commodity_evaluation_text)
    EditText tetCommodityEvaluationText;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_circle_feedback);
        ButterKnife.bind(this);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // Reuses the shared title bar by relabelling its title and its right-hand text button.
        // That button is made visible because this screen uses it as the submit action.
        tvBaseTitle.setText("分类建议");
        tvBaseSaveOne.setText("提交");
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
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
            case R.id.tv_base_save_one:
                // Trimming before the emptiness check means input made only of spaces or line
                // breaks counts as empty and is never sent.
                String content = tetCommodityEvaluationText.getText().toString().trim();
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("请输入您想要的圈子分类");
                } else {
                    submit(content);
                }
                break;
        }
    }

    private void submit(String content) {
        CircleApi.suggestCoterieClass(content, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body is ignored silently: no toast appears and the screen stays open.
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("提交成功");
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Runs when the request could not complete at all. The typed text stays in the box
                // for another try.
                CommonUtils.showToast("提交失败，请检查网络");
            }
        });
    }
}
