/*
 * Connects the relationship screen's view fields to the views of its inflated layout, and
 * disconnects them again. The constructor resolves each id under source, checks the requested
 * class and stores the view on target. unbind nulls those fields and then its own target
 * reference. Construction has to come before unbind, and only the first unbind succeeds; later
 * calls throw IllegalStateException.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.torritor.qlj.utils.XCRoundImageView;

/**
 * Typed on T, so a subclass of ActivityRelationship can reuse it with its inherited fields.
 */
public class ActivityRelationship_ViewBinding<T extends ActivityRelationship> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeat call.
     */
    protected T target;

    /**
     * Every id here is required: a source that lacks one, or holds a view of another class, aborts
     * binding with an exception naming the field through the quoted description.
     */
    @UiThread
    public ActivityRelationship_ViewBinding(T target, View source) {
        this.target = target;

        // Header ids such as iv_base_edit, iv_base_more and tv_base_save_one must exist in the
        // layout even though the activity wires only the back arrow.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        // The three avatar views are bound as XCRoundImageView; the activity loads images into
        // them with Glide.
        target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", XCRoundImageView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.rlMyItem = Utils.findRequiredViewAsType(source, R.id.rl_my_item, "field 'rlMyItem'", RelativeLayout.class);
        target.tvNoRelationship = Utils.findRequiredViewAsType(source, R.id.tv_no_relationship, "field 'tvNoRelationship'", TextView.class);
        target.ivMyFriendHeadOne = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_head_one, "field 'ivMyFriendHeadOne'", XCRoundImageView.class);
        target.tvMyFriendNameOne = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name_one, "field 'tvMyFriendNameOne'", TextView.class);
        target.rlMyFriendItemOne = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_item_one, "field 'rlMyFriendItemOne'", RelativeLayout.class);
        target.ivMyFriendHead = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_head, "field 'ivMyFriendHead'", XCRoundImageView.class);
        target.tvMyFriendName = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name, "field 'tvMyFriendName'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.rlMyFriendItem = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_item, "field 'rlMyFriendItem'", RelativeLayout.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
        // The RecyclerView that initData gives a grid layout manager and an adapter.
        target.rlLayoutMore = Utils.findRequiredViewAsType(source, R.id.rl_layout_more, "field 'rlLayoutMore'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails fast here instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the view tree that the activity would otherwise keep
        // referencing.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.ivMyHead = null;
        target.tvMyName = null;
        target.rlMyItem = null;
        target.tvNoRelationship = null;
        target.ivMyFriendHeadOne = null;
        target.tvMyFriendNameOne = null;
        target.rlMyFriendItemOne = null;
        target.ivMyFriendHead = null;
        target.tvMyFriendName = null;
        target.tvHint = null;
        target.rlMyFriendItem = null;
        target.rlLayout = null;
        target.rlLayoutMore = null;

        // Cleared last, so the guard above catches the next call.
        this.target = null;
    }
}
