/*
 * Attaches an ActivitySelectAuthentication to its layout: the constructor finds thirteen views by
 * id under the source root, including the two check boxes and their row containers, and writes
 * each into the activity's field of the same name. unbind reverses this by nulling every one of
 * those fields and then the target, and it may be called only once.
 */
package com.torritor.qlj.activity.myself.attestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivitySelectAuthentication_ViewBinding<T extends ActivitySelectAuthentication> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySelectAuthentication_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same activity; a null target later marks the
    // binding as released.
    this.target = target;

    // Every lookup throws with the field name in its message if the id is missing or the view is
    // of another class, so a layout mismatch fails during binding.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.cbSelectAuthenticationOne = Utils.findRequiredViewAsType(source, R.id.cb_select_authentication_one, "field 'cbSelectAuthenticationOne'", CheckBox.class);
    target.rlPersonageBg = Utils.findRequiredViewAsType(source, R.id.rl_personage_bg, "field 'rlPersonageBg'", RelativeLayout.class);
    target.cbSelectAuthenticationTwo = Utils.findRequiredViewAsType(source, R.id.cb_select_authentication_two, "field 'cbSelectAuthenticationTwo'", CheckBox.class);
    target.rlCompanyBg = Utils.findRequiredViewAsType(source, R.id.rl_company_bg, "field 'rlCompanyBg'", RelativeLayout.class);
    target.txRealNameIdentityCnfrim = Utils.findRequiredViewAsType(source, R.id.tx_real_name_identity_cnfrim, "field 'txRealNameIdentityCnfrim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.cbSelectAuthenticationOne = null;
    target.rlPersonageBg = null;
    target.cbSelectAuthenticationTwo = null;
    target.rlCompanyBg = null;
    target.txRealNameIdentityCnfrim = null;

    // Clearing the target last is what makes the null check above reject a second call.
    this.target = null;
  }
}
