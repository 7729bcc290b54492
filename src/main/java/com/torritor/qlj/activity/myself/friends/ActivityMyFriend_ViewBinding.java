/*
 * Binds the friend screen's twelve annotated view fields to the views with matching IDs, and
 * clears them again on unbind. The constructor fills each field of target from the bound view.
 * unbind sets each field back to null, so the activity must not use those fields after unbind. The
 * quoted names in the error messages match the activity's field names.
 */
package com.torritor.qlj.activity.myself.friends;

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

public class ActivityMyFriend_ViewBinding<T extends ActivityMyFriend> implements Unbinder {
    /**
     * Holds the activity being bound and is null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public ActivityMyFriend_ViewBinding(T target, View view) {
        this.target = target;

        // If the ID is missing from the layout or has another type, each lookup fails at once with
        // an error naming the field, rather than leaving the field null.
        target.ivBaseBackto = Utils.findRequiredViewAsType(view, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(view, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(view, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(view, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(view, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(view, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(view, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvMyFriendMore = Utils.findRequiredViewAsType(view, R.id.tv_my_friend_more, "field 'tvMyFriendMore'", TextView.class);
        target.tvMyFriendNewnum = Utils.findRequiredViewAsType(view, R.id.tv_my_friend_newnum, "field 'tvMyFriendNewnum'", TextView.class);
        target.rlMyselfSettingUpdate = Utils.findRequiredViewAsType(view, R.id.rl_myself_setting_update, "field 'rlMyselfSettingUpdate'", RelativeLayout.class);
        target.rlMyFriendList = Utils.findRequiredViewAsType(view, R.id.rl_my_friend_list, "field 'rlMyFriendList'", RecyclerView.class);
        target.rlMyNewFriendList = Utils.findRequiredViewAsType(view, R.id.rl_my_new_friend_list, "field 'rlMyNewFriendList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, because target was already cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvMyFriendMore = null;
        target.tvMyFriendNewnum = null;
        target.rlMyselfSettingUpdate = null;
        target.rlMyFriendList = null;
        target.rlMyNewFriendList = null;

        this.target = null;
    }
}
