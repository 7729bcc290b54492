/*
 * Binds the views of one activity layout into fields of the target by resource id when
 * constructed, and clears them again on unbind. The constructor looks up every required view in
 * source and casts it to the field's declared type; unbind nulls each of those fields and then the
 * target reference, so the binding can only be released once.
 */
package com.torritor.qlj.activity.myself.friends;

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

public class ActivityNewContact_ViewBinding<T extends ActivityNewContact> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks bindings that have already been
   * cleared.
   */
  protected T target;

  @UiThread
  public ActivityNewContact_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has a different
    // type; the quoted string names the field in that failure message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.llOrderFilTime = Utils.findRequiredViewAsType(source, R.id.ll_order_fil_time, "field 'llOrderFilTime'", LinearLayout.class);
    // Fields whose names begin with tv here are bound as EditText inputs, not plain text views.
    target.tvNewContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_new_contact_mobile, "field 'tvNewContactMobile'", EditText.class);
    target.rlNewContactMobile = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_mobile, "field 'rlNewContactMobile'", RelativeLayout.class);
    target.tvNewContactName = Utils.findRequiredViewAsType(source, R.id.tv_new_contact_name, "field 'tvNewContactName'", EditText.class);
    target.rlNewContactName = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_name, "field 'rlNewContactName'", RelativeLayout.class);
    target.tvNewContactIdentity = Utils.findRequiredViewAsType(source, R.id.tv_new_contact_identity, "field 'tvNewContactIdentity'", EditText.class);
    target.rlNewContactIdentity = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_identity, "field 'rlNewContactIdentity'", RelativeLayout.class);
    target.rlNewContactConfirm = Utils.findRequiredViewAsType(source, R.id.rl_new_contact_confirm, "field 'rlNewContactConfirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.llOrderFilTime = null;
    target.tvNewContactMobile = null;
    target.rlNewContactMobile = null;
    target.tvNewContactName = null;
    target.rlNewContactName = null;
    target.tvNewContactIdentity = null;
    target.rlNewContactIdentity = null;
    target.rlNewContactConfirm = null;

    // Dropping the target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
