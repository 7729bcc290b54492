/*
 * Connects the six views of ActivitySelectionSort to its fields and releases them. The constructor
 * finds each id under source and assigns it to the matching field as its widget class, failing
 * with the field named if a view is missing or of another type. unbind nulls the same fields and
 * then target, so only one unbind is allowed. The ids and fields here must match the activity's
 * @BindView fields.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivitySelectionSort_ViewBinding<T extends ActivitySelectionSort> implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared.
   */
  protected T target;

  @UiThread
  public ActivitySelectionSort_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlSelectionSortList = Utils.findRequiredViewAsType(source, R.id.rl_selection_sort_list, "field 'rlSelectionSortList'", RecyclerView.class);
    target.tvSelectionSortHint = Utils.findRequiredViewAsType(source, R.id.tv_selection_sort_hint, "field 'tvSelectionSortHint'", TextView.class);
    target.tvSelectionSortCreate = Utils.findRequiredViewAsType(source, R.id.tv_selection_sort_create, "field 'tvSelectionSortCreate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlSelectionSortList = null;
    target.tvSelectionSortHint = null;
    target.tvSelectionSortCreate = null;

    this.target = null;
  }
}
