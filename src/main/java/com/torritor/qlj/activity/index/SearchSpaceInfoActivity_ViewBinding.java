/*
 * Connects a SearchSpaceInfoActivity to its layout: the constructor finds seven views by id under
 * the source root, including the drop-down menu, search field and list, and stores each in the
 * activity field of the same name; unbind clears those fields and drops the target, and may run
 * only once per binding.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.torritor.qlj.view.menu.DropDownMenu;

public class SearchSpaceInfoActivity_ViewBinding<T extends SearchSpaceInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSpaceInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view is not of
    // the requested class.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvSpaceSerchUnfold = Utils.findRequiredViewAsType(source, R.id.tv_space_serch_unfold, "field 'tvSpaceSerchUnfold'", TextView.class);
    target.ivSpaceSerchEdit = Utils.findRequiredViewAsType(source, R.id.iv_space_serch_edit, "field 'ivSpaceSerchEdit'", EditText.class);
    target.imEditClear = Utils.findRequiredViewAsType(source, R.id.im_edit_clear, "field 'imEditClear'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlSpaceSerchCityList = Utils.findRequiredViewAsType(source, R.id.rl_space_serch_city_list, "field 'rlSpaceSerchCityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDropDownMenu = null;
    target.ivBaseBack = null;
    target.tvSpaceSerchUnfold = null;
    target.ivSpaceSerchEdit = null;
    target.imEditClear = null;
    target.rlTitle = null;
    target.rlSpaceSerchCityList = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
