/*
 * Connects each @BindView field of ActivitySpaceSearch to its view and later releases those views.
 * The constructor finds every id under source, casts it to the field's type and assigns it; unbind
 * sets the same fifteen fields back to null. Lookup fails with an exception when an id is missing
 * or has another type, and unbind can run only once.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivitySpaceSearch_ViewBinding<T extends ActivitySpaceSearch> implements Unbinder {
  /**
   * Kept until unbind; setting it to null there marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ActivitySpaceSearch_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or has the wrong
    // type; fields without @BindView, such as hotSearchList, are left untouched.
    target.ivSpaceBack = Utils.findRequiredViewAsType(source, R.id.iv_space_back, "field 'ivSpaceBack'", ImageView.class);
    target.tvSpaceSerchUnfold = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_unfold, "field 'tvSpaceSerchUnfold'", TextView.class);
    target.ivSpaceSerchEdit = Utils.findRequiredViewAsType(source, R.id.iv_space_serch_edit, "field 'ivSpaceSerchEdit'", EditText.class);
    target.imEditClear = Utils.findRequiredViewAsType(source, R.id.im_edit_clear, "field 'imEditClear'", ImageView.class);
    target.tvSpaceSerchFlow = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_flow, "field 'tvSpaceSerchFlow'", TagFlowLayout.class);
    target.rlSpaceSerchHot = Utils.findRequiredViewAsType(source, R.id.rl_space_serch_hot, "field 'rlSpaceSerchHot'", LinearLayout.class);
    target.tvSpaceSerchTime = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_time, "field 'tvSpaceSerchTime'", TextView.class);
    target.tvSpaceSerchLoction = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_loction, "field 'tvSpaceSerchLoction'", TextView.class);
    target.tvSpaceSerchSort = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_sort, "field 'tvSpaceSerchSort'", TextView.class);
    target.rlSpaceSerchList = Utils.findRequiredViewAsType(source, R.id.rl_space_serch_list, "field 'rlSpaceSerchList'", RecyclerView.class);
    target.rlSpaceSerchCityList = Utils.findRequiredViewAsType(source, R.id.rl_space_serch_city_list, "field 'rlSpaceSerchCityList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_space_serch_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.noLienar = Utils.findRequiredViewAsType(source, R.id.no_lienar, "field 'noLienar'", LinearLayout.class);
    target.spaceLine = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_line, "field 'spaceLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSpaceBack = null;
    target.tvSpaceSerchUnfold = null;
    target.ivSpaceSerchEdit = null;
    target.imEditClear = null;
    target.tvSpaceSerchFlow = null;
    target.rlSpaceSerchHot = null;
    target.tvSpaceSerchTime = null;
    target.tvSpaceSerchLoction = null;
    target.tvSpaceSerchSort = null;
    target.rlSpaceSerchList = null;
    target.rlSpaceSerchCityList = null;
    target.mSmartRefreshLayout = null;
    target.noLienar = null;
    target.spaceLine = null;
    target.title = null;

    // Clearing target drops this object's reference to the activity and makes any later unbind
    // throw.
    this.target = null;
  }
}
