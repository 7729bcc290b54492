/*
 * Wires a MainActivity's two views to the fields this class writes, looking each up by id in the
 * source view; ButterKnife's required lookup fails if a view is missing or of another type. unbind
 * clears both fields and the stored target.
 */
package com.torritor.qlj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_welcom_page = Utils.findRequiredViewAsType(source, R.id.tv_welcome_page, "field 'tv_welcom_page'", ImageView.class);
    target.tv_tiaoguo = Utils.findRequiredViewAsType(source, R.id.tv_tiaoguo, "field 'tv_tiaoguo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_welcom_page = null;
    target.tv_tiaoguo = null;

    this.target = null;
  }
}
