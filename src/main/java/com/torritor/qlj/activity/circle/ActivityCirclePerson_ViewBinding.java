/*
 * Binds the circle member screen's title-bar views, member RecyclerView and refresh layout to the
 * activity's fields by ID lookup in the given root view, and sets them all back to null in unbind.
 * Each lookup fails straight away, naming the field, if the view is missing or of another class,
 * so the layout and the activity's field types must agree. unbind can succeed only once, since it
 * clears target and a later call finds it null and throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCirclePerson_ViewBinding<T extends ActivityCirclePerson> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCirclePerson_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.rlCirclePerson = Utils.findRequiredViewAsType(source, R.id.rl_circle_person, "field 'rlCirclePerson'", RecyclerView.class);
    // The refresh layout's ID, sr_circle_person, is bound to the field mSmartR.
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sr_circle_person, "field 'mSmartR'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.rlCirclePerson = null;
    target.mSmartR = null;

    // With target cleared, the null check above rejects any further unbind.
    this.target = null;
  }
}
