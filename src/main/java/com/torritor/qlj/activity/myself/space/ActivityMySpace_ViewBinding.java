/*
 * Binds the views of the my-space layout into the matching fields of an ActivityMySpace and later
 * clears them. The constructor looks up each view by resource id inside the source view and
 * assigns it to the target. unbind nulls the same twelve fields and drops the target. The
 * constructor runs first, and unbind is allowed only once after it.
 */
package com.torritor.qlj.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityMySpace_ViewBinding<T extends ActivityMySpace> implements Unbinder {
  /**
   * The activity being filled. It is set to null by unbind, and the guard there relies on that
   * null.
   */
  protected T target;

  @UiThread
  public ActivityMySpace_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.rlSpaceMyslef = Utils.findRequiredViewAsType(source, R.id.rl_space_myslef, "field 'rlSpaceMyslef'", RecyclerView.class);
    target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
    target.rlActivityMain = Utils.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'rlActivityMain'", RelativeLayout.class);
    target.tvSpaceMyslefHintone = Utils.findRequiredViewAsType(source, R.id.tv_space_myslef_hintone, "field 'tvSpaceMyslefHintone'", TextView.class);
    target.tvSpaceMyslefHinttwo = Utils.findRequiredViewAsType(source, R.id.tv_space_myslef_hinttwo, "field 'tvSpaceMyslefHinttwo'", TextView.class);
    target.tvMyselfSpaceConfrim = Utils.findRequiredViewAsType(source, R.id.tv_myself_space_confrim, "field 'tvMyselfSpaceConfrim'", TextView.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    // V is a plain View field, so it is looked up without a type check.
    target.V = Utils.findRequiredView(source, R.id.view, "field 'V'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSpaceMyslef = null;
    target.tvSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCnfrim = null;
    target.rlActivityMain = null;
    target.tvSpaceMyslefHintone = null;
    target.tvSpaceMyslefHinttwo = null;
    target.tvMyselfSpaceConfrim = null;
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.V = null;

    // Reset after the fields are cleared, so any later unbind hits the guard.
    this.target = null;
  }

}
