/*
 * Assigns the nine views ActivitySeeStory declares, each found by id in the source view and cast
 * to its field's type, and releases them in unbind. Every lookup is required, so the layout must
 * contain all nine ids, including toolbar views the activity never uses, or binding fails with the
 * field name. After unbind the activity's fields are null and a second unbind throws
 * IllegalStateException.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivitySeeStory_ViewBinding<T extends ActivitySeeStory> implements Unbinder {
    /**
     * Cleared at the end of unbind, after the activity's fields.
     */
    protected T target;

    @UiThread
    public ActivitySeeStory_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.ivBasePlus = Utils.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.rlSeeStoryList = Utils.findRequiredViewAsType(source, R.id.rl_see_story_list, "field 'rlSeeStoryList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null only after a previous unbind, so this rejects a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.ivBasePlus = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.rlSeeStoryList = null;

        // Cleared last so that nothing in this object still points at the activity.
        this.target = null;
    }
}
