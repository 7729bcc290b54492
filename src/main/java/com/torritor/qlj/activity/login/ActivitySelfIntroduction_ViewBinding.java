/*
 * Connects ActivitySelfIntroduction's package-private view fields to the views in its layout, and
 * later clears them. The constructor looks up each field by id inside source and checks its class.
 * unbind sets every field back to null and drops the target, so the activity no longer holds its
 * views after teardown. The target reference also serves as the bound flag, so unbind works only
 * once per binding.
 */
package com.torritor.qlj.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivitySelfIntroduction_ViewBinding<T extends ActivitySelfIntroduction> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySelfIntroduction_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails when source has no view with that id or the view is not of the
    // given class, and the quoted field name identifies the field in that error.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
    target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.etApplyReason = null;
    target.tvSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCnfrim = null;

    this.target = null;
  }
}
