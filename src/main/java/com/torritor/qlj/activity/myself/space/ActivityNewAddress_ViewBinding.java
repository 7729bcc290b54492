/*
 * Binds each ActivityNewAddress view field to its view from the layout and clears those fields
 * again on unbind. The constructor looks up every id in the source view and assigns it straight
 * into the target's fields. unbind nulls the same fields and then drops the target, so it can run
 * only once.
 */
package com.torritor.qlj.activity.myself.space;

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

/**
 * T is generic so a subclass of ActivityNewAddress can reuse this binding.
 */
public class ActivityNewAddress_ViewBinding<T extends ActivityNewAddress> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is absent or its view is not of the given class. The
   * quoted field name labels that error.
   */
  @UiThread
  public ActivityNewAddress_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvMyselfNewaddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_phone, "field 'tvMyselfNewaddressPhone'", TextView.class);
    // Fields named et_ are looked up as TextView here, except the door-number field, which is cast
    // to EditText.
    target.etMyselfNewaddressPhone = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_phone, "field 'etMyselfNewaddressPhone'", TextView.class);
    target.rlMyselfNewaddressPhone = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_phone, "field 'rlMyselfNewaddressPhone'", RelativeLayout.class);
    target.tvMyselfNewaddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_location, "field 'tvMyselfNewaddressLocation'", TextView.class);
    target.etMyselfNewaddressLocation = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_location, "field 'etMyselfNewaddressLocation'", TextView.class);
    target.tvMyselfManualLocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_manual_location, "field 'tvMyselfManualLocation'", TextView.class);
    target.rlMyselfNewaddressLocation = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_location, "field 'rlMyselfNewaddressLocation'", RelativeLayout.class);
    target.tvMyselfNewaddressName = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_name, "field 'tvMyselfNewaddressName'", TextView.class);
    target.etMyselfNewaddressName = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_name, "field 'etMyselfNewaddressName'", TextView.class);
    target.rlMyselfNewaddressName = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_name, "field 'rlMyselfNewaddressName'", RelativeLayout.class);
    target.tvMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_particularlocation, "field 'tvMyselfNewaddressParticularlocation'", TextView.class);
    // This one needs EditText to match the field's declared type in the activity.
    target.etMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_particularlocation, "field 'etMyselfNewaddressParticularlocation'", EditText.class);
    target.rlMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.rl_myself_newaddress_particularlocation, "field 'rlMyselfNewaddressParticularlocation'", RelativeLayout.class);
    target.txNewAddressCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_new_address_cnfrim, "field 'txNewAddressCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which marks the binding as single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the view references the activity would otherwise keep after
    // unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvMyselfNewaddressPhone = null;
    target.etMyselfNewaddressPhone = null;
    target.rlMyselfNewaddressPhone = null;
    target.tvMyselfNewaddressLocation = null;
    target.etMyselfNewaddressLocation = null;
    target.tvMyselfManualLocation = null;
    target.rlMyselfNewaddressLocation = null;
    target.tvMyselfNewaddressName = null;
    target.etMyselfNewaddressName = null;
    target.rlMyselfNewaddressName = null;
    target.tvMyselfNewaddressParticularlocation = null;
    target.etMyselfNewaddressParticularlocation = null;
    target.rlMyselfNewaddressParticularlocation = null;
    target.txNewAddressCnfrim = null;

    // Clearing target is what makes a later unbind fail on the check above.
    this.target = null;
  }
}
