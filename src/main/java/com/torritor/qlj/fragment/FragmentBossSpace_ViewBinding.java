/*
 * Binds the views of a FragmentBossSpace in the ButterKnife way: the constructor finds each view
 * by id in the source view and stores it in the matching field of the target, and unbind sets all
 * those fields back to null. A new instance is made each time ButterKnife.bind runs in createView.
 */
package com.torritor.qlj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBossSpace_ViewBinding<T extends FragmentBossSpace> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentBossSpace_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlSpaceMyslef = Utils.findRequiredViewAsType(source, R.id.rl_space_myslef, "field 'rlSpaceMyslef'", RecyclerView.class);
    target.tvSpaceMyslefHintone = Utils.findRequiredViewAsType(source, R.id.tv_space_myslef_hintone, "field 'tvSpaceMyslefHintone'", TextView.class);
    target.tvSpaceMyslefHinttwo = Utils.findRequiredViewAsType(source, R.id.tv_space_myslef_hinttwo, "field 'tvSpaceMyslefHinttwo'", TextView.class);
    target.tvMyselfSpaceConfrim = Utils.findRequiredViewAsType(source, R.id.tv_myself_space_confrim, "field 'tvMyselfSpaceConfrim'", TextView.class);
    target.rlActivityMain = Utils.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'rlActivityMain'", RelativeLayout.class);
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sl_space_myslef, "field 'mSmartR'", SmartRefreshLayout.class);
    // V is a plain View field, so it uses the lookup without a type cast.
    target.V = Utils.findRequiredView(source, R.id.view, "field 'V'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time on the same instance throws, because target is cleared at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to views of a layout it no longer
    // shows.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlSpaceMyslef = null;
    target.tvSpaceMyslefHintone = null;
    target.tvSpaceMyslefHinttwo = null;
    target.tvMyselfSpaceConfrim = null;
    target.rlActivityMain = null;
    target.mSmartR = null;
    target.V = null;

    this.target = null;
  }
}
