/*
 * Finds the nine views ActivityMineLike declares by id in the source view, casts each to its
 * declared type and stores it in the activity's field. unbind nulls every field and then its own
 * target. Every lookup is required, so a missing id or a wrong widget type fails during binding
 * and the error names the field. The constructor must run before any of the activity's view fields
 * are read, and unbind may be called only once.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMineLike_ViewBinding<T extends ActivityMineLike> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public ActivityMineLike_ViewBinding(T target, View source) {
        // Stored first so that unbind can reach the same activity later.
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.rbMineCollectDynamic = Utils.findRequiredViewAsType(source, R.id.rb_mine_collect_dynamic, "field 'rbMineCollectDynamic'", RadioButton.class);
        target.rbMineCollectCircle = Utils.findRequiredViewAsType(source, R.id.rb_mine_collect_circle, "field 'rbMineCollectCircle'", RadioButton.class);
        target.rgMineCollectGroup = Utils.findRequiredViewAsType(source, R.id.rg_mine_collect_group, "field 'rgMineCollectGroup'", RadioGroup.class);
        target.flMineCollectLayout = Utils.findRequiredViewAsType(source, R.id.fl_mine_collect_layout, "field 'flMineCollectLayout'", FrameLayout.class);
        target.rlMineLike = Utils.findRequiredViewAsType(source, R.id.rl_mine_like, "field 'rlMineLike'", RecyclerView.class);
        target.srMineLike = Utils.findRequiredViewAsType(source, R.id.sr_mine_like, "field 'srMineLike'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind by throwing instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.rbMineCollectDynamic = null;
        target.rbMineCollectCircle = null;
        target.rgMineCollectGroup = null;
        target.flMineCollectLayout = null;
        target.rlMineLike = null;
        target.srMineLike = null;

        // Released last, after the fields, so this binding no longer references the activity.
        this.target = null;
    }
}
