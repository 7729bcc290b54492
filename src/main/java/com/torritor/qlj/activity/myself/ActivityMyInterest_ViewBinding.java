/*
 * Binds ActivityMyInterest's annotated view fields from a source view and clears them again. The
 * constructor looks up eleven ids with Utils.findRequiredViewAsType, which throws when a view is
 * missing or has another type, and writes each result into the activity's package-private field.
 * unbind nulls the same eleven fields and then target, so a second unbind throws
 * IllegalStateException.
 */
package com.torritor.qlj.activity.myself;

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

public class ActivityMyInterest_ViewBinding<T extends ActivityMyInterest> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityMyInterest_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvMyFriendMore = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_more, "field 'tvMyFriendMore'", TextView.class);
        target.tvMyFriendNewnum = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_newnum, "field 'tvMyFriendNewnum'", TextView.class);
        target.rlMyselfSettingUpdate = Utils.findRequiredViewAsType(source, R.id.rl_myself_setting_update, "field 'rlMyselfSettingUpdate'", RelativeLayout.class);
        // rlMyFriendList must be a RecyclerView in the bound layout; ActivityMyInterest.initView
        // sets its layout manager and item animator.
        target.rlMyFriendList = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_list, "field 'rlMyFriendList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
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
        // The fields cleared here mirror those set in the constructor, so a view added to one list
        // must be added to the other.
        target.rlMyFriendList = null;
        // Nulling target last marks the binding as spent.
        this.target = null;
    }
}
