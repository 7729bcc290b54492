/*
 * Binds the views of the circle list screen onto fields of an ActivityFindCircleList and later
 * clears them. The constructor finds each view by id under the root view, checks its class and
 * assigns it. unbind nulls those same thirteen fields and then drops the target, so the binding
 * can be released only once.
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

/**
 * The type parameter lets a subclass of ActivityFindCircleList use the same lookups. target stays
 * set until unbind runs.
 */
public class ActivityFindCircleList_ViewBinding<T extends ActivityFindCircleList> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing under source or the view
   * has the wrong class.
   */
  @UiThread
  public ActivityFindCircleList_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSearch = Utils.findRequiredViewAsType(source, R.id.tv_base_search, "field 'tvBaseSearch'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
    target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
    target.rlCircleList = Utils.findRequiredViewAsType(source, R.id.rl_circle_list, "field 'rlCircleList'", RecyclerView.class);
    // The refresh layout's id differs from the field name; the quoted name is only used in the
    // failure message.
    target.mSmartR = Utils.findRequiredViewAsType(source, R.id.sf_circle_list_refresh, "field 'mSmartR'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSearch = null;
    target.tvBaseSaveOne = null;
    target.tvBasePicture = null;
    target.tvBaseTime = null;
    target.rlCircleList = null;
    target.mSmartR = null;

    // Cleared last, so the binding no longer holds the activity once all the fields are nulled.
    this.target = null;
  }
}
