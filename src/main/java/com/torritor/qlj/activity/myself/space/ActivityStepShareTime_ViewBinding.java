/*
 * Wires the views of an ActivityStepShareTime screen to that screen's fields and later releases
 * them. The constructor looks up each id inside the given root view, checks its type and stores it
 * in the matching target field. unbind nulls those same fields and drops the target, so the two
 * are used once each, in that order.
 */
package com.torritor.qlj.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityStepShareTime_ViewBinding<T extends ActivityStepShareTime> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread because it reads the view tree. Each lookup throws an exception naming
   * the quoted field if the id is missing under source or the view found there has another type,
   * so a layout without, say, rl_share_time_week cannot be bound.
   */
  @UiThread
  public ActivityStepShareTime_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvShareTimeConfrim = Utils.findRequiredViewAsType(source, R.id.tv_share_time_confrim, "field 'tvShareTimeConfrim'", TextView.class);
    target.rlShareTimeMonth = Utils.findRequiredViewAsType(source, R.id.rl_share_time_month, "field 'rlShareTimeMonth'", RecyclerView.class);
    target.rlShareTimeWeek = Utils.findRequiredViewAsType(source, R.id.rl_share_time_week, "field 'rlShareTimeWeek'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvShareTimeConfrim = null;
    target.rlShareTimeMonth = null;
    target.rlShareTimeWeek = null;

    // Releasing target keeps this binder from holding on to the screen after unbind.
    this.target = null;
  }
}
