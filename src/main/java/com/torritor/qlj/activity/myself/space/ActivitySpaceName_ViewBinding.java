/*
 * Binds each view field of ActivitySpaceName to the view with the matching id under source,
 * checking its type, and clears every one of those fields on unbind. The constructor must run on
 * the UI thread before the activity touches its views, and unbind may be called only once.
 */
package com.torritor.qlj.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivitySpaceName_ViewBinding<T extends ActivitySpaceName> implements Unbinder {
    /**
     * Kept so unbind can reach the fields. It is set to null after unbinding, which marks the
     * bindings as cleared.
     */
    protected T target;

    @UiThread
    public ActivitySpaceName_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another class, makes
        // findRequiredViewAsType raise an error naming the field given in the description string.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvSpaceName = Utils.findRequiredViewAsType(source, R.id.tv_space_name, "field 'tvSpaceName'", TextView.class);
        target.etSpaceName = Utils.findRequiredViewAsType(source, R.id.et_space_name, "field 'etSpaceName'", EditText.class);
        target.tvSpaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_title, "field 'tvSpaceTitle'", TextView.class);
        target.etSpaceTitle = Utils.findRequiredViewAsType(source, R.id.et_space_title, "field 'etSpaceTitle'", EditText.class);
        target.tvSpaceNameCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_name_cnfrim, "field 'tvSpaceNameCnfrim'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views, so any later use of
        // them throws NullPointerException.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvSpaceName = null;
        target.etSpaceName = null;
        target.tvSpaceTitle = null;
        target.etSpaceTitle = null;
        target.tvSpaceNameCnfrim = null;

        this.target = null;
    }
}
