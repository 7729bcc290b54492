/*
 * Wires the personal-homepage activity's view fields to the views inside an inflated layout, and
 * later releases them. The constructor looks up each resource id under source, checks the view's
 * class, and writes the view straight into a field of target. This works because the binding sits
 * in the same package as the activity and those fields are not private. unbind sets the same
 * fields back to null and drops target, so it succeeds once per binding and a second call throws
 * IllegalStateException.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.XCRoundImageView;

/**
 * Typed on T, so a subclass of the activity that inherits these fields can be bound by the same
 * class.
 */
public class ActivityPersonalHomepage_ViewBinding<T extends ActivityPersonalHomepage> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind's null check on it is how a repeated call is
     * detected.
     */
    protected T target;

    /**
     * Each lookup here is required: if source lacks an id, or holds a view of another class,
     * binding stops with an exception that names the field through the quoted description.
     */
    @UiThread
    public ActivityPersonalHomepage_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        // The view for this id must be an XCRoundImageView or a subclass, or the type check fails.
        target.ivPersonalHomepageHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_homepage_head, "field 'ivPersonalHomepageHead'", XCRoundImageView.class);
        target.rlPersonalHomepageRelation = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_relation, "field 'rlPersonalHomepageRelation'", RelativeLayout.class);
        target.tvPersonalHomepageName = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_name, "field 'tvPersonalHomepageName'", TextView.class);
        target.rlPersonalHomepageAttention = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_attention, "field 'rlPersonalHomepageAttention'", RelativeLayout.class);
        target.tvPersonalHomepageAttention = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_attention, "field 'tvPersonalHomepageAttention'", TextView.class);
        target.roonTichetsTitle = Utils.findRequiredViewAsType(source, R.id.roon_tichets_title, "field 'roonTichetsTitle'", TextView.class);
        target.tvRoonTichetsAmount = Utils.findRequiredViewAsType(source, R.id.tv_roon_tichets_amount, "field 'tvRoonTichetsAmount'", TextView.class);
        target.tvPersonalHomepageMessage = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_message, "field 'tvPersonalHomepageMessage'", TextView.class);
        // Both rl_ ids here are bound as RecyclerView, so the class argument, not the id prefix,
        // decides the type each field must accept.
        target.rlPersonalHomepageSpace = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_space, "field 'rlPersonalHomepageSpace'", RecyclerView.class);
        target.rlPersonalHomepageStory = Utils.findRequiredViewAsType(source, R.id.rl_personal_homepage_story, "field 'rlPersonalHomepageStory'", RecyclerView.class);
        target.llAutoAimScrollView = Utils.findRequiredViewAsType(source, R.id.ll_auto_aim_scrollView, "field 'llAutoAimScrollView'", ScrollInterceptScrollView.class);
        target.rlAutoAimCnfrim = Utils.findRequiredViewAsType(source, R.id.rl_auto_aim_cnfrim, "field 'rlAutoAimCnfrim'", RelativeLayout.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
        target.tvPersonalHomepageSpace = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_space, "field 'tvPersonalHomepageSpace'", TextView.class);
        target.llPersonalHomepageSpace = Utils.findRequiredViewAsType(source, R.id.ll_personal_homepage_space, "field 'llPersonalHomepageSpace'", LinearLayout.class);
        target.tvPersonalHomepageStory = Utils.findRequiredViewAsType(source, R.id.tv_personal_homepage_story, "field 'tvPersonalHomepageStory'", TextView.class);
        target.llPersonalHomepageStory = Utils.findRequiredViewAsType(source, R.id.ll_personal_homepage_story, "field 'llPersonalHomepageStory'", LinearLayout.class);
        // tv_no_story and tv_no_space are bound as LinearLayout, so the activity's tvnostory and
        // tvnospace fields must be able to hold a LinearLayout for these assignments to compile.
        target.tvnostory = Utils.findRequiredViewAsType(source, R.id.tv_no_story, "field 'tvnostory'", LinearLayout.class);
        target.tvnospace = Utils.findRequiredViewAsType(source, R.id.tv_no_space, "field 'tvnospace'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, or one made after target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the view tree while the activity
        // object itself may still be reachable.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseSave = null;
        target.ivPersonalHomepageHead = null;
        target.rlPersonalHomepageRelation = null;
        target.tvPersonalHomepageName = null;
        target.rlPersonalHomepageAttention = null;
        target.tvPersonalHomepageAttention = null;
        target.roonTichetsTitle = null;
        target.tvRoonTichetsAmount = null;
        target.tvPersonalHomepageMessage = null;
        target.rlPersonalHomepageSpace = null;
        target.rlPersonalHomepageStory = null;
        target.llAutoAimScrollView = null;
        target.rlAutoAimCnfrim = null;
        target.llButton = null;
        target.tvPersonalHomepageSpace = null;
        target.llPersonalHomepageSpace = null;
        target.tvPersonalHomepageStory = null;
        target.llPersonalHomepageStory = null;
        target.tvnostory = null;
        target.tvnospace = null;

        // Cleared last, so the next unbind hits the guard above.
        this.target = null;
    }
}
