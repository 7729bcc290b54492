/*
 * Connects ActivityMessageSystem's eight package-private view fields to the views inside source,
 * and clears them again. The constructor looks up each field by id and casts it to the stated
 * class. unbind nulls every field and drops the target, so no views stay referenced after
 * teardown. Because target also acts as the bound flag, unbind succeeds once and throws on any
 * later call.
 */
package com.torritor.qlj.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityMessageSystem_ViewBinding<T extends ActivityMessageSystem> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityMessageSystem_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails when source lacks the id or holds a view of another class, and
    // the quoted field name is reported in that failure.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlMessageSystemList = Utils.findRequiredViewAsType(source, R.id.rl_message_system_list, "field 'rlMessageSystemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.rlMessageSystemList = null;

    // Nulling target last marks the binding as spent for the guard above.
    this.target = null;
  }
}
