/*
 * Copies views out of an inflated layout into the view fields of an ActivityRemoveOrder and later
 * clears them again. The constructor looks up each view by resource ID under source, checks it
 * against the requested class and assigns it to target. unbind sets each of those same fields back
 * to null and then drops its own reference to target. The calls must come in that order, once
 * each: construct, then unbind, and a second unbind fails.
 */
package com.torritor.qlj.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

public class ActivityRemoveOrder_ViewBinding<T extends ActivityRemoveOrder> implements Unbinder {
    /**
     * Kept from construction so unbind can reach the same object. It becomes null at the end of
     * unbind, which is how a repeated call is detected.
     */
    protected T target;

    /**
     * Annotated for the UI thread because it reads a view hierarchy. Every lookup is required:
     * Butter Knife raises an error naming the quoted field text if an ID is absent from source or
     * the view found there is not of the requested class. The layout must therefore hold all
     * twenty-five views.
     */
    @UiThread
    public ActivityRemoveOrder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
        // This rv-prefixed field is bound as a RoundedImageView, so its declared type on
        // ActivityRemoveOrder must accept that class.
        target.rvOrderRemoveImage = Utils.findRequiredViewAsType(source, R.id.rv_order_remove_image, "field 'rvOrderRemoveImage'", RoundedImageView.class);
        target.tvOrderRemoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_title, "field 'tvOrderRemoveTitle'", TextView.class);
        target.tvOrderRemoveInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_info, "field 'tvOrderRemoveInfo'", TextView.class);
        target.tvOrderRemovePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_price, "field 'tvOrderRemovePrice'", TextView.class);
        target.tvOrderRemoveTicket = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_ticket, "field 'tvOrderRemoveTicket'", TextView.class);
        target.tvOrderRemoveRefundDay = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_refund_day, "field 'tvOrderRemoveRefundDay'", TextView.class);
        target.tvOrderRemoveRefundPer = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_refund_per, "field 'tvOrderRemoveRefundPer'", TextView.class);
        target.llOrderRemoveRefund = Utils.findRequiredViewAsType(source, R.id.ll_order_remove_refund, "field 'llOrderRemoveRefund'", LinearLayout.class);
        target.tvOrderRemoveReason = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_reason, "field 'tvOrderRemoveReason'", TextView.class);
        target.rlOrderRemoveReason = Utils.findRequiredViewAsType(source, R.id.rl_order_remove_reason, "field 'rlOrderRemoveReason'", RelativeLayout.class);
        target.tvOrderRemoveDedit = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_dedit, "field 'tvOrderRemoveDedit'", TextView.class);
        target.tvOrderRemoveRefund = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_refund, "field 'tvOrderRemoveRefund'", TextView.class);
        // Bound as the project's ScrollInterceptScrollView rather than a plain scroll view, so a
        // layout holding another class under this ID fails the type check.
        target.slOrderRemoveLayout = Utils.findRequiredViewAsType(source, R.id.sl_order_remove_layout, "field 'slOrderRemoveLayout'", ScrollInterceptScrollView.class);
        target.tvOrderRemoveCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_order_remove_cnfrim, "field 'tvOrderRemoveCnfrim'", TextView.class);
        target.llOrderRemoveMenu = Utils.findRequiredViewAsType(source, R.id.ll_order_remove_menu, "field 'llOrderRemoveMenu'", LinearLayout.class);
        target.llOrderRemoveConfrim = Utils.findRequiredViewAsType(source, R.id.ll_order_remove_confrim, "field 'llOrderRemoveConfrim'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of this method, a second call lands here and throws
        // instead of writing to the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field is nulled one for one with the constructor's list, which drops the activity's
        // references to the bound views.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.ivBasePlus = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvBaseTime = null;
        target.rvOrderRemoveImage = null;
        target.tvOrderRemoveTitle = null;
        target.tvOrderRemoveInfo = null;
        target.tvOrderRemovePrice = null;
        target.tvOrderRemoveTicket = null;
        target.tvOrderRemoveRefundDay = null;
        target.tvOrderRemoveRefundPer = null;
        target.llOrderRemoveRefund = null;
        target.tvOrderRemoveReason = null;
        target.rlOrderRemoveReason = null;
        target.tvOrderRemoveDedit = null;
        target.tvOrderRemoveRefund = null;
        target.slOrderRemoveLayout = null;
        target.tvOrderRemoveCnfrim = null;
        target.llOrderRemoveMenu = null;
        target.llOrderRemoveConfrim = null;

        this.target = null;
    }
}
