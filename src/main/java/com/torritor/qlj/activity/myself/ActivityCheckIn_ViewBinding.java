/*
 * Fills each @BindView field of ActivityCheckIn by looking up its view id under the given root
 * view, and clears them all again on unbind. ButterKnife.bind in the activity's initParams runs
 * the constructor, and it must run before the activity reads any bound field. unbind nulls every
 * field and then drops the target, so a second call throws.
 */
package com.torritor.qlj.activity.myself;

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

/**
 * Generic in T so that a subclass of ActivityCheckIn can use these same bindings for the fields it
 * inherits.
 */
public class ActivityCheckIn_ViewBinding<T extends ActivityCheckIn> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks bindings that are
   * already released.
   */
  protected T target;

  @UiThread
  public ActivityCheckIn_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    // These two inputs are cast to EditText, so the layout must hold an EditText or a subclass at
    // both ids.
    target.etCheckInRoomAmount = Utils.findRequiredViewAsType(source, R.id.et_check_in_room_amount, "field 'etCheckInRoomAmount'", EditText.class);
    target.etCheckInRoomPeople = Utils.findRequiredViewAsType(source, R.id.et_check_in_room_people, "field 'etCheckInRoomPeople'", EditText.class);
    target.tvCheckInRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_in_room_title, "field 'tvCheckInRoomTitle'", TextView.class);
    target.tvCheckInRoomPeople = Utils.findRequiredViewAsType(source, R.id.tv_check_in_room_people, "field 'tvCheckInRoomPeople'", TextView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'tvCheckInTime'", TextView.class);
    target.tvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'tvCheckOutTime'", TextView.class);
    target.etCheckInRoomPrice = Utils.findRequiredViewAsType(source, R.id.et_check_in_room_price, "field 'etCheckInRoomPrice'", TextView.class);
    target.tvCheckInSanitationFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_in_sanitation_fee_title, "field 'tvCheckInSanitationFeeTitle'", TextView.class);
    target.tvCheckInSanitationFee = Utils.findRequiredViewAsType(source, R.id.tv_check_in_sanitation_fee, "field 'tvCheckInSanitationFee'", TextView.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.etCheckInText = Utils.findRequiredViewAsType(source, R.id.et_check_in_text, "field 'etCheckInText'", EditText.class);
    // The confirm row must be a LinearLayout at this id; any other view type there fails the bind.
    target.llCheckInTextCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_check_in_text_cnfrim, "field 'llCheckInTextCnfrim'", LinearLayout.class);
    target.tvCheckInCashPledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_in_cash_pledge_title, "field 'tvCheckInCashPledgeTitle'", TextView.class);
    target.tvCheckInCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_check_in_cash_pledge, "field 'tvCheckInCashPledge'", TextView.class);
    target.Tvcheckinfei = Utils.findRequiredViewAsType(source, R.id.tv_check_in_fei, "field 'Tvcheckinfei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.etCheckInRoomAmount = null;
    target.etCheckInRoomPeople = null;
    target.tvCheckInRoomTitle = null;
    target.tvCheckInRoomPeople = null;
    target.tvCheckInTime = null;
    target.tvCheckOutTime = null;
    target.etCheckInRoomPrice = null;
    target.tvCheckInSanitationFeeTitle = null;
    target.tvCheckInSanitationFee = null;
    target.tvEmbodyUsable = null;
    target.etCheckInText = null;
    target.llCheckInTextCnfrim = null;
    target.tvCheckInCashPledgeTitle = null;
    target.tvCheckInCashPledge = null;
    target.Tvcheckinfei = null;

    // Clearing the target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
