/*
 * Connects ActivityPaymenResult's annotated view fields to the views of its content. The
 * constructor looks up each field's view by id under source and stores it on the target; unbind
 * clears the same fields and drops the target. Binding is one-shot: once unbind has run, a second
 * call throws, and the target's view fields stay null until a new binding is made.
 */
package com.torritor.qlj.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityPaymenResult_ViewBinding<T extends ActivityPaymenResult> implements Unbinder {
  /**
   * Held so unbind can reach the fields. It is set to null once unbind finishes, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ActivityPaymenResult_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not of the given class. A layout lacking any of these ids
    // therefore cannot be bound.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.cbPaymentHome = Utils.findRequiredViewAsType(source, R.id.cb_payment_home, "field 'cbPaymentHome'", RelativeLayout.class);
    target.cbPaymentCnfrim = Utils.findRequiredViewAsType(source, R.id.cb_payment_cnfrim, "field 'cbPaymentCnfrim'", RelativeLayout.class);
    target.tvBaseTime = Utils.findRequiredViewAsType(source, R.id.tv_base_time, "field 'tvBaseTime'", TextView.class);
    target.tvPaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_payment_number, "field 'tvPaymentNumber'", TextView.class);
    target.etPaymentYue = Utils.findRequiredViewAsType(source, R.id.et_payment_yue, "field 'etPaymentYue'", TextView.class);
    target.etPaymentWeixin = Utils.findRequiredViewAsType(source, R.id.et_payment_weixin, "field 'etPaymentWeixin'", TextView.class);
    target.etPaymentZhifubao = Utils.findRequiredViewAsType(source, R.id.et_payment_zhifubao, "field 'etPaymentZhifubao'", TextView.class);
    target.tvPaymentName = Utils.findRequiredViewAsType(source, R.id.tv_payment_name, "field 'tvPaymentName'", TextView.class);
    target.tvPaymentPhone = Utils.findRequiredViewAsType(source, R.id.tv_payment_phone, "field 'tvPaymentPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each view reference lets the views be released while the activity object lives on.
    // Every field set in the constructor is cleared here, in the same order.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.ivBasePlus = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.cbPaymentHome = null;
    target.cbPaymentCnfrim = null;
    target.tvBaseTime = null;
    target.tvPaymentNumber = null;
    target.etPaymentYue = null;
    target.etPaymentWeixin = null;
    target.etPaymentZhifubao = null;
    target.tvPaymentName = null;
    target.tvPaymentPhone = null;

    this.target = null;
  }
}
