/*
 * Connects each view field of ActivityLogin to its view in the inflated layout and later clears
 * those fields again. The constructor looks every view up by id inside the source view and casts
 * it to the field's type; unbind sets each field back to null and then drops the target, so it can
 * succeed only once.
 */
package com.torritor.qlj.activity.login;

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
 * Typed on T so subclasses of ActivityLogin can reuse the same bindings.
 */
public class ActivityLogin_ViewBinding<T extends ActivityLogin> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ActivityLogin_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the given description when the id is absent from the
    // layout or the view has a different type, so layout and field types must stay in step; the
    // description is used only in that message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginYzm = Utils.findRequiredViewAsType(source, R.id.et_login_yzm, "field 'etLoginYzm'", EditText.class);
    target.tvLoginYzm = Utils.findRequiredViewAsType(source, R.id.tv_login_yzm, "field 'tvLoginYzm'", TextView.class);
    target.rlLoginGet = Utils.findRequiredViewAsType(source, R.id.rl_login_get, "field 'rlLoginGet'", RelativeLayout.class);
    target.etLoginYqm = Utils.findRequiredViewAsType(source, R.id.et_login_yqm, "field 'etLoginYqm'", EditText.class);
    // Cast as RelativeLayout to match the field in ActivityLogin; the layout element with this id
    // must be that type.
    target.llLoginYqm = Utils.findRequiredViewAsType(source, R.id.ll_login_yqm, "field 'llLoginYqm'", RelativeLayout.class);
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.rlLoginConfirm = Utils.findRequiredViewAsType(source, R.id.rl_login_confirm, "field 'rlLoginConfirm'", RelativeLayout.class);
    target.txLoginHintOne = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_one, "field 'txLoginHintOne'", TextView.class);
    target.txLoginHintTwo = Utils.findRequiredViewAsType(source, R.id.tx_login_hint_two, "field 'txLoginHintTwo'", TextView.class);
    target.ivLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    target.tvNoneInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_none_invitation_code, "field 'tvNoneInvitationCode'", TextView.class);
    target.llLoginHint = Utils.findRequiredViewAsType(source, R.id.ll_login_hint, "field 'llLoginHint'", LinearLayout.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    target.ivLoginQq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    target.llLoginWx = Utils.findRequiredViewAsType(source, R.id.ll_login_wx, "field 'llLoginWx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views; any field read after
    // unbinding is null.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.etLoginPhone = null;
    target.etLoginYzm = null;
    target.tvLoginYzm = null;
    target.rlLoginGet = null;
    target.etLoginYqm = null;
    target.llLoginYqm = null;
    target.layout_keyboard = null;
    target.textView = null;
    target.rlLoginConfirm = null;
    target.txLoginHintOne = null;
    target.txLoginHintTwo = null;
    target.ivLoginWx = null;
    target.tvNoneInvitationCode = null;
    target.llLoginHint = null;
    target.tvLoginTitle = null;
    target.ivLoginQq = null;
    target.llLoginWx = null;

    this.target = null;
  }
}
