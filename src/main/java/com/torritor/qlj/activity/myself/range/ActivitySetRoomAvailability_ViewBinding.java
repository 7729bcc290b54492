/*
 * Connects the views of a room-availability screen to fields of an ActivitySetRoomAvailability
 * through the Butter Knife Unbinder contract. The constructor looks up twenty ids under a source
 * view and writes each typed view into the matching target field. unbind() later nulls the same
 * twenty fields and drops the target. The two lists must stay in step, and unbind() may run only
 * once per binding.
 */
package com.torritor.qlj.activity.myself.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;

public class ActivitySetRoomAvailability_ViewBinding<T extends ActivitySetRoomAvailability> implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is what marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each lookup throws an exception naming the quoted field when the id is absent under source or
   * the view found is not of the given class. Layout ids and field types must therefore change
   * together.
   */
  @UiThread
  public ActivitySetRoomAvailability_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRoomAvailabilityImage = Utils.findRequiredViewAsType(source, R.id.img_room_availability_image, "field 'imgRoomAvailabilityImage'", RoundedImageView.class);
    target.tvSpaceShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_share_title, "field 'tvSpaceShareTitle'", TextView.class);
    target.tvRoomAvailabilityAmount = Utils.findRequiredViewAsType(source, R.id.tv_room_availability_amount, "field 'tvRoomAvailabilityAmount'", TextView.class);
    target.rlLayoutItem = Utils.findRequiredViewAsType(source, R.id.rl_layout_item, "field 'rlLayoutItem'", RelativeLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // This id is calendarView rather than a snake_case name like the others, and the field must
    // still be a haibin CalendarView.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.llLeftPrice = Utils.findRequiredViewAsType(source, R.id.ll_left_price, "field 'llLeftPrice'", LinearLayout.class);
    target.llRightAmount = Utils.findRequiredViewAsType(source, R.id.ll_right_amount, "field 'llRightAmount'", LinearLayout.class);
    target.ivCloseSpace = Utils.findRequiredViewAsType(source, R.id.iv_close_space, "field 'ivCloseSpace'", ImageView.class);
    target.tvCloseSpace = Utils.findRequiredViewAsType(source, R.id.tv_close_space, "field 'tvCloseSpace'", TextView.class);
    target.rlCloseSpace = Utils.findRequiredViewAsType(source, R.id.rl_close_space, "field 'rlCloseSpace'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the end of the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its view references. Any field added to the
    // constructor must be cleared here too.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvTitle = null;
    target.imgRoomAvailabilityImage = null;
    target.tvSpaceShareTitle = null;
    target.tvRoomAvailabilityAmount = null;
    target.rlLayoutItem = null;
    target.ivClear = null;
    target.mCalendarView = null;
    target.llLeftPrice = null;
    target.llRightAmount = null;
    target.ivCloseSpace = null;
    target.tvCloseSpace = null;
    target.rlCloseSpace = null;

    this.target = null;
  }
}
