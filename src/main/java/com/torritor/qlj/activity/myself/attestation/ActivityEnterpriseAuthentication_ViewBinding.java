/*
 * Connects ActivityEnterpriseAuthentication's @BindView fields to the views of an inflated layout
 * and later releases them. The constructor looks up each field's id under source, casts it to the
 * field's type and writes it straight into the target, so those fields must stay non-private and
 * each id must exist in the layout. unbind() nulls every one of those fields and drops the target.
 * Construction must come before any use of the views, and unbind() works only once.
 */
package com.torritor.qlj.activity.myself.attestation;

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

/**
 * The type parameter lets the same binding fill a subclass of the activity; target holds the
 * instance until unbind() clears it.
 */
public class ActivityEnterpriseAuthentication_ViewBinding<T extends ActivityEnterpriseAuthentication> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread; findRequiredViewAsType throws when an id is missing from source or
   * the view has another type, using the quoted field description in its error, so a layout
   * lacking any of these views fails here rather than later with a null view.
   */
  @UiThread
  public ActivityEnterpriseAuthentication_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are independent, so their order does not matter; each id must equal the one in the
    // @BindView annotation on the field it fills.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvRealNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_name_title, "field 'tvRealNameTitle'", TextView.class);
    target.etRealNameCompanyName = Utils.findRequiredViewAsType(source, R.id.et_real_name_company_name, "field 'etRealNameCompanyName'", EditText.class);
    target.etRealNameCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_real_name_company_code, "field 'etRealNameCompanyCode'", EditText.class);
    target.ivRealNameCompanyFront = Utils.findRequiredViewAsType(source, R.id.iv_real_name_company_front, "field 'ivRealNameCompanyFront'", ImageView.class);
    target.ivRealNameCompanyReverse = Utils.findRequiredViewAsType(source, R.id.iv_real_name_company_reverse, "field 'ivRealNameCompanyReverse'", ImageView.class);
    target.tvRealNameUsername = Utils.findRequiredViewAsType(source, R.id.tv_real_name_username, "field 'tvRealNameUsername'", TextView.class);
    target.etRealNameUsername = Utils.findRequiredViewAsType(source, R.id.et_real_name_username, "field 'etRealNameUsername'", EditText.class);
    target.tvRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.tv_real_name_identity, "field 'tvRealNameIdentity'", TextView.class);
    target.etRealNameIdentity = Utils.findRequiredViewAsType(source, R.id.et_real_name_identity, "field 'etRealNameIdentity'", EditText.class);
    target.tvRealNamePosition = Utils.findRequiredViewAsType(source, R.id.tv_real_name_position, "field 'tvRealNamePosition'", TextView.class);
    target.etRealNameIposition = Utils.findRequiredViewAsType(source, R.id.et_real_name_iposition, "field 'etRealNameIposition'", EditText.class);
    target.ivRealNameIdentityFront = Utils.findRequiredViewAsType(source, R.id.iv_real_name_identity_front, "field 'ivRealNameIdentityFront'", ImageView.class);
    target.ivRealNameIdentityReverse = Utils.findRequiredViewAsType(source, R.id.iv_real_name_identity_reverse, "field 'ivRealNameIdentityReverse'", ImageView.class);
    target.txRealNameIdentityCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_real_name_identity_cnfrim, "field 'txRealNameIdentityCnfrim'", TextView.class);
    target.llIdentityCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_identity_cnfrim, "field 'llIdentityCnfrim'", LinearLayout.class);
    // activityMain is the anchor initNetworkTip passes to showPopupWindow, so the photo-slot popup
    // depends on this binding.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code touching these activity fields sees null instead of a view.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvRealNameTitle = null;
    target.etRealNameCompanyName = null;
    target.etRealNameCompanyCode = null;
    target.ivRealNameCompanyFront = null;
    target.ivRealNameCompanyReverse = null;
    target.tvRealNameUsername = null;
    target.etRealNameUsername = null;
    target.tvRealNameIdentity = null;
    target.etRealNameIdentity = null;
    target.tvRealNamePosition = null;
    target.etRealNameIposition = null;
    target.ivRealNameIdentityFront = null;
    target.ivRealNameIdentityReverse = null;
    target.txRealNameIdentityCnfrim = null;
    target.llIdentityCnfrim = null;
    target.activityMain = null;

    // Clearing target last is what makes a repeated unbind() trip the null check above.
    this.target = null;
  }
}
