/*
 * Binds the views of ActivityBeginnerGuidance for ButterKnife, and is created when the activity
 * calls ButterKnife.bind(this). The constructor finds each view by id in source and assigns it to
 * the activity's package-private field of the same name. unbind nulls the same eleven fields and
 * then releases the activity.
 */
package com.torritor.qlj.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.torritor.qlj.utils.XCRoundImageView;

public class ActivityBeginnerGuidance_ViewBinding<T extends ActivityBeginnerGuidance> implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks a binding that was already released.
     */
    protected T target;

    @UiThread
    public ActivityBeginnerGuidance_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        // The avatar view must be an XCRoundImageView, or findRequiredViewAsType throws
        // IllegalStateException at bind time, quoting the field text given here. A missing id in
        // source fails the same way for every line.
        target.tvApplyHead = Utils.findRequiredViewAsType(source, R.id.tv_apply_head, "field 'tvApplyHead'", XCRoundImageView.class);
        target.etApplyMoblie = Utils.findRequiredViewAsType(source, R.id.et_apply_moblie, "field 'etApplyMoblie'", EditText.class);
        target.cbApplyHave = Utils.findRequiredViewAsType(source, R.id.cb_apply_have, "field 'cbApplyHave'", CheckBox.class);
        target.cbApplyNo = Utils.findRequiredViewAsType(source, R.id.cb_apply_no, "field 'cbApplyNo'", CheckBox.class);
        target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
        target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
        // This layout is the root that initNetworkTip passes to showPopup as the popup's anchor.
        target.llBrglayout = Utils.findRequiredViewAsType(source, R.id.ll_beg_layout, "field 'llBrglayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSave = null;
        target.tvApplyHead = null;
        target.etApplyMoblie = null;
        target.cbApplyHave = null;
        target.cbApplyNo = null;
        target.tvSpaceDescriptionCnfrim = null;
        target.llSpaceDescriptionCnfrim = null;
        target.llBrglayout = null;

        // Releasing the activity reference last leaves the binding holding nothing.
        this.target = null;
    }
}
