/*
 * Connects ActivitySpaceDescription's view fields to its layout and later releases them. The
 * constructor looks up each id in the source view and assigns the view, cast to its declared type,
 * to the matching field of target. unbind sets the same fields back to null. The binder keeps
 * target between these two calls, and unbind throws if it is called a second time.
 */
package com.torritor.qlj.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

/**
 * Generic over T, so it also binds subclasses of the activity; it writes the activity's
 * package-visible fields directly.
 */
public class ActivitySpaceDescription_ViewBinding<T extends ActivitySpaceDescription> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is missing from source,
   * so the layout must contain all twenty ids or construction fails.
   */
  @UiThread
  public ActivitySpaceDescription_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
    target.tetCommodityEvaluationText = Utils.findRequiredViewAsType(source, R.id.tet_commodity_evaluation_text, "field 'tetCommodityEvaluationText'", EditText.class);
    target.tvSpaceCharacteristics = Utils.findRequiredViewAsType(source, R.id.tv_space_characteristics, "field 'tvSpaceCharacteristics'", TextView.class);
    target.tvSpaceCharacteristicsAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_characteristics_amount, "field 'tvSpaceCharacteristicsAmount'", TextView.class);
    // This finds the tv_space_lable view in the activity layout; rows added by addFeatureTag look
    // up their own view with the same id inside each inflated row.
    target.tvSpaceLable = Utils.findRequiredViewAsType(source, R.id.tv_space_lable, "field 'tvSpaceLable'", TextView.class);
    target.llSpaceCharacteristics = Utils.findRequiredViewAsType(source, R.id.ll_space_characteristics, "field 'llSpaceCharacteristics'", LinearLayout.class);
    target.tvSpaceButton = Utils.findRequiredViewAsType(source, R.id.tv_space_button, "field 'tvSpaceButton'", TextView.class);
    target.rlSpaceRequire = Utils.findRequiredViewAsType(source, R.id.rl_space_require, "field 'rlSpaceRequire'", RecyclerView.class);
    target.tvSpaceRemark = Utils.findRequiredViewAsType(source, R.id.tv_space_remark, "field 'tvSpaceRemark'", TextView.class);
    target.etSpaceRemark = Utils.findRequiredViewAsType(source, R.id.et_space_remark, "field 'etSpaceRemark'", EditText.class);
    target.myselfInfoPhone = Utils.findRequiredViewAsType(source, R.id.myself_info_phone, "field 'myselfInfoPhone'", EditText.class);
    target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
    target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // here.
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
    target.tvSpaceCharacteristics = null;
    target.tvSpaceCharacteristicsAmount = null;
    target.tvSpaceLable = null;
    target.llSpaceCharacteristics = null;
    target.tvSpaceButton = null;
    target.rlSpaceRequire = null;
    target.tvSpaceRemark = null;
    target.etSpaceRemark = null;
    target.myselfInfoPhone = null;
    target.tvSpaceDescriptionCnfrim = null;
    target.llSpaceDescriptionCnfrim = null;

    // Clearing the reference marks this binder as used and stops it from keeping the activity
    // reachable.
    this.target = null;
  }
}
