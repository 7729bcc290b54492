/*
 * Binds the feedback screen's title-bar views and its text input to the activity's fields by
 * looking each one up by ID in the given root view, and clears those fields again in unbind. The
 * constructor has to run on the UI thread once the layout is in place, and unbind works only once
 * because a second call throws.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityCircleFeedback_ViewBinding<T extends ActivityCircleFeedback> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityCircleFeedback_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is absent from source or the view
    // is not of the given class, so a layout mismatch shows up at bind time rather than on first
    // use.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tetCommodityEvaluationText = Utils.findRequiredViewAsType(source, R.id.tet_commodity_evaluation_text, "field 'tetCommodityEvaluationText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSaveOne = null;
    target.tetCommodityEvaluationText = null;

    // Clearing the reference is also what marks the binding as released for the check above.
    this.target = null;
  }
}
