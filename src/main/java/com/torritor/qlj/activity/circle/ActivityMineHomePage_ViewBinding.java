/*
 * Binds ActivityMineHomePage's annotated view fields to the views of an inflated layout and clears
 * them again on unbind. The constructor looks up each view by its resource id in the source view,
 * checks its type, and stores it in the matching field of the target activity. unbind sets each of
 * those fields to null and then drops the target, so a second call fails.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over the activity type so that subclasses of ActivityMineHomePage can reuse the same
 * field assignments.
 */
public class ActivityMineHomePage_ViewBinding<T extends ActivityMineHomePage> implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy. Each lookup requires the view to
   * exist and have the declared class; the quoted field name is used in the error message when it
   * does not.
   */
  @UiThread
  public ActivityMineHomePage_ViewBinding(T target, View source) {
    this.target = target;

    // Each of these lines assigns exactly one package-visible field on the target, so the field
    // names and types must match the @BindView declarations in the activity.
    target.riMineHomeInfoHead = Utils.findRequiredViewAsType(source, R.id.ri_mine_home_info_head, "field 'riMineHomeInfoHead'", RoundedImageView.class);
    target.tvMineHomeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_name, "field 'tvMineHomeInfoName'", TextView.class);
    target.tvMineHomeInfoMedal = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_medal, "field 'tvMineHomeInfoMedal'", TextView.class);
    target.tvMineHomeInfoLandlord = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_landlord, "field 'tvMineHomeInfoLandlord'", TextView.class);
    target.tvMineHomeInfoAmusing = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_amusing, "field 'tvMineHomeInfoAmusing'", TextView.class);
    target.tvMineHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_attention, "field 'tvMineHomeInfoAttention'", TextView.class);
    target.rlMineHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.rl_mine_home_info_attention, "field 'rlMineHomeInfoAttention'", LinearLayout.class);
    target.tvMineHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_praise, "field 'tvMineHomeInfoPraise'", TextView.class);
    target.llMineHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.ll_mine_home_info_praise, "field 'llMineHomeInfoPraise'", LinearLayout.class);
    target.tvMineHomeInfoCompileButton = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_compile_button, "field 'tvMineHomeInfoCompileButton'", TextView.class);
    target.tvMineHomeInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_mine_home_info_introduce, "field 'tvMineHomeInfoIntroduce'", TextView.class);
    target.llMineHomeInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_home_info_layout, "field 'llMineHomeInfoLayout'", LinearLayout.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tlCircleHomeInfoToolbar = Utils.findRequiredViewAsType(source, R.id.tl_circle_home_info_toolbar, "field 'tlCircleHomeInfoToolbar'", Toolbar.class);
    target.ctMineHomeInfoToolLayout = Utils.findRequiredViewAsType(source, R.id.ct_mine_home_info_tool_layout, "field 'ctMineHomeInfoToolLayout'", CollapsingToolbarLayout.class);
    target.abMineHomeLayout = Utils.findRequiredViewAsType(source, R.id.ab_mine_home_layout, "field 'abMineHomeLayout'", AppBarLayout.class);
    target.rlMineHomePage = Utils.findRequiredViewAsType(source, R.id.rl_mine_home_page, "field 'rlMineHomePage'", RecyclerView.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.smart_mine_home_page, "field 'mSmartR'", SmartRefreshLayout.class);
    target.cdCircleHomePage = Utils.findRequiredViewAsType(source, R.id.cd_circle_home_page, "field 'cdCircleHomePage'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call is rejected with
    // IllegalStateException rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity no longer holds views from the inflated layout
    // after unbinding.
    target.riMineHomeInfoHead = null;
    target.tvMineHomeInfoName = null;
    target.tvMineHomeInfoMedal = null;
    target.tvMineHomeInfoLandlord = null;
    target.tvMineHomeInfoAmusing = null;
    target.tvMineHomeInfoAttention = null;
    target.rlMineHomeInfoAttention = null;
    target.tvMineHomeInfoPraise = null;
    target.llMineHomeInfoPraise = null;
    target.tvMineHomeInfoCompileButton = null;
    target.tvMineHomeInfoIntroduce = null;
    target.llMineHomeInfoLayout = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBasePlus = null;
    target.tlCircleHomeInfoToolbar = null;
    target.ctMineHomeInfoToolLayout = null;
    target.abMineHomeLayout = null;
    target.rlMineHomePage = null;
    target.mSmartR = null;
    target.cdCircleHomePage = null;

    // Dropping the target last is what makes a later unbind call throw.
    this.target = null;
  }
}
