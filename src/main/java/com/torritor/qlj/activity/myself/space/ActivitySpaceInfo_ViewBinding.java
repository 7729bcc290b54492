/*
 * Binds ActivitySpaceInfo's annotated view fields to views found in a source view, and clears them
 * again. The constructor looks up each id, casts the view to the field's declared type and assigns
 * it to the target. unbind() sets those fields and its own target reference to null, and a second
 * call fails.
 */
package com.torritor.qlj.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

/**
 * The type parameter lets subclasses of ActivitySpaceInfo use this binding; the target is kept
 * only until unbind().
 */
public class ActivitySpaceInfo_ViewBinding<T extends ActivitySpaceInfo> implements Unbinder {
  /**
   * A null value here marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public ActivitySpaceInfo_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted field description goes into that error message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvSpaceSharingType = Utils.findRequiredViewAsType(source, R.id.tv_space_sharing_type, "field 'tvSpaceSharingType'", TextView.class);
    target.rlSpaceSharingType = Utils.findRequiredViewAsType(source, R.id.rl_space_sharing_type, "field 'rlSpaceSharingType'", RelativeLayout.class);
    target.tvSpaceSpaceType = Utils.findRequiredViewAsType(source, R.id.tv_space_space_type, "field 'tvSpaceSpaceType'", TextView.class);
    target.rlSpaceSpaceType = Utils.findRequiredViewAsType(source, R.id.rl_space_space_type, "field 'rlSpaceSpaceType'", RelativeLayout.class);
    target.tvMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.tv_myself_newaddress_particularlocation, "field 'tvMyselfNewaddressParticularlocation'", TextView.class);
    // The cast uses ImageView because that is the declared type of this field.
    target.etMyselfNewaddressParticularlocation = Utils.findRequiredViewAsType(source, R.id.et_myself_newaddress_particularlocation, "field 'etMyselfNewaddressParticularlocation'", ImageView.class);
    target.tvNumberMinus = Utils.findRequiredViewAsType(source, R.id.tv_number_minus, "field 'tvNumberMinus'", ImageView.class);
    target.tvNumberAmount = Utils.findRequiredViewAsType(source, R.id.tv_number_amount, "field 'tvNumberAmount'", TextView.class);
    target.tvNumberPlus = Utils.findRequiredViewAsType(source, R.id.tv_number_plus, "field 'tvNumberPlus'", ImageView.class);
    target.txNewAddressCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_new_address_cnfrim, "field 'txNewAddressCnfrim'", TextView.class);
    target.rlBedClassNew = Utils.findRequiredViewAsType(source, R.id.rl_bed_class_new, "field 'rlBedClassNew'", RelativeLayout.class);
    target.tvRoomMinus = Utils.findRequiredViewAsType(source, R.id.tv_room_minus, "field 'tvRoomMinus'", ImageView.class);
    target.tvRoomAmount = Utils.findRequiredViewAsType(source, R.id.tv_room_amount, "field 'tvRoomAmount'", TextView.class);
    target.tvRoomPlus = Utils.findRequiredViewAsType(source, R.id.tv_room_plus, "field 'tvRoomPlus'", ImageView.class);
    target.rlSpaceRoomNum = Utils.findRequiredViewAsType(source, R.id.rl_space_room_num, "field 'rlSpaceRoomNum'", RelativeLayout.class);
    // The deposit input is the only EditText bound here.
    target.etNumberCashPledge = Utils.findRequiredViewAsType(source, R.id.et_number_cash_pledge, "field 'etNumberCashPledge'", EditText.class);
    target.tvNumberSanitationFee = Utils.findRequiredViewAsType(source, R.id.tv_number_sanitation_fee, "field 'tvNumberSanitationFee'", TextView.class);
    target.llNewAddressCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_new_address_cnfrim, "field 'llNewAddressCnfrim'", LinearLayout.class);
    // The bed list RecyclerView that ActivitySpaceInfo gives its layout manager and adapter.
    target.rlSpaceSpaceTypeList = Utils.findRequiredViewAsType(source, R.id.rl_space_bed_type_list, "field 'rlSpaceSpaceTypeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws IllegalStateException, because the first call left target as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to its views once the binding is
    // released.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvSpaceSharingType = null;
    target.rlSpaceSharingType = null;
    target.tvSpaceSpaceType = null;
    target.rlSpaceSpaceType = null;
    target.tvMyselfNewaddressParticularlocation = null;
    target.etMyselfNewaddressParticularlocation = null;
    target.tvNumberMinus = null;
    target.tvNumberAmount = null;
    target.tvNumberPlus = null;
    target.txNewAddressCnfrim = null;
    target.rlBedClassNew = null;
    target.tvRoomMinus = null;
    target.tvRoomAmount = null;
    target.tvRoomPlus = null;
    target.rlSpaceRoomNum = null;
    target.etNumberCashPledge = null;
    target.tvNumberSanitationFee = null;
    target.llNewAddressCnfrim = null;
    target.rlSpaceSpaceTypeList = null;

    // Cleared last, after the fields, so the null check above only passes for a binding that has
    // not been cleared.
    this.target = null;
  }
}
