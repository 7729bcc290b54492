/*
 * Binds the search screen's eleven annotated view fields to their views by ID, and clears them
 * again on unbind. The constructor assigns every field from the bound view, so all eleven IDs must
 * exist in the layout with the listed types. unbind resets each field to null and then drops
 * target.
 */
package com.torritor.qlj.activity.myself.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.torritor.qlj.utils.XCRoundImageView;

public class ActivitySearchFriends_ViewBinding<T extends ActivitySearchFriends> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind, and its null state marks the
     * bindings as already cleared.
     */
    protected T target;

    @UiThread
    public ActivitySearchFriends_ViewBinding(T target, View view) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(view, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(view, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(view, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(view, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        // The Java field name differs from the layout ID keyWord, and the error string uses the
        // field name, so a failure points at the Java field.
        target.ivSpaceSerchEdit = Utils.findRequiredViewAsType(view, R.id.keyWord, "field 'ivSpaceSerchEdit'", EditText.class);
        target.linSeach = Utils.findRequiredViewAsType(view, R.id.lin_seach, "field 'linSeach'", LinearLayout.class);
        // The view is requested as XCRoundImageView, so the layout must use that class for this
        // ID.
        target.ivMyFriendHead = Utils.findRequiredViewAsType(view, R.id.iv_my_friend_head, "field 'ivMyFriendHead'", XCRoundImageView.class);
        target.tvMyFriendName = Utils.findRequiredViewAsType(view, R.id.tv_my_friend_name, "field 'tvMyFriendName'", TextView.class);
        target.tvMyFriendSendMessage = Utils.findRequiredViewAsType(view, R.id.tv_my_friend_send_message, "field 'tvMyFriendSendMessage'", TextView.class);
        target.tvMyFriendLabel = Utils.findRequiredViewAsType(view, R.id.tv_my_friend_label, "field 'tvMyFriendLabel'", TextView.class);
        target.childItemLinear = Utils.findRequiredViewAsType(view, R.id.child_item_linear, "field 'childItemLinear'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSave = null;
        target.ivSpaceSerchEdit = null;
        target.linSeach = null;
        target.ivMyFriendHead = null;
        target.tvMyFriendName = null;
        target.tvMyFriendSendMessage = null;
        target.tvMyFriendLabel = null;
        target.childItemLinear = null;

        this.target = null;
    }
}
