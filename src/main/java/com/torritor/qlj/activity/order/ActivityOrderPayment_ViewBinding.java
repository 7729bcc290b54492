/*
 * Connects the layout views of ActivityOrderPayment to its fields. The constructor looks up each
 * view by id in source and stores it in the matching field of target, and unbind sets those fields
 * back to null. ButterKnife.bind in the activity creates this object, so the fields can be used
 * once bind returns. unbind may run only once, because it clears target and then throws on any
 * second call.
 */
package com.torritor.qlj.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityOrderPayment_ViewBinding<T extends ActivityOrderPayment> implements Unbinder {
    /**
     * Kept so that unbind can reach the fields. It is null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public ActivityOrderPayment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivOrderPaymentBg = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_bg, "field 'ivOrderPaymentBg'", ImageView.class);
        target.tvOrderPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_status, "field 'tvOrderPaymentStatus'", TextView.class);
        target.tvOrderPaymentHint = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_hint, "field 'tvOrderPaymentHint'", TextView.class);
        target.tvOrderPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_title, "field 'tvOrderPaymentTitle'", TextView.class);
        target.rlOrderPaymentHint = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_hint, "field 'rlOrderPaymentHint'", RelativeLayout.class);
        // This field is declared as TextView in the activity, so the layout view with this id must
        // be a TextView.
        target.ivOrderPaymentLine = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_line, "field 'ivOrderPaymentLine'", TextView.class);
        target.ivOrderPaymentTickets = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_tickets, "field 'ivOrderPaymentTickets'", ImageView.class);
        target.tvOrderPaymentTicketsAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_tickets_amount, "field 'tvOrderPaymentTicketsAmount'", TextView.class);
        target.rlOrderPaymentTickets = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_tickets, "field 'rlOrderPaymentTickets'", RelativeLayout.class);
        target.ivOrderPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_zhifubao, "field 'ivOrderPaymentZhifubao'", ImageView.class);
        target.cbOrderPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_order_payment_zhifubao, "field 'cbOrderPaymentZhifubao'", CheckBox.class);
        target.rlOrderPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_zhifubao, "field 'rlOrderPaymentZhifubao'", RelativeLayout.class);
        target.ivOrderPaymentWeixin = Utils.findRequiredViewAsType(source, R.id.iv_order_payment_weixin, "field 'ivOrderPaymentWeixin'", ImageView.class);
        target.cbOrderPaymentWeixin = Utils.findRequiredViewAsType(source, R.id.cb_order_payment_weixin, "field 'cbOrderPaymentWeixin'", CheckBox.class);
        target.rlOrderPaymentWeixin = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_weixin, "field 'rlOrderPaymentWeixin'", RelativeLayout.class);
        // The title bar views are bound from the same source, so the activity's layout must
        // include them as well.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvOrderPaymentPriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_price_amount, "field 'tvOrderPaymentPriceAmount'", TextView.class);
        target.tvOrderPaymentRelease = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_release, "field 'tvOrderPaymentRelease'", TextView.class);
        target.rlOrderPaymentMenus = Utils.findRequiredViewAsType(source, R.id.rl_order_payment_menus, "field 'rlOrderPaymentMenus'", RelativeLayout.class);
        target.tvOrderPaymentMin = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_min, "field 'tvOrderPaymentMin'", TextView.class);
        target.tvOrderPaymentSec = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_Sec, "field 'tvOrderPaymentSec'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field drops the activity's references to its views once it is unbound.
        target.ivOrderPaymentBg = null;
        target.tvOrderPaymentStatus = null;
        target.tvOrderPaymentHint = null;
        target.tvOrderPaymentTitle = null;
        target.rlOrderPaymentHint = null;
        target.ivOrderPaymentLine = null;
        target.ivOrderPaymentTickets = null;
        target.tvOrderPaymentTicketsAmount = null;
        target.rlOrderPaymentTickets = null;
        target.ivOrderPaymentZhifubao = null;
        target.cbOrderPaymentZhifubao = null;
        target.rlOrderPaymentZhifubao = null;
        target.ivOrderPaymentWeixin = null;
        target.cbOrderPaymentWeixin = null;
        target.rlOrderPaymentWeixin = null;
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSave = null;
        target.tvOrderPaymentPriceAmount = null;
        target.tvOrderPaymentRelease = null;
        target.rlOrderPaymentMenus = null;
        target.tvOrderPaymentMin = null;
        target.tvOrderPaymentSec = null;

        // Setting target to null is what makes a second call to unbind throw.
        this.target = null;
    }
}
