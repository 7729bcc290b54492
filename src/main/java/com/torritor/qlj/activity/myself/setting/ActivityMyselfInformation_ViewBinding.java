/*
 * Connects ActivityMyselfInformation's annotated view fields to the inflated layout. The
 * constructor looks up each id inside source, checks it against the field's declared type and
 * writes it into the target's package-private field. ButterKnife's findRequiredViewAsType fails,
 * quoting the field description, when a view is missing or has another type. unbind reverses this
 * by nulling every field and the target reference, so a second call throws.
 */
package com.torritor.qlj.activity.myself.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.torritor.qlj.utils.XCRoundImageView;

/**
 * The type parameter lets this binding serve the activity or any subclass of it, since only the
 * declared fields are touched.
 */
public class ActivityMyselfInformation_ViewBinding<T extends ActivityMyselfInformation> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  @UiThread
  public ActivityMyselfInformation_ViewBinding(T target, View source) {
    this.target = target;

    // Each bound field of the activity has one lookup here with the id from its @BindView
    // annotation, so adding or renaming a field needs a matching line here and one in unbind.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    // Requested as XCRoundImageView, so the view inflated for this id must be that class for the
    // type check to pass.
    target.ivMyselfInfoHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_myself_info_headimg, "field 'ivMyselfInfoHeadimg'", XCRoundImageView.class);
    target.rlMyselfInfoHeadimg = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_headimg, "field 'rlMyselfInfoHeadimg'", RelativeLayout.class);
    target.tvMyselfInfoName = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_name, "field 'tvMyselfInfoName'", TextView.class);
    target.myselfInfoName = Utils.findRequiredViewAsType(source, R.id.myself_info_name, "field 'myselfInfoName'", EditText.class);
    target.tvMyselfInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_sex, "field 'tvMyselfInfoSex'", TextView.class);
    target.myselfInfoSex = Utils.findRequiredViewAsType(source, R.id.myself_info_sex, "field 'myselfInfoSex'", TextView.class);
    target.rlMyselfInfoSex = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_sex, "field 'rlMyselfInfoSex'", RelativeLayout.class);
    target.tvMyselfInfoPresentation = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_presentation, "field 'tvMyselfInfoPresentation'", TextView.class);
    target.etMyselfInfoPresentation = Utils.findRequiredViewAsType(source, R.id.et_myself_info_presentation, "field 'etMyselfInfoPresentation'", EditText.class);
    target.tvMyselfInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_phone, "field 'tvMyselfInfoPhone'", TextView.class);
    target.myselfInfoPhone = Utils.findRequiredViewAsType(source, R.id.myself_info_phone, "field 'myselfInfoPhone'", TextView.class);
    target.tvMyselfInfoAttestation = Utils.findRequiredViewAsType(source, R.id.tv_myself_info_attestation, "field 'tvMyselfInfoAttestation'", TextView.class);
    target.myselfInfoAttestation = Utils.findRequiredViewAsType(source, R.id.myself_info_attestation, "field 'myselfInfoAttestation'", TextView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.rlMyselfInfoAttestation = Utils.findRequiredViewAsType(source, R.id.rl_myself_info_attestation, "field 'rlMyselfInfoAttestation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target at its end, so this guard stops a second call from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the view references held by the activity, so the views can be collected after
    // unbinding.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.ivMyselfInfoHeadimg = null;
    target.rlMyselfInfoHeadimg = null;
    target.tvMyselfInfoName = null;
    target.myselfInfoName = null;
    target.tvMyselfInfoSex = null;
    target.myselfInfoSex = null;
    target.rlMyselfInfoSex = null;
    target.tvMyselfInfoPresentation = null;
    target.etMyselfInfoPresentation = null;
    target.tvMyselfInfoPhone = null;
    target.myselfInfoPhone = null;
    target.tvMyselfInfoAttestation = null;
    target.myselfInfoAttestation = null;
    target.activityMain = null;
    target.rlMyselfInfoAttestation = null;

    // Cleared last, after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
