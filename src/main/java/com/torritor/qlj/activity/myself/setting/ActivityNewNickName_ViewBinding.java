/*
 * Connects an ActivityNewNickName to its layout. The constructor finds each of the six view ids in
 * source, checks its type and stores it in the activity's field; it throws IllegalStateException
 * if a view is missing or has another type. unbind nulls those six fields and the held target, and
 * a second call throws because the target is already cleared.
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

public class ActivityNewNickName_ViewBinding<T extends ActivityNewNickName> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public ActivityNewNickName_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.etNewNickName = Utils.findRequiredViewAsType(source, R.id.et_new_nick_name, "field 'etNewNickName'", EditText.class);
    target.tvNewNickNameNum = Utils.findRequiredViewAsType(source, R.id.tv_new_nick_name_num, "field 'tvNewNickNameNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSaveOne = null;
    target.etNewNickName = null;
    target.tvNewNickNameNum = null;

    this.target = null;
  }
}
