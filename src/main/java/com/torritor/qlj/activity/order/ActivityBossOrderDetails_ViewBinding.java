/*
 * Assigns the view fields of ActivityBossOrderDetails and later clears them. The constructor looks
 * up each bound id in the source view and stores it, cast to the field's type, and unbind sets
 * each of those fields back to null. Utils.findRequiredViewAsType throws when an id is absent or
 * the view has another type, and the quoted field description appears only in that error. Each
 * @BindView field in the activity needs a matching assignment here and a matching reset in unbind.
 */
package com.torritor.qlj.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

/**
 * Typed on T so that the same binder also fills these fields for a subclass of the activity.
 */
public class ActivityBossOrderDetails_ViewBinding<T extends ActivityBossOrderDetails> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public ActivityBossOrderDetails_ViewBinding(T target, View source) {
        this.target = target;

        // Each call pairs an id, a field description and a type; a wrong id or class fails here at
        // bind time rather than later when the view is used.
        target.tvBossOrderIncomeState = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_income_state, "field 'tvBossOrderIncomeState'", TextView.class);
        target.tvBossOrderIncomeStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_income_state_info, "field 'tvBossOrderIncomeStateInfo'", TextView.class);
        target.tvBossOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_number, "field 'tvBossOrderNumber'", TextView.class);
        target.tvBossOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_time, "field 'tvBossOrderTime'", TextView.class);
        target.tvBossOrderPriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_price_amount, "field 'tvBossOrderPriceAmount'", TextView.class);
        target.tvBossOrderIncomeHint = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_income_hint, "field 'tvBossOrderIncomeHint'", TextView.class);
        target.tvBossOrderDeposit = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_deposit, "field 'tvBossOrderDeposit'", TextView.class);
        target.tvBossOrderDepositHint = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_deposit_hint, "field 'tvBossOrderDepositHint'", TextView.class);
        target.rvBossOrderImage = Utils.findRequiredViewAsType(source, R.id.rv_boss_order_image, "field 'rvBossOrderImage'", RoundedImageView.class);
        target.tvBossOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_title, "field 'tvBossOrderTitle'", TextView.class);
        target.tvBossOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_info, "field 'tvBossOrderInfo'", TextView.class);
        target.tvBossOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_price, "field 'tvBossOrderPrice'", TextView.class);
        target.tvBossOrderTicket = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_ticket, "field 'tvBossOrderTicket'", TextView.class);
        target.rlBossOrderPeopleInfo = Utils.findRequiredViewAsType(source, R.id.rl_boss_order_people_info, "field 'rlBossOrderPeopleInfo'", RecyclerView.class);
        target.rlBossOrderMessge = Utils.findRequiredViewAsType(source, R.id.rl_boss_order_messge, "field 'rlBossOrderMessge'", RelativeLayout.class);
        target.rlBossOrderMobile = Utils.findRequiredViewAsType(source, R.id.rl_boss_order_mobile, "field 'rlBossOrderMobile'", RelativeLayout.class);
        target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
        target.tvBossOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_hint, "field 'tvBossOrderHint'", TextView.class);
        target.slBossOrderLayout = Utils.findRequiredViewAsType(source, R.id.sl_boss_order_layout, "field 'slBossOrderLayout'", ScrollInterceptScrollView.class);
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.rlBossOrderState = Utils.findRequiredViewAsType(source, R.id.rl_boss_order_state, "field 'rlBossOrderState'", RelativeLayout.class);
        target.tvBossOrderStateHint = Utils.findRequiredViewAsType(source, R.id.tv_boss_order_state_hint, "field 'tvBossOrderStateHint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Setting each field to null drops the activity's references to the views, so the activity
        // no longer holds them after unbinding.
        target.tvBossOrderIncomeState = null;
        target.tvBossOrderIncomeStateInfo = null;
        target.tvBossOrderNumber = null;
        target.tvBossOrderTime = null;
        target.tvBossOrderPriceAmount = null;
        target.tvBossOrderIncomeHint = null;
        target.tvBossOrderDeposit = null;
        target.tvBossOrderDepositHint = null;
        target.rvBossOrderImage = null;
        target.tvBossOrderTitle = null;
        target.tvBossOrderInfo = null;
        target.tvBossOrderPrice = null;
        target.tvBossOrderTicket = null;
        target.rlBossOrderPeopleInfo = null;
        target.rlBossOrderMessge = null;
        target.rlBossOrderMobile = null;
        target.tvEmbodyUsable = null;
        target.tvBossOrderHint = null;
        target.slBossOrderLayout = null;
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSave = null;
        target.rlBossOrderState = null;
        target.tvBossOrderStateHint = null;

        // Clearing target makes this binder refuse any later unbind call.
        this.target = null;
    }
}
