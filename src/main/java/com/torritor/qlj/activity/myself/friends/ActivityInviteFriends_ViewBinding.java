package com.torritor.qlj.activity.myself.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.torritor.qlj.utils.XCRoundImageView;

public class ActivityInviteFriends_ViewBinding<T extends ActivityInviteFriends>implements Unbinder {
    protected T target;

    @UiThread
    public ActivityInviteFriends_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the bound layout or the view is
        // not the given type, so a dropped or retyped view fails here rather than later.
        target.ivMyFriendHead = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_head, "field 'ivMyFriendHead'", XCRoundImageView.class);
        target.tvMyFriendName = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name, "field 'tvMyFriendName'", TextView.class);
        target.tvMyFriendSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_send_message, "field 'tvMyFriendSendMessage'", TextView.class);
        target.tvMyFriendLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_label, "field 'tvMyFriendLabel'", TextView.class);
        target.tvMyFriendShell = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_shell, "field 'tvMyFriendShell'", TextView.class);
        target.rlMyFriendLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_friend_layout, "field 'rlMyFriendLayout'", RecyclerView.class);
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws instead of silently passing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field lets the activity drop its references to the view hierarchy.
        target.ivMyFriendHead = null;
        target.tvMyFriendName = null;
        target.tvMyFriendSendMessage = null;
        target.tvMyFriendLabel = null;
        target.tvMyFriendShell = null;
        target.rlMyFriendLayout = null;
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSave = null;

        // Dropping target marks the bindings as cleared for the check above.
        this.target = null;
    }
}
