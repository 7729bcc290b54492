/*
 * Attaches an ActivityReport to its layout by finding five views under the source root and storing
 * them in the activity's fields; unbind nulls those fields and releases the target, and works once
 * only.
 */
package com.torritor.qlj.activity.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityReport_ViewBinding<T extends ActivityReport> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityReport_ViewBinding(T target, View source) {
    // Held so unbind can clear the same activity's fields; null after unbind.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvReportConfirm = Utils.findRequiredViewAsType(source, R.id.tv_report_confirm, "field 'tvReportConfirm'", TextView.class);
    target.rlReportList = Utils.findRequiredViewAsType(source, R.id.rl_report_list, "field 'rlReportList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvReportConfirm = null;
    target.rlReportList = null;

    this.target = null;
  }
}
