/*
 * Binds the views of ActivityCircleSearchHome with ButterKnife: the constructor finds each view id
 * under source and stores the view, cast to its declared type, in the matching field of target,
 * and unbind() releases target and nulls those same eleven fields. findRequiredViewAsType throws
 * when an id is absent or the view has another type, and names the quoted field in its message.
 */
package com.torritor.qlj.activity.circle;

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

public class ActivityCircleSearchHome_ViewBinding<T extends ActivityCircleSearchHome> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread because it reads the view tree; source is the view under which all
   * eleven ids are searched.
   */
  @UiThread
  public ActivityCircleSearchHome_ViewBinding(T target, View source) {
    this.target = target;

    target.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
    target.tvCircleSearchClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvCircleSearchClose'", TextView.class);
    target.tfCircleSearchHot = Utils.findRequiredViewAsType(source, R.id.tf_circle_search_hot, "field 'tfCircleSearchHot'", TagFlowLayout.class);
    target.rlCircleSearchHot = Utils.findRequiredViewAsType(source, R.id.rl_circle_search_hot, "field 'rlCircleSearchHot'", LinearLayout.class);
    target.tvCircleSearchHisClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_his_close, "field 'tvCircleSearchHisClose'", ImageView.class);
    target.tfCircleSearchHis = Utils.findRequiredViewAsType(source, R.id.tf_circle_search_his, "field 'tfCircleSearchHis'", TagFlowLayout.class);
    target.rlCircleSearchHis = Utils.findRequiredViewAsType(source, R.id.rl_circle_search_his, "field 'rlCircleSearchHis'", RelativeLayout.class);
    target.rlCircleSearchList = Utils.findRequiredViewAsType(source, R.id.rl_circle_search_list, "field 'rlCircleSearchList'", RecyclerView.class);
    target.srCircleSearchLayout = Utils.findRequiredViewAsType(source, R.id.sr_circle_search_layout, "field 'srCircleSearchLayout'", SmartRefreshLayout.class);
    target.llCircleSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_circle_search_hint, "field 'llCircleSearchHint'", LinearLayout.class);
    target.ivCircleSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_search_clear, "field 'ivCircleSearchClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is dropped first, then each view field, so neither the binder nor
    // the activity keeps these views reachable.
    this.target = null;

    target.etCircleSearch = null;
    target.tvCircleSearchClose = null;
    target.tfCircleSearchHot = null;
    target.rlCircleSearchHot = null;
    target.tvCircleSearchHisClose = null;
    target.tfCircleSearchHis = null;
    target.rlCircleSearchHis = null;
    target.rlCircleSearchList = null;
    target.srCircleSearchLayout = null;
    target.llCircleSearchHint = null;
    target.ivCircleSearchClear = null;
  }
}
