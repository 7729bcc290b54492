/*
 * Connects ActivityUserHomePage's annotated view fields to the views of a layout. The constructor
 * looks up each view by id in the source view, checks its type and stores it in the matching field
 * of the target. unbind nulls each of those fields and then drops the target. Binding has to
 * happen before the activity reads any of these fields, and unbind can succeed only once, because
 * a second call finds the target cleared and throws.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of the activity be bound by this same class.
 */
public class ActivityUserHomePage_ViewBinding<T extends ActivityUserHomePage> implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null later marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Annotated to run on the main thread, since it reads and assigns views. findRequiredViewAsType
   * throws IllegalStateException when the id is not found in source or the view has a different
   * type. The quoted field name is used in that exception's message, so a broken layout reports
   * which field failed.
   */
  @UiThread
  public ActivityUserHomePage_ViewBinding(T target, View source) {
    this.target = target;

    // Assignment order does not matter: each field is set independently from its own id.
    target.riUserHomeInfoHeanding = Utils.findRequiredViewAsType(source, R.id.ri_user_home_info_heanding, "field 'riUserHomeInfoHeanding'", RoundedImageView.class);
    target.tvUserHomeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_name, "field 'tvUserHomeInfoName'", TextView.class);
    target.tvUserHomeInfoMedal = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_medal, "field 'tvUserHomeInfoMedal'", TextView.class);
    target.tvUserHomeInfoLandlord = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_landlord, "field 'tvUserHomeInfoLandlord'", TextView.class);
    target.tvUserHomeInfoAmusing = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_amusing, "field 'tvUserHomeInfoAmusing'", TextView.class);
    target.tvUserHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_attention, "field 'tvUserHomeInfoAttention'", TextView.class);
    target.rlUserHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_attention, "field 'rlUserHomeInfoAttention'", LinearLayout.class);
    target.tvUserHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_praise, "field 'tvUserHomeInfoPraise'", TextView.class);
    target.llUserHomeInfoPraise = Utils.findRequiredViewAsType(source, R.id.ll_user_home_info_praise, "field 'llUserHomeInfoPraise'", LinearLayout.class);
    target.rlUserHomeInfoMessageButton = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_message_button, "field 'rlUserHomeInfoMessageButton'", RelativeLayout.class);
    target.tvUserHomeInfoAttentionButton = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_attention_button, "field 'tvUserHomeInfoAttentionButton'", TextView.class);
    target.tvUserHomeInfoCompileButton = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_compile_button, "field 'tvUserHomeInfoCompileButton'", TextView.class);
    target.tvUserHomeInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_user_home_info_introduce, "field 'tvUserHomeInfoIntroduce'", TextView.class);
    target.ivUserHomeInfoInterestedClose = Utils.findRequiredViewAsType(source, R.id.iv_user_home_info_interested_close, "field 'ivUserHomeInfoInterestedClose'", ImageView.class);
    // This field is typed RecyclerView, so the view with this id must be a RecyclerView for the
    // cast check to pass.
    target.rlUserHomeInfoInterested = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_interested, "field 'rlUserHomeInfoInterested'", RecyclerView.class);
    target.rlUserHomeInfoInterestedLayout = Utils.findRequiredViewAsType(source, R.id.rl_user_home_info_interested_layout, "field 'rlUserHomeInfoInterestedLayout'", RelativeLayout.class);
    target.llUserHomeInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_home_info_layout, "field 'llUserHomeInfoLayout'", LinearLayout.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tlCircleHomeInfoToolbar = Utils.findRequiredViewAsType(source, R.id.tl_circle_home_info_toolbar, "field 'tlCircleHomeInfoToolbar'", Toolbar.class);
    target.ctUserHomeInfoToolLayout = Utils.findRequiredViewAsType(source, R.id.ct_user_home_info_tool_layout, "field 'ctUserHomeInfoToolLayout'", CollapsingToolbarLayout.class);
    target.rbCircleHomeInfoDynamic = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_dynamic, "field 'rbCircleHomeInfoDynamic'", RadioButton.class);
    target.rbCircleHomeInfoCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_circle, "field 'rbCircleHomeInfoCircle'", RadioButton.class);
    target.rbCircleHomeInfoCommodity = Utils.findRequiredViewAsType(source, R.id.rb_circle_home_info_commodity, "field 'rbCircleHomeInfoCommodity'", RadioButton.class);
    target.rgUserHomePage = Utils.findRequiredViewAsType(source, R.id.rg_user_home_page, "field 'rgUserHomePage'", RadioGroup.class);
    target.abUserHomePageLayout = Utils.findRequiredViewAsType(source, R.id.ab_user_home_page_layout, "field 'abUserHomePageLayout'", AppBarLayout.class);
    target.flUserHomePage = Utils.findRequiredViewAsType(source, R.id.fl_user_home_page, "field 'flUserHomePage'", FrameLayout.class);
    target.rvCircleHomeInfo = Utils.findRequiredViewAsType(source, R.id.rv_circle_home_info, "field 'rvCircleHomeInfo'", RecyclerView.class);
    target.srCircleHomeInfo = Utils.findRequiredViewAsType(source, R.id.sr_circle_home_info, "field 'srCircleHomeInfo'", SmartRefreshLayout.class);
    target.cdCircleHomePage = Utils.findRequiredViewAsType(source, R.id.cd_circle_home_page, "field 'cdCircleHomePage'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call would otherwise run on a null target, so it fails early with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field lets the views be released after teardown even if the activity
    // object lives on; any later use of these fields in the activity then hits null.
    target.riUserHomeInfoHeanding = null;
    target.tvUserHomeInfoName = null;
    target.tvUserHomeInfoMedal = null;
    target.tvUserHomeInfoLandlord = null;
    target.tvUserHomeInfoAmusing = null;
    target.tvUserHomeInfoAttention = null;
    target.rlUserHomeInfoAttention = null;
    target.tvUserHomeInfoPraise = null;
    target.llUserHomeInfoPraise = null;
    target.rlUserHomeInfoMessageButton = null;
    target.tvUserHomeInfoAttentionButton = null;
    target.tvUserHomeInfoCompileButton = null;
    target.tvUserHomeInfoIntroduce = null;
    target.ivUserHomeInfoInterestedClose = null;
    target.rlUserHomeInfoInterested = null;
    target.rlUserHomeInfoInterestedLayout = null;
    target.llUserHomeInfoLayout = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBasePlus = null;
    target.tlCircleHomeInfoToolbar = null;
    target.ctUserHomeInfoToolLayout = null;
    target.rbCircleHomeInfoDynamic = null;
    target.rbCircleHomeInfoCircle = null;
    target.rbCircleHomeInfoCommodity = null;
    target.rgUserHomePage = null;
    target.abUserHomePageLayout = null;
    target.flUserHomePage = null;
    target.rvCircleHomeInfo = null;
    target.srCircleHomeInfo = null;
    target.cdCircleHomePage = null;

    // Clearing the target makes any later unbind call throw instead of running twice.
    this.target = null;
  }
}
