/*
 * Binds the seven views of a WebViewActivity. The constructor finds each view by id in source and
 * stores it in the target's field; unbind clears those fields and drops the target. Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field in
 * the message.
 */
package com.torritor.qlj.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.wv, "field 'web'", WebView.class);
  }

  /**
   * Subclasses that override this must call super so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBack = null;
    target.ivBaseEdit = null;
    target.ivBaseBackto = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseTitle = null;
    target.web = null;

    this.target = null;
  }
}
