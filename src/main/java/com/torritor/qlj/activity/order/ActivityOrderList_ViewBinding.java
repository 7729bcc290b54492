/*
 * Attaches the nine views used by ActivityOrderList to its fields and detaches them again;
 * ButterKnife.bind(this) in the activity's initParams creates it with the content view as source.
 * The constructor looks up each id in source, checks its class and assigns it to target. unbind
 * nulls the same fields and then target, so a second unbind throws IllegalStateException.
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

import com.torritor.qlj.R;

public class ActivityOrderList_ViewBinding<T extends ActivityOrderList> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityOrderList_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the quoted field, and every
    // field after it stays unset.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlMyselfStaySingle = Utils.findRequiredViewAsType(source, R.id.rl_myself_stay_single, "field 'rlMyselfStaySingle'", RecyclerView.class);
    target.rlSNobackgroud = Utils.findRequiredViewAsType(source, R.id.rl_no_backgroud, "field 'rlSNobackgroud'", RelativeLayout.class);
  }

  @CallSuper
  @Override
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
    target.rlMyselfStaySingle = null;
    target.rlSNobackgroud = null;

    // Cleared after the fields so the null check above refuses a repeat call.
    this.target = null;
  }
}
