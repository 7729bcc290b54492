/*
 * Connects each @BindView field of ActivityDetailIncome to its view, and clears them again. The
 * constructor looks up every id in the given source view and casts it to the field's type.
 * findRequiredViewAsType fails when an id is missing or holds another view type, so the layout
 * must contain all twelve views. unbind nulls the same twelve fields and then the stored target,
 * so the activity no longer holds the views.
 */
package com.torritor.qlj.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

/**
 * 收入明细
 */

public class ActivityDetailIncome_ViewBinding<T extends ActivityDetailIncome> implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivityDetailIncome_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.ivBaseBackto = Utils.findRequiredViewAsType (source, R.id.iv_base_backto, "field 'ivBaseBackto'",
        ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType (source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType (source, R.id.tv_base_title, "field 'tvBaseTitle'",
        TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType (source, R.id.iv_base_edit, "field 'ivBaseEdit'",
        ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType (source, R.id.iv_base_more, "field 'ivBaseMore'",
        ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType (source, R.id.iv_base_plus, "field 'ivBasePlus'",
        ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType (source, R.id.tv_base_save, "field 'tvBaseSave'",
        TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType (source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'",
        TextView.class);
    target.tvBaseTime = Utils.findRequiredViewAsType (source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
    target.rlMyselfStaySingle = Utils.findRequiredViewAsType (source, R.id.rl_myself_stay_single,
        "field 'rlMyselfStaySingle'", RecyclerView.class);
    target.tvOrderEmptyImage = Utils.findRequiredViewAsType (source, R.id.tv_order_empty_image,
        "field 'tvOrderEmptyImage'", TextView.class);
    target.llOrderEmptyImage = Utils.findRequiredViewAsType (source, R.id.ll_order_empty_image,
        "field 'llOrderEmptyImage'", LinearLayout.class);

  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException ("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvBaseTime = null;
    target.rlMyselfStaySingle = null;
    target.tvOrderEmptyImage = null;
    target.llOrderEmptyImage = null;

    this.target = null;
  }
}
