/*
 * Binds the views of the feedback layout into the matching fields of an ActivitySuggest and later
 * clears them. The constructor looks up each view by resource id inside the given source view and
 * writes it straight into the target's fields. unbind nulls those same fields and then drops the
 * target reference. The constructor must run first, and unbind may run only once after it.
 */
package com.torritor.qlj.activity.myself.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivitySuggest_ViewBinding<T extends ActivitySuggest> implements Unbinder {
  /**
   * The activity whose fields are filled. A null value marks the bindings as cleared, which is
   * what the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public ActivitySuggest_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to be present under source and the view to match the given
    // class. The quoted text names the field in the error raised when either check fails.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.tetCommodityEvaluationText = Utils.findRequiredViewAsType(source, R.id.tet_commodity_evaluation_text, "field 'tetCommodityEvaluationText'", EditText.class);
    target.etEmbodyTitle = Utils.findRequiredViewAsType(source, R.id.et_embody_title, "field 'etEmbodyTitle'", EditText.class);
    target.txPaymentCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_payment_cnfrim, "field 'txPaymentCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvEmbodyUsable = null;
    target.tetCommodityEvaluationText = null;
    target.etEmbodyTitle = null;
    target.txPaymentCnfrim = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
