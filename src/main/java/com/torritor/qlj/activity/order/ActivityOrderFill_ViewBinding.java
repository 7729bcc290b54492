/*
 * Connects the fields of an ActivityOrderFill to the views of its inflated layout and later
 * detaches them. The constructor looks up each view by resource id inside source, checks it
 * against a class and assigns it straight into the matching field of target, so those fields are
 * only usable once this constructor has run. unbind nulls the same fields and then its own target
 * reference, so each binding can be cleared once and a second call throws. The constructor and
 * unbind must name the same fields, or a field would keep pointing at a view after unbind.
 */
package com.torritor.qlj.activity.order;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

/**
 * The type parameter lets a subclass of ActivityOrderFill be passed as target; only fields
 * declared on ActivityOrderFill are touched.
 */
public class ActivityOrderFill_ViewBinding<T extends ActivityOrderFill> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null is what marks this binding as
   * already released.
   */
  protected T target;

  /**
   * Runs on the main thread because it reads the view hierarchy; source must already contain every
   * id looked up below.
   */
  @UiThread
  public ActivityOrderFill_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source, checks the view against the given class and assigns
    // it. The quoted text only names the field in the exception thrown when the id is missing or
    // the view has another class, so one bad id stops the binding and leaves every later field
    // unset.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvOrderFilLine = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_line, "field 'tvOrderFilLine'", TextView.class);
    // The class argument must match the field's declared type, here RoundedImageView, so the
    // layout needs that widget, or a subclass of it, under this id.
    target.rvOrderFilImage = Utils.findRequiredViewAsType(source, R.id.rv_order_fil_image, "field 'rvOrderFilImage'", RoundedImageView.class);
    target.tvOrderFilTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_title, "field 'tvOrderFilTitle'", TextView.class);
    target.tvOrderFilInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_info, "field 'tvOrderFilInfo'", TextView.class);
    target.tvOrderFilPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_price, "field 'tvOrderFilPrice'", TextView.class);
    target.tvOrderFilTicket = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_ticket, "field 'tvOrderFilTicket'", TextView.class);
    target.tvOrderFilCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_check_in, "field 'tvOrderFilCheckIn'", TextView.class);
    target.tvOrderFilTimeAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_time_amount, "field 'tvOrderFilTimeAmount'", TextView.class);
    target.tvOrderFilCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_check_out, "field 'tvOrderFilCheckOut'", TextView.class);
    target.llOrderFilTime = Utils.findRequiredViewAsType(source, R.id.ll_order_fil_time, "field 'llOrderFilTime'", LinearLayout.class);
    target.tvOrderFilLineOne = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_line_one, "field 'tvOrderFilLineOne'", TextView.class);
    target.ivOrderFilSpaceMinus = Utils.findRequiredViewAsType(source, R.id.iv_order_fil_space_minus, "field 'ivOrderFilSpaceMinus'", ImageView.class);
    target.tvOrderFilSpaceAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_space_amount, "field 'tvOrderFilSpaceAmount'", TextView.class);
    target.ivOrderFilSpacePlus = Utils.findRequiredViewAsType(source, R.id.iv_order_fil_space_plus, "field 'ivOrderFilSpacePlus'", ImageView.class);
    target.rlOrderFilSpaceAmount = Utils.findRequiredViewAsType(source, R.id.rl_order_fil_space_amount, "field 'rlOrderFilSpaceAmount'", RelativeLayout.class);
    target.tvOrderFilLineTwo = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_line_two, "field 'tvOrderFilLineTwo'", TextView.class);
    target.ivOrderFilPeopleMinus = Utils.findRequiredViewAsType(source, R.id.iv_order_fil_people_minus, "field 'ivOrderFilPeopleMinus'", ImageView.class);
    target.tvOrderFilPeopleAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_people_amount, "field 'tvOrderFilPeopleAmount'", TextView.class);
    target.ivOrderFilPeoplePlus = Utils.findRequiredViewAsType(source, R.id.iv_order_fil_people_plus, "field 'ivOrderFilPeoplePlus'", ImageView.class);
    target.rlOrderFilPeopleAmount = Utils.findRequiredViewAsType(source, R.id.rl_order_fil_people_amount, "field 'rlOrderFilPeopleAmount'", RelativeLayout.class);
    // Bound as RecyclerView, as is the next field; the type comes from the class argument, not
    // from the rl prefix.
    target.rlOrderFilPeopleInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_fil_people_info, "field 'rlOrderFilPeopleInfo'", RecyclerView.class);
    target.rlOrderFillCheckNotes = Utils.findRequiredViewAsType(source, R.id.rl_order_fill_check_notes, "field 'rlOrderFillCheckNotes'", RecyclerView.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.etOrderFillText = Utils.findRequiredViewAsType(source, R.id.et_order_fill_text, "field 'etOrderFillText'", EditText.class);
    target.tvOrderFillTickets = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_tickets, "field 'tvOrderFillTickets'", TextView.class);
    target.tvOrderFillTicketsAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_tickets_amount, "field 'tvOrderFillTicketsAmount'", TextView.class);
    target.tvOrderFillPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_price, "field 'tvOrderFillPrice'", TextView.class);
    target.tvOrderFillAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_amount, "field 'tvOrderFillAmount'", TextView.class);
    target.tvOrderFillRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_release, "field 'tvOrderFillRelease'", TextView.class);
    target.rlOrderFillMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_fill_menus, "field 'rlOrderFillMenus'", RelativeLayout.class);
    target.tvOrderFilPeopleTicket = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_people_ticket, "field 'tvOrderFilPeopleTicket'", TextView.class);
    target.rlOrderFilPeopleTicket = Utils.findRequiredViewAsType(source, R.id.rl_order_fil_people_ticket, "field 'rlOrderFilPeopleTicket'", RelativeLayout.class);
    target.tvOrderFilPeopleTicketMax = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_people_ticket_max, "field 'tvOrderFilPeopleTicketMax'", TextView.class);
    target.tvOrderFilPeopleTicketMin = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_people_ticket_min, "field 'tvOrderFilPeopleTicketMin'", TextView.class);
    target.tvOrderFilInfoMore = Utils.findRequiredViewAsType(source, R.id.tv_order_fil_info_more, "field 'tvOrderFilInfoMore'", TextView.class);
    target.rlOrderFillInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_fill_info, "field 'rlOrderFillInfo'", RelativeLayout.class);
    target.tvSorderFillRoomCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_sorder_fill_room_cash_pledge, "field 'tvSorderFillRoomCashPledge'", TextView.class);
    target.tvOrderFillRoomInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_room_invoice, "field 'tvOrderFillRoomInvoice'", TextView.class);
    target.llOrderFillInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_fill_info, "field 'llOrderFillInfo'", LinearLayout.class);
    // The field name and the resource id differ in spelling (Fill against fil); both are used
    // exactly as written.
    target.llOrderFillLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_fil_layout, "field 'llOrderFillLayout'", LinearLayout.class);
    // ScrollInterceptScrollView is the app's own scroll view class, so the layout must use it, or
    // a subclass, under this id for the class check to pass.
    target.SlOrderFillLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_fil_layout, "field 'SlOrderFillLayout'", ScrollInterceptScrollView.class);
    target.tvOrderFillPersonDelete = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_person_delete, "field 'tvOrderFillPersonDelete'", TextView.class);
    // Bound as EditText, so the field accepts input; the tv prefix does not decide its type.
    target.tvOrderFillPersonMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_fill_person_mobile, "field 'tvOrderFillPersonMobile'", EditText.class);
    target.tvLeftWeek = Utils.findRequiredViewAsType(source, R.id.tv_left_week, "field 'tvLeftWeek'", TextView.class);
    target.tvRightWeek = Utils.findRequiredViewAsType(source, R.id.tv_right_week, "field 'tvRightWeek'", TextView.class);
    target.tvHintTwo = Utils.findRequiredViewAsType(source, R.id.tv_hint_two, "field 'tvHintTwo'", TextView.class);
    target.tvHintOne = Utils.findRequiredViewAsType(source, R.id.tv_hint_one, "field 'tvHintOne'", TextView.class);
    target.tvTvRightWeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_right_week_info, "field 'tvTvRightWeekInfo'", TextView.class);
    // Nothing here sets listeners or text; this constructor only assigns view references.
    target.tvTvLeftWeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_left_week_info, "field 'tvTvLeftWeekInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Read into a local once so the null check and every assignment below act on the same
    // reference.
    T target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing, which exposes a
    // double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field filled by the constructor is nulled, so the activity no longer holds the views
    // after unbinding; any field added to the constructor needs a matching line here.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvOrderFilLine = null;
    target.rvOrderFilImage = null;
    target.tvOrderFilTitle = null;
    target.tvOrderFilInfo = null;
    target.tvOrderFilPrice = null;
    target.tvOrderFilTicket = null;
    target.tvOrderFilCheckIn = null;
    target.tvOrderFilTimeAmount = null;
    target.tvOrderFilCheckOut = null;
    target.llOrderFilTime = null;
    target.tvOrderFilLineOne = null;
    target.ivOrderFilSpaceMinus = null;
    target.tvOrderFilSpaceAmount = null;
    target.ivOrderFilSpacePlus = null;
    target.rlOrderFilSpaceAmount = null;
    target.tvOrderFilLineTwo = null;
    target.ivOrderFilPeopleMinus = null;
    target.tvOrderFilPeopleAmount = null;
    target.ivOrderFilPeoplePlus = null;
    target.rlOrderFilPeopleAmount = null;
    target.rlOrderFilPeopleInfo = null;
    target.rlOrderFillCheckNotes = null;
    target.tvEmbodyUsable = null;
    target.etOrderFillText = null;
    target.tvOrderFillTickets = null;
    target.tvOrderFillTicketsAmount = null;
    target.tvOrderFillPrice = null;
    target.tvOrderFillAmount = null;
    target.tvOrderFillRelease = null;
    target.rlOrderFillMenus = null;
    target.tvOrderFilPeopleTicket = null;
    target.rlOrderFilPeopleTicket = null;
    target.tvOrderFilPeopleTicketMax = null;
    target.tvOrderFilPeopleTicketMin = null;
    target.tvOrderFilInfoMore = null;
    target.rlOrderFillInfo = null;
    target.tvSorderFillRoomCashPledge = null;
    target.tvOrderFillRoomInvoice = null;
    target.llOrderFillInfo = null;
    target.llOrderFillLayout = null;
    target.SlOrderFillLayout = null;
    target.tvOrderFillPersonDelete = null;
    target.tvOrderFillPersonMobile = null;
    target.tvLeftWeek = null;
    target.tvRightWeek = null;
    target.tvHintTwo = null;
    target.tvHintOne = null;
    target.tvTvRightWeekInfo = null;
    target.tvTvLeftWeekInfo = null;

    // Cleared last, after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
