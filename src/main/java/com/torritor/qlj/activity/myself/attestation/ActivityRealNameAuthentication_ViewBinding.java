/*
 * Connects ActivityRealNameAuthentication's view fields to views found by id in a given root view,
 * and later clears them. The constructor looks each id up in source and casts it to the field's
 * declared type, writing straight into the package-private fields of target. unbind sets those
 * same fields, and its own target reference, to null. Construction must come before any field is
 * used. unbind may run only once, because a second call finds target cleared and throws
 * IllegalStateException.
 */
package com.torritor.qlj.activity.myself.attestation;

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

public class ActivityRealNameAuthentication_ViewBinding<T extends ActivityRealNameAuthentication> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRealNameAuthentication_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout change that drops one of these ids breaks binding at once.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvRealNameUsername = Utils.findRequiredViewAsType(source, R.id.tv_real_name_username, "field 'tvRealNameUsername'", TextView.class);
    target.etRealNameUsername = Utils.findRequiredViewAsType(source, R.id.et_real_name_username, "field 'etRealNameUsername'", EditText.class);
    target.tvRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.tv_real_name_identity, "field 'tvRealNameIdentity'", TextView.class);
    target.etRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.et_real_name_identity, "field 'etRealNameIdentity'", EditText.class);
    target.ivRealNameIdentityFront = Utils.findRequiredViewAsType(source, R.id.iv_real_name_identity_front, "field 'ivRealNameIdentityFront'", ImageView.class);
    target.ivRealNameIdentityReverse = Utils.findRequiredViewAsType(source, R.id.iv_real_name_identity_reverse, "field 'ivRealNameIdentityReverse'", ImageView.class);
    target.txLoginHintOne = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_one, "field 'txLoginHintOne'", TextView.class);
    target.txLoginHintTwo = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_two, "field 'txLoginHintTwo'", TextView.class);
    target.txRealNameIdentityCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_real_name_identity_cnfrim, "field 'txRealNameIdentityCnfrim'", TextView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the guard turns a second call into an explicit error
    // instead of silent work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views, so they are not held after
    // unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvRealNameUsername = null;
    target.etRealNameUsername = null;
    target.tvRealNameIdentity = null;
    target.etRealNameIdentity = null;
    target.ivRealNameIdentityFront = null;
    target.ivRealNameIdentityReverse = null;
    target.txLoginHintOne = null;
    target.txLoginHintTwo = null;
    target.txRealNameIdentityCnfrim = null;
    target.activityMain = null;

    // Releasing target last lets the null check above detect a repeated call.
    this.target = null;
  }
}
