package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

public class ActivityCircleCommentDetails_ViewBinding<T extends ActivityCircleCommentDetails> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityCircleCommentDetails_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // is not of the given type. The field types here must match the layout.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
        target.rlCircleLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_layout, "field 'rlCircleLayout'", RelativeLayout.class);
        target.ivCircleCommentDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_circle_comment_details_head, "field 'ivCircleCommentDetailsHead'", RoundedImageView.class);
        target.tvCircleCommentDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_name, "field 'tvCircleCommentDetailsName'", TextView.class);
        target.tvCircleCommentDetailsLike = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_like, "field 'tvCircleCommentDetailsLike'", TextView.class);
        target.tvCircleCommentDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_time, "field 'tvCircleCommentDetailsTime'", TextView.class);
        target.tvCircleCommentDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_comment_details_info, "field 'tvCircleCommentDetailsInfo'", TextView.class);
        target.rlCircleCommentDetailsLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_comment_details_layout, "field 'rlCircleCommentDetailsLayout'", RelativeLayout.class);
        target.rlCircleCommentDetailsAmount = Utils.findRequiredViewAsType(source, R.id.rl_circle_comment_details_amount, "field 'rlCircleCommentDetailsAmount'", RecyclerView.class);
        target.llCircleCommentDetailsAmount = Utils.findRequiredViewAsType(source, R.id.ll_circle_comment_details_amount, "field 'llCircleCommentDetailsAmount'", LinearLayout.class);
        target.slCircleCommentDetails = Utils.findRequiredViewAsType(source, R.id.sl_circle_comment_details, "field 'slCircleCommentDetails'", ScrollInterceptScrollView.class);
        target.etCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.et_circle_details_comments, "field 'etCircleDetailsComments'", EditText.class);
        target.tvCircleDetailsConfrim = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_confrim, "field 'tvCircleDetailsConfrim'", TextView.class);
        target.rlCircleDetailsMenu = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_menu, "field 'rlCircleDetailsMenu'", RelativeLayout.class);
        // This id is bound as RelativeLayout to match the activity field. Changing the type means
        // changing the field, this cast and the layout together.
        target.llCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_layout, "field 'llCircleDetailsLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views. Any later use of them
        // sees null.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSaveOne = null;
        target.tvBasePicture = null;
        target.rlCircleLayout = null;
        target.ivCircleCommentDetailsHead = null;
        target.tvCircleCommentDetailsName = null;
        target.tvCircleCommentDetailsLike = null;
        target.tvCircleCommentDetailsTime = null;
        target.tvCircleCommentDetailsInfo = null;
        target.rlCircleCommentDetailsLayout = null;
        target.rlCircleCommentDetailsAmount = null;
        target.llCircleCommentDetailsAmount = null;
        target.slCircleCommentDetails = null;
        target.etCircleDetailsComments = null;
        target.tvCircleDetailsConfrim = null;
        target.rlCircleDetailsMenu = null;
        target.llCircleDetailsLayout = null;

        // Cleared last so the check above catches repeated calls.
        this.target = null;
    }
}
