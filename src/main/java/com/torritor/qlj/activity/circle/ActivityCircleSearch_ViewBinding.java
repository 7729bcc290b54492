/*
 * Binds the nine views of ActivityCircleSearch with ButterKnife: an EditText, an ImageView, a
 * TextView, four RadioButtons, a RadioGroup and a FrameLayout. Each is cast to its declared type
 * and stored in the matching field of target, and unbind() releases target and nulls the same nine
 * fields.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityCircleSearch_ViewBinding<T extends ActivityCircleSearch> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCircleSearch_ViewBinding(T target, View source) {
    this.target = target;

    target.etCircleSearch = Utils.findRequiredViewAsType(source, R.id.et_circle_search, "field 'etCircleSearch'", EditText.class);
    target.ivCircleSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_circle_search_clear, "field 'ivCircleSearchClear'", ImageView.class);
    target.tvCircleSearchClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_search_close, "field 'tvCircleSearchClose'", TextView.class);
    target.rbCircleSearchSynthesize = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_synthesize, "field 'rbCircleSearchSynthesize'", RadioButton.class);
    target.rbCircleSearchCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_circle, "field 'rbCircleSearchCircle'", RadioButton.class);
    target.rbCircleSearchDynamic = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_dynamic, "field 'rbCircleSearchDynamic'", RadioButton.class);
    target.rbCircleSearchPerson = Utils.findRequiredViewAsType(source, R.id.rb_circle_search_person, "field 'rbCircleSearchPerson'", RadioButton.class);
    target.rgCircleSearchPage = Utils.findRequiredViewAsType(source, R.id.rg_circle_search_page, "field 'rgCircleSearchPage'", RadioGroup.class);
    target.flCircleSearchPage = Utils.findRequiredViewAsType(source, R.id.fl_circle_search_page, "field 'flCircleSearchPage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not use these fields; all of them stay null until a new
    // binding is made.
    target.etCircleSearch = null;
    target.ivCircleSearchClear = null;
    target.tvCircleSearchClose = null;
    target.rbCircleSearchSynthesize = null;
    target.rbCircleSearchCircle = null;
    target.rbCircleSearchDynamic = null;
    target.rbCircleSearchPerson = null;
    target.rgCircleSearchPage = null;
    target.flCircleSearchPage = null;
  }
}
