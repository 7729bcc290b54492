/*
 * Binds the views of the circle-creation screen onto fields of an ActivityCreateCircle and later
 * clears them. The constructor looks up each view by resource id under the given root view, checks
 * its class and stores it on the target. unbind nulls every one of those fields and then drops the
 * target, so each binding can be released only once.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

/**
 * The type parameter lets a subclass of ActivityCreateCircle use the same lookups. target is
 * non-null from construction until unbind runs.
 */
public class ActivityCreateCircle_ViewBinding<T extends ActivityCreateCircle> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each of the fifteen lookups throws if its id is absent under source
   * or the view is not of the stated class, so a layout missing any of these views cannot be
   * bound.
   */
  @UiThread
  public ActivityCreateCircle_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used to describe the field in the exception when its lookup
    // fails.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.riCreateCircleHead = Utils.findRequiredViewAsType(source, R.id.ri_create_circle_head, "field 'riCreateCircleHead'", RoundedImageView.class);
    target.tvCreateCircleHint = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_hint, "field 'tvCreateCircleHint'", TextView.class);
    target.etCreateCircleName = Utils.findRequiredViewAsType(source, R.id.et_create_circle_name, "field 'etCreateCircleName'", EditText.class);
    target.etCreateCircleContent = Utils.findRequiredViewAsType(source, R.id.et_create_circle_content, "field 'etCreateCircleContent'", EditText.class);
    target.tvCreateCircleSelectorName = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_selector_name, "field 'tvCreateCircleSelectorName'", TextView.class);
    target.rlCreateCircleSelector = Utils.findRequiredViewAsType(source, R.id.rl_create_circle_selector, "field 'rlCreateCircleSelector'", RelativeLayout.class);
    target.tvCreateCircleConfirm = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_confirm, "field 'tvCreateCircleConfirm'", TextView.class);
    target.cbCreateCircleConsent = Utils.findRequiredViewAsType(source, R.id.cb_create_circle_consent, "field 'cbCreateCircleConsent'", CheckBox.class);
    target.txLoginHintOne = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_one, "field 'txLoginHintOne'", TextView.class);
    target.slCreateCircleLayout = Utils.findRequiredViewAsType(source, R.id.sl_create_circle_layout, "field 'slCreateCircleLayout'", ScrollInterceptScrollView.class);
    target.tvCreateCircleNameNum = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_name_num, "field 'tvCreateCircleNameNum'", TextView.class);
    target.tvCreateCircleContentNum = Utils.findRequiredViewAsType(source, R.id.tv_create_circle_content_num, "field 'tvCreateCircleContentNum'", TextView.class);
  }

  /**
   * Overrides must call this via super. A second call finds target already null and throws
   * IllegalStateException instead of clearing again.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.riCreateCircleHead = null;
    target.tvCreateCircleHint = null;
    target.etCreateCircleName = null;
    target.etCreateCircleContent = null;
    target.tvCreateCircleSelectorName = null;
    target.rlCreateCircleSelector = null;
    target.tvCreateCircleConfirm = null;
    target.cbCreateCircleConsent = null;
    target.txLoginHintOne = null;
    target.slCreateCircleLayout = null;
    target.tvCreateCircleNameNum = null;
    target.tvCreateCircleContentNum = null;

    // Dropping the reference last marks this binding as spent and stops it from holding the
    // activity.
    this.target = null;
  }
}
