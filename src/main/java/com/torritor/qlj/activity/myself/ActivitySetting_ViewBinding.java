/*
 * Connects the fourteen @BindView fields of ActivitySetting to views found under a root view, and
 * disconnects them again. The constructor assigns each field from findRequiredViewAsType, so a
 * missing id or a mismatched view class stops binding with an error naming the field. unbind
 * clears the stored target first and then sets every one of the same fourteen fields to null. Once
 * that is done the binding cannot be used again, and a second call throws. The assignments write
 * directly into the activity's package-private fields, which is why this class sits in the same
 * package.
 */
package com.torritor.qlj.activity.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivitySetting_ViewBinding<T extends ActivitySetting> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Call on the UI thread after the layout under source exists, since every lookup is required.
   */
  @UiThread
  public ActivitySetting_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, and the quoted text names the failing field in
    // the thrown error.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.rlMyselfSettingAboutus = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_aboutus, "field 'rlMyselfSettingAboutus'", RelativeLayout.class);
    target.rlMyselfSettingLogout = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_logout, "field 'rlMyselfSettingLogout'", RelativeLayout.class);
    target.tv_setting_code = Utils.findRequiredViewAsType(source, R.id.tv_setting_code, "field 'tv_setting_code'", TextView.class);
    target.rlMyselfSettingSuggest = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_suggest, "field 'rlMyselfSettingSuggest'", RelativeLayout.class);
    target.rlMyselfSettingUpdate = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_update, "field 'rlMyselfSettingUpdate'", RelativeLayout.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.tvSettingClearCahhe = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_cahhe, "field 'tvSettingClearCahhe'", TextView.class);
    target.rlMyselfSettingCache = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_cache, "field 'rlMyselfSettingCache'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbinding is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, leaving the binding unusable from
    // this point on.
    this.target = null;

    // Nulling every bound field releases the activity's references to the views.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.rlMyselfSettingAboutus = null;
    target.rlMyselfSettingLogout = null;
    target.tv_setting_code = null;
    target.rlMyselfSettingSuggest = null;
    target.rlMyselfSettingUpdate = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.tvSettingClearCahhe = null;
    target.rlMyselfSettingCache = null;
  }
}
