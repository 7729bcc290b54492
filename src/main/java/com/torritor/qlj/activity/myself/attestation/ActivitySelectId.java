/*
 * Offers a choice between personal and company identity verification and gates both on the
 * verification status stored in preferences. initListener reads that status once into authStatus,
 * and each tile click checks it. A status of "1" shows an already-verified toast, "0" opens
 * ActivityRealNameAuthentication or ActivityEnterpriseAuthentication, and "2" shows an
 * under-review toast.
 */
package com.torritor.qlj.activity.myself.attestation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;

import java.text.ParseException;

public class ActivitySelectId extends BaseActivity {
  @BindView(R.id.iv_base_back)
  ImageView ivBaseBack;
  @BindView(R.id.iv_base_edit)
  ImageView ivBaseEdit;
  @BindView(R.id.tv_base_title)
  TextView tvBaseTitle;
  @BindView(R.id.rl_personage_bg)
  RelativeLayout rlPersonageBg;
  @BindView(R.id.rl_company_bg)
  RelativeLayout rlCompanyBg;
  @BindView(R.id.tv_base_save)
  TextView tvBaseSave;
  @BindView(R.id.tv_base_save_one)
  TextView tvBaseSaveOne;
  @BindView(R.id.iv_base_backto)
  ImageView ivBaseBackto;
  @BindView(R.id.iv_base_more)
  ImageView ivBaseMore;

  /**
   * Read once in initListener, so a status written later, such as the "2" stored after a real-name
   * submission, is not seen by this field while the screen stays alive.
   */
  private String authStatus;
  private AppPreferences userManager;

  @Override
  public void initParams(Bundle params) {
    setContentView(R.layout.activity_select_id);
    ButterKnife.bind(this);
    setStatusBarVisible(false);
    setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
    // The title is cleared and the edit icon hidden, and among the header views only the back
    // button gets a listener.
    tvBaseTitle.setText("");
    tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    ivBaseEdit.setVisibility(View.GONE);
  }

  @Override
  public void initListener() {
    userManager = AppPreferences.getInstance();
    authStatus = userManager.getIsReal();
    ivBaseBack.setOnClickListener(this);
    rlPersonageBg.setOnClickListener(this);
    rlCompanyBg.setOnClickListener(this);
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
    switch (v.getId()){
      case R.id.iv_base_back:
        finish();
        break;
      case R.id.rl_personage_bg:
        // Values other than "1", "0" and "2" fall through every branch, so the tap does nothing.
        if(authStatus.equals("1")){
          CommonUtils.showToast("身份已认证");
        }else if(authStatus.equals("0")){
          startActivity(new Intent(this,ActivityRealNameAuthentication.class));
        }else if(authStatus.equals("2")){
          CommonUtils.showToast("身份认证审核中");
        }
        break;
      // Same status gate as the personal tile, differing only in the activity opened for status
      // "0".
      case R.id.rl_company_bg:
        if(authStatus.equals("1")){
          CommonUtils.showToast("身份已认证");
        }else if(authStatus.equals("0")){
          startActivity(new Intent(this,ActivityEnterpriseAuthentication.class));
        }else if(authStatus.equals("2")){
          CommonUtils.showToast("身份认证审核中");
        }
        break;
      default:
        break;
    }
  }

}
