package com.torritor.qlj.activity.myself;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;

/**
 * The shell (share value) FAQ, opened from ActivityShell.
 */
public class ActivityWhatShell extends BaseActivity {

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

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_what_shell);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        tvBaseTitle.setText("分享值常见问题");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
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
        }
    }
}
