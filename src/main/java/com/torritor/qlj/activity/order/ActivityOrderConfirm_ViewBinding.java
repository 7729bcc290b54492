/*
 * Connects the views of an order-confirmation layout to fields of an ActivityOrderConfirm instance
 * and later disconnects them, through the ButterKnife Unbinder contract. The constructor looks up
 * each view by its resource id inside the given root view and writes it straight into the matching
 * field of the target, so all of those fields are filled once the constructor returns. unbind
 * reverses this by setting the same fields back to null and forgetting the target, so the object
 * is built once and unbound at most once.
 */
package com.torritor.qlj.activity.order;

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

import com.amap.api.maps2d.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

/**
 * The type bound lets the constructor and unbind write the target's view fields directly, so those
 * fields must be visible from this package and their declared types must accept the views assigned
 * here.
 */
public class ActivityOrderConfirm_ViewBinding<T extends ActivityOrderConfirm> implements Unbinder {
  /**
   * Holds the bound object between construction and unbind. It is null after unbind, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the main thread. If any one lookup throws, the fields assigned before it stay set
   * and the later ones are never assigned.
   */
  @UiThread
  public ActivityOrderConfirm_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view found is not of the given class. The quoted field text goes into that message, so a
    // failure names the field that could not be bound.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvOrderConfirmLine = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_line, "field 'tvOrderConfirmLine'", TextView.class);
    // Typed as RoundedImageView, so the layout element with this id has to be that library's view
    // or a subclass of it.
    target.rvOrderConfirmImage = Utils.findRequiredViewAsType(source, R.id.rv_order_confirm_image, "field 'rvOrderConfirmImage'", RoundedImageView.class);
    target.tvOrderConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_title, "field 'tvOrderConfirmTitle'", TextView.class);
    target.tvOrderConfirmInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_info, "field 'tvOrderConfirmInfo'", TextView.class);
    target.tvOrderConfirmPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_price, "field 'tvOrderConfirmPrice'", TextView.class);
    target.tvOrderConfirmTicket = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_ticket, "field 'tvOrderConfirmTicket'", TextView.class);
    // Despite the rl prefix this field receives a RecyclerView, and so does
    // rlOrderConfirmCheckNotes below, while rlOrderConfirmInfo and rlOrderConfirmMenus are
    // RelativeLayouts.
    target.rlOrderConfirmPeopleInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_people_info, "field 'rlOrderConfirmPeopleInfo'", RecyclerView.class);
    target.tvOrderConfirmInfoMore = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_info_more, "field 'tvOrderConfirmInfoMore'", TextView.class);
    target.rlOrderConfirmInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_info, "field 'rlOrderConfirmInfo'", RelativeLayout.class);
    target.tvOrderConfirmRoomCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_room_cash_pledge, "field 'tvOrderConfirmRoomCashPledge'", TextView.class);
    target.tvOrderConfirmRoomInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_room_invoice, "field 'tvOrderConfirmRoomInvoice'", TextView.class);
    target.rlOrderConfirmCheckNotes = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_check_notes, "field 'rlOrderConfirmCheckNotes'", RecyclerView.class);
    target.llOrderConfirmInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_info, "field 'llOrderConfirmInfo'", LinearLayout.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.tvOrderConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_text, "field 'tvOrderConfirmText'", TextView.class);
    target.tvOrderConfirmPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_place_title, "field 'tvOrderConfirmPlaceTitle'", TextView.class);
    // The AMap 2D MapView is only looked up here; this class passes it no lifecycle calls.
    target.mvOrderConfirmLoction = Utils.findRequiredViewAsType(source, R.id.mv_order_confirm_loction, "field 'mvOrderConfirmLoction'", MapView.class);
    target.tvOrderConfirmPlace = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_place, "field 'tvOrderConfirmPlace'", TextView.class);
    // Bound as the project's ScrollInterceptScrollView, so a plain ScrollView at this id would
    // fail the type check.
    target.slOrderConfirmLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_confirm_layout, "field 'slOrderConfirmLayout'", ScrollInterceptScrollView.class);
    target.llOrderConfirmLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_layout, "field 'llOrderConfirmLayout'", LinearLayout.class);
    target.tvOrderConfirmPriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_price_amount, "field 'tvOrderConfirmPriceAmount'", TextView.class);
    target.tvOrderConfirmRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_release, "field 'tvOrderConfirmRelease'", TextView.class);
    target.rlOrderConfirmMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_menus, "field 'rlOrderConfirmMenus'", RelativeLayout.class);
    target.tvOrderConfirmRefundDay = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_refund_day, "field 'tvOrderConfirmRefundDay'", TextView.class);
    target.tvOrderConfirmRefundPer = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_refund_per, "field 'tvOrderConfirmRefundPer'", TextView.class);
    // Last lookup. Adding a view to the target means adding a line here and a matching null
    // assignment in unbind.
    target.llOrderConfirmRefund = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_refund, "field 'llOrderConfirmRefund'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the target's references to the views, so the view tree is not kept
    // reachable through the target. After this the target must not use these fields.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvOrderConfirmLine = null;
    target.rvOrderConfirmImage = null;
    target.tvOrderConfirmTitle = null;
    target.tvOrderConfirmInfo = null;
    target.tvOrderConfirmPrice = null;
    target.tvOrderConfirmTicket = null;
    target.rlOrderConfirmPeopleInfo = null;
    target.tvOrderConfirmInfoMore = null;
    target.rlOrderConfirmInfo = null;
    target.tvOrderConfirmRoomCashPledge = null;
    target.tvOrderConfirmRoomInvoice = null;
    target.rlOrderConfirmCheckNotes = null;
    target.llOrderConfirmInfo = null;
    target.tvEmbodyUsable = null;
    target.tvOrderConfirmText = null;
    target.tvOrderConfirmPlaceTitle = null;
    target.mvOrderConfirmLoction = null;
    target.tvOrderConfirmPlace = null;
    target.slOrderConfirmLayout = null;
    target.llOrderConfirmLayout = null;
    target.tvOrderConfirmPriceAmount = null;
    target.tvOrderConfirmRelease = null;
    target.rlOrderConfirmMenus = null;
    target.tvOrderConfirmRefundDay = null;
    target.tvOrderConfirmRefundPer = null;
    target.llOrderConfirmRefund = null;

    // Cleared last, once every field is null, so the guard above trips on any later call.
    this.target = null;
  }
}
