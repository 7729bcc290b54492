/*
 * Binds the cancel-order screen's views to ActivityCancellationOrder fields and releases them in
 * unbind. The constructor must run on the UI thread. Each lookup throws an exception naming the
 * quoted field if the id is missing under source or the view found is not of the requested class.
 * unbind nulls every field the constructor set and then the target, so it can be called only once.
 */
package com.torritor.qlj.activity.myself.staysingle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityCancellationOrder_ViewBinding<T extends ActivityCancellationOrder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCancellationOrder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvAcncelaitonSelect = Utils.findRequiredViewAsType(source, R.id.tv_acncelaiton_select, "field 'tvAcncelaitonSelect'", TextView.class);
    // tv_myself_orderform_seeall is looked up as a RelativeLayout; the activity uses it as the
    // clickable row that opens the reason picker.
    target.tvMyselfOrderformSeeall = Utils.findRequiredViewAsType(source, R.id.tv_myself_orderform_seeall, "field 'tvMyselfOrderformSeeall'", RelativeLayout.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvDedClassConfrim = Utils.findRequiredViewAsType(source, R.id.tv_ded_class_confrim, "field 'tvDedClassConfrim'", TextView.class);
    // et_apply_reason must be an EditText; a plain TextView at that id fails the type check.
    target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
    // The confirm view is required as well, since the activity registers on it the click that
    // sends the cancellation.
    target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvAcncelaitonSelect = null;
    target.tvMyselfOrderformSeeall = null;
    target.tvBaseSaveOne = null;
    target.tvDedClassConfrim = null;
    target.etApplyReason = null;
    target.tvSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCnfrim = null;

    this.target = null;
  }
}
