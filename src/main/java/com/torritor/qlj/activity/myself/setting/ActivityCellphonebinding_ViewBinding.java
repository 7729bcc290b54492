/*
 * Connects an ActivityCellphonebinding to its layout. The constructor looks up each of the
 * thirteen view ids in source, checks its type and stores it in the matching field of target.
 * unbind sets all thirteen fields and the held target back to null, so the constructor must run
 * before the activity uses any bound view.
 */
package com.torritor.qlj.activity.myself.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityCellphonebinding_ViewBinding<T extends ActivityCellphonebinding> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityCellphonebinding_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvMyselfBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_myself_binding_phone, "field 'tvMyselfBindingPhone'", EditText.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.tv_myself_binding_verificationcode, "field 'mView'", TextView.class);
    target.rlMyselfBindingVerificationcode = Utils.findRequiredViewAsType(source, R.id.rl_myself_binding_verificationcode, "field 'rlMyselfBindingVerificationcode'", RelativeLayout.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_myself_binding_verificationcode, "field 'mCode'", EditText.class);
    target.tvMyselfBindingError = Utils.findRequiredViewAsType(source, R.id.tv_myself_binding_error, "field 'tvMyselfBindingError'", TextView.class);
    target.rlMyselfBindingConfirm = Utils.findRequiredViewAsType(source, R.id.rl_myself_binding_confirm, "field 'rlMyselfBindingConfirm'", RelativeLayout.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields read as null, so code that touches them
    // later, such as a late network callback, gets null views.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvMyselfBindingPhone = null;
    target.mView = null;
    target.rlMyselfBindingVerificationcode = null;
    target.mCode = null;
    target.tvMyselfBindingError = null;
    target.rlMyselfBindingConfirm = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;

    this.target = null;
  }
}
