/*
 * Connects ActivityCirclrHomePage's view fields to the views of a laid-out hierarchy and later
 * releases them. The constructor looks up each layout id under a source view, casts the view to
 * the field's declared type and writes it straight into the target's fields. unbind reverses this
 * by setting each of those fields back to null and dropping the target reference. The calls must
 * come in that order, and unbind may run only once: the constructor stores the target that unbind
 * checks, and a second unbind finds it null and throws.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.view.ExpandableTextView;
import com.torritor.qlj.view.SDAvatarListLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so that a subclass of ActivityCirclrHomePage can be bound with the same lookups.
 * The fields it writes must be reachable from this package.
 */
public class ActivityCirclrHomePage_ViewBinding<T extends ActivityCirclrHomePage> implements Unbinder {
  /**
   * Set only between construction and unbind. A null value marks the bindings as cleared, and
   * unbind relies on that to reject a second call.
   */
  protected T target;

  /**
   * Must run on the main thread because it touches views. If a view is missing,
   * findRequiredViewAsType throws with the quoted field description in its message. A layout
   * lacking any of these ids therefore fails here instead of leaving a null field. A view of the
   * wrong class also fails here rather than at first use.
   */
  @UiThread
  public ActivityCirclrHomePage_ViewBinding(T target, View source) {
    this.target = target;

    target.riCircleHomeInfoHeanding = Utils.findRequiredViewAsType(source, R.id.ri_circle_home_info_heanding, "field 'riCircleHomeInfoHeanding'", RoundedImageView.class);
    target.tvCircleHomeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_name, "field 'tvCircleHomeInfoName'", TextView.class);
    target.tvCircleHomeInfoPerson = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_person, "field 'tvCircleHomeInfoPerson'", TextView.class);
    target.tvCircleHomeInfoAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_attention, "field 'tvCircleHomeInfoAttention'", TextView.class);
    target.tvCircleHomeInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_introduce, "field 'tvCircleHomeInfoIntroduce'", ExpandableTextView.class);
    target.llCircleHomeInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_home_info_layout, "field 'llCircleHomeInfoLayout'", LinearLayout.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tlCircleHomeInfoToolbar = Utils.findRequiredViewAsType(source, R.id.tl_circle_home_info_toolbar, "field 'tlCircleHomeInfoToolbar'", Toolbar.class);
    target.ctCircleHomeToolLayout = Utils.findRequiredViewAsType(source, R.id.ct_circle_home_tool_layout, "field 'ctCircleHomeToolLayout'", CollapsingToolbarLayout.class);
    target.abCircleHomeLayout = Utils.findRequiredViewAsType(source, R.id.ab_circle_home_layout, "field 'abCircleHomeLayout'", AppBarLayout.class);
    target.riCircleHomeInfoHeandingBar = Utils.findRequiredViewAsType(source, R.id.ri_circle_home_info_heanding_bar, "field 'riCircleHomeInfoHeandingBar'", RoundedImageView.class);
    target.tvCircleHomeInfoNameBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_name_bar, "field 'tvCircleHomeInfoNameBar'", TextView.class);
    target.tvCircleHomeInfoAttentionBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_attention_bar, "field 'tvCircleHomeInfoAttentionBar'", TextView.class);
    // The cast type here is ImageView, so the view with id tv_base_share must be an ImageView or a
    // subclass of it.
    target.tvBaseShare = Utils.findRequiredViewAsType(source, R.id.tv_base_share, "field 'tvBaseShare'", ImageView.class);
    target.tvCircleHomeDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_dynamic, "field 'tvCircleHomeDynamic'", TextView.class);
    target.tvCircleHomeDynamicLin = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_dynamic_lin, "field 'tvCircleHomeDynamicLin'", TextView.class);
    target.tvCircleHomeQuestions = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_questions, "field 'tvCircleHomeQuestions'", TextView.class);
    target.tvCircleHomeQuestionsLin = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_questions_lin, "field 'tvCircleHomeQuestionsLin'", TextView.class);
    target.tvCircleHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_team, "field 'tvCircleHomeTeam'", TextView.class);
    target.tvCircleHomeTeamLin = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_team_lin, "field 'tvCircleHomeTeamLin'", TextView.class);
    target.rlCirclrHomePage = Utils.findRequiredViewAsType(source, R.id.rl_circlr_home_page, "field 'rlCirclrHomePage'", RecyclerView.class);
    // The id and the field name differ here: the view found under smart_circlr_home_page is stored
    // in mSmartR as a SmartRefreshLayout.
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.smart_circlr_home_page, "field 'mSmartR'", SmartRefreshLayout.class);
    target.fabCircleHomePage = Utils.findRequiredViewAsType(source, R.id.fab_circle_home_page, "field 'fabCircleHomePage'", FloatingActionButton.class);
    target.tvCreateCircleHint = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_hint, "field 'tvCreateCircleHint'", TextView.class);
    // The view under this id is cast to the custom SDAvatarListLayout, so the layout must declare
    // that view class for this id.
    target.ivCreateCircleHint = Utils.findRequiredViewAsType(source, R.id.iv_create_circle_hint, "field 'ivCreateCircleHint'", SDAvatarListLayout.class);
    target.tvCreateCircleCreate = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_create, "field 'tvCreateCircleCreate'", TextView.class);
    target.rlCircleHomeLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_home_layout, "field 'rlCircleHomeLayout'", RelativeLayout.class);
    target.nsCircleHomePage = Utils.findRequiredViewAsType(source, R.id.ns_circle_home_page, "field 'nsCircleHomePage'", NestedScrollView.class);
    // These three fields take ids that follow a different naming pattern. For example,
    // iv_create_circle_person is stored in tvsCircleHomePagePerson as a TextView.
    target.tvsCircleHomePagePerson = Utils.findRequiredViewAsType(source, R.id.iv_create_circle_person, "field 'tvsCircleHomePagePerson'", TextView.class);
    target.tvsCircleHomePageStick = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_stick, "field 'tvsCircleHomePageStick'", TextView.class);
    target.tvsCircleHomePageMaster = Utils.findRequiredViewAsType(source, R.id.tv_circle_home_info_master, "field 'tvsCircleHomePageMaster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and all the writes below use one reference.
    T target = this.target;
    // A second call to unbind lands here, because the first call ends by setting this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the target from holding on to these views after unbinding, even
    // if the target itself lives on. Any code that reads these fields afterwards gets null.
    target.riCircleHomeInfoHeanding = null;
    target.tvCircleHomeInfoName = null;
    target.tvCircleHomeInfoPerson = null;
    target.tvCircleHomeInfoAttention = null;
    target.tvCircleHomeInfoIntroduce = null;
    target.llCircleHomeInfoLayout = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBasePlus = null;
    target.tlCircleHomeInfoToolbar = null;
    target.ctCircleHomeToolLayout = null;
    target.abCircleHomeLayout = null;
    target.riCircleHomeInfoHeandingBar = null;
    target.tvCircleHomeInfoNameBar = null;
    target.tvCircleHomeInfoAttentionBar = null;
    target.tvBaseShare = null;
    target.tvCircleHomeDynamic = null;
    target.tvCircleHomeDynamicLin = null;
    target.tvCircleHomeQuestions = null;
    target.tvCircleHomeQuestionsLin = null;
    target.tvCircleHomeTeam = null;
    target.tvCircleHomeTeamLin = null;
    target.rlCirclrHomePage = null;
    target.mSmartR = null;
    target.fabCircleHomePage = null;
    target.tvCreateCircleHint = null;
    target.ivCreateCircleHint = null;
    target.tvCreateCircleCreate = null;
    target.rlCircleHomeLayout = null;
    target.nsCircleHomePage = null;
    target.tvsCircleHomePagePerson = null;
    target.tvsCircleHomePageStick = null;
    target.tvsCircleHomePageMaster = null;

    // Done last, after the fields are cleared, so that any later call is caught by the check
    // above.
    this.target = null;
  }
}
