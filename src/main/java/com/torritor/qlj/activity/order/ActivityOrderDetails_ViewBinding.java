/*
 * Connects the views of an order-details layout to fields of an ActivityOrderDetails instance and
 * disconnects them again, following the same Unbinder pattern as the confirm screen's binding. The
 * constructor resolves every id inside the supplied root view, checks its type and stores it in
 * the target. unbind sets each of those fields back to null and then drops the target. Both
 * methods must cover the same set of fields, and the object supports a single unbind call.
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
 * The bounded type parameter lets a subclass of ActivityOrderDetails be bound as well. The
 * target's fields must be reachable from this package and typed to accept the views assigned
 * below.
 */
public class ActivityOrderDetails_ViewBinding<T extends ActivityOrderDetails> implements Unbinder {
  /**
   * Set by the constructor and read back by unbind. Null means the bindings were already cleared.
   * Protected so a subclass overriding unbind can still reach it.
   */
  protected T target;

  /**
   * Must be called on the main thread with the root view that contains every id below. A missing
   * or mistyped view aborts construction partway, leaving earlier fields assigned and later ones
   * untouched.
   */
  @UiThread
  public ActivityOrderDetails_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. Either
    // failure raises IllegalStateException, whose message includes the quoted field text.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvOrderDetailsLine = Utils.findRequiredViewAsType(source, R.id.tv_order_details_line, "field 'tvOrderDetailsLine'", TextView.class);
    // Requires the layout element at this id to be a RoundedImageView or a subclass of it.
    target.rvOrderDetailsImage = Utils.findRequiredViewAsType(source, R.id.rv_order_details_image, "field 'rvOrderDetailsImage'", RoundedImageView.class);
    target.tvOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_details_title, "field 'tvOrderDetailsTitle'", TextView.class);
    target.tvOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_details_info, "field 'tvOrderDetailsInfo'", TextView.class);
    target.tvOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'", TextView.class);
    target.tvOrderDetailsTicket = Utils.findRequiredViewAsType(source, R.id.tv_order_details_ticket, "field 'tvOrderDetailsTicket'", TextView.class);
    target.rlOrderDetailsPeopleInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_details_people_info, "field 'rlOrderDetailsPeopleInfo'", RecyclerView.class);
    target.tvOrderDetailsPriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_details_price_amount, "field 'tvOrderDetailsPriceAmount'", TextView.class);
    target.rlOrderDetailsMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_details_menus, "field 'rlOrderDetailsMenus'", RelativeLayout.class);
    target.tvOrderDetailsInfoMore = Utils.findRequiredViewAsType(source, R.id.tv_order_details_info_more, "field 'tvOrderDetailsInfoMore'", TextView.class);
    target.rlOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_details_info, "field 'rlOrderDetailsInfo'", RelativeLayout.class);
    target.rlOrderDetailsCheckNotes = Utils.findRequiredViewAsType(source, R.id.rl_order_details_check_notes, "field 'rlOrderDetailsCheckNotes'", RecyclerView.class);
    target.llOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_details_info, "field 'llOrderDetailsInfo'", LinearLayout.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    // This field keeps the confirm-screen name and the id tv_order_confirm_text, so the details
    // layout must contain a view with that id as well.
    target.tvOrderConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_text, "field 'tvOrderConfirmText'", TextView.class);
    target.tvOrderDetailsPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_details_place_title, "field 'tvOrderDetailsPlaceTitle'", TextView.class);
    // The AMap 2D MapView is only located here; this class gives it no lifecycle calls.
    target.mvOrderDetailsLoction = Utils.findRequiredViewAsType(source, R.id.mv_order_details_loction, "field 'mvOrderDetailsLoction'", MapView.class);
    target.tvOrderDetailsPlace = Utils.findRequiredViewAsType(source, R.id.tv_order_details_place, "field 'tvOrderDetailsPlace'", TextView.class);
    target.tvOrderDetailsRefundDay = Utils.findRequiredViewAsType(source, R.id.tv_order_details_refund_day, "field 'tvOrderDetailsRefundDay'", TextView.class);
    target.tvOrderDetailsRefundPer = Utils.findRequiredViewAsType(source, R.id.tv_order_details_refund_per, "field 'tvOrderDetailsRefundPer'", TextView.class);
    target.llOrderDetailsRefund = Utils.findRequiredViewAsType(source, R.id.ll_order_details_refund, "field 'llOrderDetailsRefund'", LinearLayout.class);
    // Must be the project's ScrollInterceptScrollView; any other scroll view at this id fails the
    // cast check.
    target.slOrderDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_details_layout, "field 'slOrderDetailsLayout'", ScrollInterceptScrollView.class);
    target.ivOrderDetailsBg = Utils.findRequiredViewAsType(source, R.id.iv_order_details_bg, "field 'ivOrderDetailsBg'", ImageView.class);
    target.tvOrderDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_details_status, "field 'tvOrderDetailsStatus'", TextView.class);
    target.tvOrderDetailsHint = Utils.findRequiredViewAsType(source, R.id.tv_order_details_hint, "field 'tvOrderDetailsHint'", TextView.class);
    target.tvOrderDetailsMin = Utils.findRequiredViewAsType(source, R.id.tv_order_details_min, "field 'tvOrderDetailsMin'", TextView.class);
    // The id here is tv_order_details_Sec with a capital S, unlike its neighbours. Resource names
    // are case-sensitive, so the layout id must match that spelling exactly.
    target.tvOrderDetailsSec = Utils.findRequiredViewAsType(source, R.id.tv_order_details_Sec, "field 'tvOrderDetailsSec'", TextView.class);
    target.tvOrderDetailsDesignation = Utils.findRequiredViewAsType(source, R.id.tv_order_details_designation, "field 'tvOrderDetailsDesignation'", TextView.class);
    target.rlOrderDetailsHint = Utils.findRequiredViewAsType(source, R.id.rl_order_details_hint, "field 'rlOrderDetailsHint'", RelativeLayout.class);
    // This field is filled with a LinearLayout, not a TextView. The layout element with this id
    // must be a LinearLayout, and the target's field type must accept one.
    target.tvOrderDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'", LinearLayout.class);
    target.ivOrderDetailsMobile = Utils.findRequiredViewAsType(source, R.id.iv_order_details_mobile, "field 'ivOrderDetailsMobile'", ImageView.class);
    target.ivOrderDetailsMessage = Utils.findRequiredViewAsType(source, R.id.iv_order_details_message, "field 'ivOrderDetailsMessage'", ImageView.class);
    target.tvOrderDetailsCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_details_cancel, "field 'tvOrderDetailsCancel'", TextView.class);
    target.rlOrderDetailsRelease = Utils.findRequiredViewAsType(source, R.id.rl_order_details_release, "field 'rlOrderDetailsRelease'", RelativeLayout.class);
    target.tvOrderDetailsRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_details_release, "field 'tvOrderDetailsRelease'", TextView.class);
    target.rlOrderDetailsReserve = Utils.findRequiredViewAsType(source, R.id.rl_order_details_reserve, "field 'rlOrderDetailsReserve'", RelativeLayout.class);
    // Final lookup. A view added to the target needs a line here and a matching null assignment in
    // unbind.
    target.rlOrderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.rl_order_details_title, "field 'rlOrderDetailsTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated call before any field changes, so a double unbind surfaces as an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is reset here, so the target stops holding the views. A
    // field missed here would keep its view reachable after unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.tvOrderDetailsLine = null;
    target.rvOrderDetailsImage = null;
    target.tvOrderDetailsTitle = null;
    target.tvOrderDetailsInfo = null;
    target.tvOrderDetailsPrice = null;
    target.tvOrderDetailsTicket = null;
    target.rlOrderDetailsPeopleInfo = null;
    target.tvOrderDetailsPriceAmount = null;
    target.rlOrderDetailsMenus = null;
    target.tvOrderDetailsInfoMore = null;
    target.rlOrderDetailsInfo = null;
    target.rlOrderDetailsCheckNotes = null;
    target.llOrderDetailsInfo = null;
    target.tvEmbodyUsable = null;
    target.tvOrderConfirmText = null;
    target.tvOrderDetailsPlaceTitle = null;
    target.mvOrderDetailsLoction = null;
    target.tvOrderDetailsPlace = null;
    target.tvOrderDetailsRefundDay = null;
    target.tvOrderDetailsRefundPer = null;
    target.llOrderDetailsRefund = null;
    target.slOrderDetailsLayout = null;
    target.ivOrderDetailsBg = null;
    target.tvOrderDetailsStatus = null;
    target.tvOrderDetailsHint = null;
    target.tvOrderDetailsMin = null;
    target.tvOrderDetailsSec = null;
    target.tvOrderDetailsDesignation = null;
    target.rlOrderDetailsHint = null;
    target.tvOrderDetailsTime = null;
    target.ivOrderDetailsMobile = null;
    target.ivOrderDetailsMessage = null;
    target.tvOrderDetailsCancel = null;
    target.rlOrderDetailsRelease = null;
    target.tvOrderDetailsRelease = null;
    target.rlOrderDetailsReserve = null;
    target.rlOrderDetailsTitle = null;

    // Dropped only after all fields are cleared, so any later call hits the guard above.
    this.target = null;
  }
}
