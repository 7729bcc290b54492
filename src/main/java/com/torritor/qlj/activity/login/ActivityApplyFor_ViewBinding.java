/*
 * Binds the views of ActivityApplyFor for ButterKnife, and is created when the activity calls
 * ButterKnife.bind(this). The constructor finds each view by id in source and stores it in the
 * activity's package-private field of the same name. unbind nulls the same eleven fields and then
 * drops the activity.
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

public class ActivityApplyFor_ViewBinding<T extends ActivityApplyFor> implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks bindings that were already cleared.
     */
    protected T target;

    @UiThread
    public ActivityApplyFor_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the field text given here,
        // when the id is missing from source or the view is not of the stated class. A layout that
        // lacks any of these ids therefore fails at bind time.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.cbApplyHave = Utils.findRequiredViewAsType(source, R.id.cb_apply_have, "field 'cbApplyHave'", CheckBox.class);
        target.cbApplyNo = Utils.findRequiredViewAsType(source, R.id.cb_apply_no, "field 'cbApplyNo'", CheckBox.class);
        target.etApplyMoblie = Utils.findRequiredViewAsType(source, R.id.et_apply_moblie, "field 'etApplyMoblie'", EditText.class);
        target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
        target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
        target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
        target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSave = null;
        target.cbApplyHave = null;
        target.cbApplyNo = null;
        target.etApplyMoblie = null;
        target.tvEmbodyUsable = null;
        target.etApplyReason = null;
        target.tvSpaceDescriptionCnfrim = null;
        target.llSpaceDescriptionCnfrim = null;

        // Dropping the target reference last means the binding no longer refers to the activity.
        this.target = null;
    }
}
