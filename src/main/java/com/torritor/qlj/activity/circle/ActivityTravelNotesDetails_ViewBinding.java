/*
 * Connects an ActivityTravelNotesDetails to its inflated layout. The constructor finds each
 * required view by id under the given root and stores it in the matching field of the target, and
 * unbind later sets every one of those fields back to null. The binding holds the target from
 * construction until unbind, and unbind may succeed only once per instance. The fields filled in
 * the constructor and the fields cleared in unbind are the same set, so a view added to one list
 * must also be added to the other.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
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

public class ActivityTravelNotesDetails_ViewBinding<T extends ActivityTravelNotesDetails> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor, and unbind resets it to null, which
   * also marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception naming the
   * quoted field if the id is absent under source or the view there is not of the given class. A
   * layout missing any of these ids therefore cannot be bound at all.
   */
  @UiThread
  public ActivityTravelNotesDetails_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.tvBaseShare = Utils.findRequiredViewAsType(source, R.id.tv_base_share, "field 'tvBaseShare'", TextView.class);
    // The avatars in the title bar and in the note header are typed as RoundedImageView, so the
    // layout must use that class at both ids or the type check fails.
    target.ivCircleDetailsHeadBar = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_head_bar, "field 'ivCircleDetailsHeadBar'", RoundedImageView.class);
    target.tvCircleDetailsNicknameBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_nickname_bar, "field 'tvCircleDetailsNicknameBar'", TextView.class);
    target.tvCircleDetailsAttentionBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_attention_bar, "field 'tvCircleDetailsAttentionBar'", TextView.class);
    target.etTravelNotesDetailsComments = Utils.findRequiredViewAsType(source, R.id.et_travel_notes_details_comments, "field 'etTravelNotesDetailsComments'", EditText.class);
    target.rlTravelNotesDetailsMenu = Utils.findRequiredViewAsType(source, R.id.rl_travel_notes_details_menu, "field 'rlTravelNotesDetailsMenu'", RelativeLayout.class);
    // The scroll container must be the app's ScrollInterceptScrollView at this id; any other class
    // there fails the type check.
    target.slTravelNotesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_travel_notes_details_layout, "field 'slTravelNotesDetailsLayout'", ScrollInterceptScrollView.class);
    target.ivCircleDetailsComment = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_comment, "field 'ivCircleDetailsComment'", ImageView.class);
    target.ivCircleDetailsLike = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_like, "field 'ivCircleDetailsLike'", ImageView.class);
    target.tvTravelNotesDetailsLike = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_like, "field 'tvTravelNotesDetailsLike'", TextView.class);
    target.ivCircleDetailsCollicon = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_collicon, "field 'ivCircleDetailsCollicon'", ImageView.class);
    target.tvTravelNotesDetailsCollicon = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_collicon, "field 'tvTravelNotesDetailsCollicon'", TextView.class);
    target.ivTravelNotesDetailsCover = Utils.findRequiredViewAsType(source, R.id.iv_travel_notes_details_cover, "field 'ivTravelNotesDetailsCover'", ImageView.class);
    target.tvTravelNotesDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_title, "field 'tvTravelNotesDetailsTitle'", TextView.class);
    target.ivTravelNotesDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_travel_notes_details_head, "field 'ivTravelNotesDetailsHead'", RoundedImageView.class);
    target.tvTravelNotesDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_nickname, "field 'tvTravelNotesDetailsNickname'", TextView.class);
    target.tvTravelNotesDetailsAttention = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_attention, "field 'tvTravelNotesDetailsAttention'", TextView.class);
    target.tvTravelNotesDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_time, "field 'tvTravelNotesDetailsTime'", TextView.class);
    target.tvTravelNotesDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_comment, "field 'tvTravelNotesDetailsComment'", TextView.class);
    // Each RecyclerView here is bound next to a LinearLayout with a matching id, good comments
    // first and then comments. All four views are required.
    target.rlTravelNotesDetailsGoodComments = Utils.findRequiredViewAsType(source, R.id.rl_travel_notes_details_good_comments, "field 'rlTravelNotesDetailsGoodComments'", RecyclerView.class);
    target.llTravelNotesDetailsGoodComments = Utils.findRequiredViewAsType(source, R.id.ll_travel_notes_details_good_comments, "field 'llTravelNotesDetailsGoodComments'", LinearLayout.class);
    target.rlTravelNotesDetailsComments = Utils.findRequiredViewAsType(source, R.id.rl_travel_notes_details_comments, "field 'rlTravelNotesDetailsComments'", RecyclerView.class);
    target.llTravelNotesDetailsComments = Utils.findRequiredViewAsType(source, R.id.ll_travel_notes_details_comments, "field 'llTravelNotesDetailsComments'", LinearLayout.class);
    // Despite its ll prefix, this field is bound as a RelativeLayout, so the view at this id must
    // be a RelativeLayout.
    target.llTravelNotesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_travel_notes_details_layout, "field 'llTravelNotesDetailsLayout'", RelativeLayout.class);
    target.tvTravelNotesDetailsConfrim = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_confrim, "field 'tvTravelNotesDetailsConfrim'", TextView.class);
    target.rlBaseLayout = Utils.findRequiredViewAsType(source, R.id.rl_base_layout, "field 'rlBaseLayout'", RelativeLayout.class);
    target.rlCircleDetailsCommentLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_comment_layout, "field 'rlCircleDetailsCommentLayout'", RelativeLayout.class);
    target.rlCircleDetailsColliconLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_collicon_layout, "field 'rlCircleDetailsColliconLayout'", RelativeLayout.class);
    target.rlCircleDetailsLikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_like_layout, "field 'rlCircleDetailsLikeLayout'", RelativeLayout.class);
    // The note body is a WebView stored in reRichEditoreditor, whose name does not follow its id
    // tv_travel_notes_details_content. Search by the id when changing the layout.
    target.reRichEditoreditor = Utils.findRequiredViewAsType(source, R.id.tv_travel_notes_details_content, "field 'reRichEditoreditor'", WebView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires, or the
   * activity's fields keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the target was cleared, throws IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so code that uses a view
    // after unbind gets a NullPointerException.
    target.ivBaseBackto = null;
    target.tvBaseShare = null;
    target.ivCircleDetailsHeadBar = null;
    target.tvCircleDetailsNicknameBar = null;
    target.tvCircleDetailsAttentionBar = null;
    target.etTravelNotesDetailsComments = null;
    target.rlTravelNotesDetailsMenu = null;
    target.slTravelNotesDetailsLayout = null;
    target.ivCircleDetailsComment = null;
    target.ivCircleDetailsLike = null;
    target.tvTravelNotesDetailsLike = null;
    target.ivCircleDetailsCollicon = null;
    target.tvTravelNotesDetailsCollicon = null;
    target.ivTravelNotesDetailsCover = null;
    target.tvTravelNotesDetailsTitle = null;
    target.ivTravelNotesDetailsHead = null;
    target.tvTravelNotesDetailsNickname = null;
    target.tvTravelNotesDetailsAttention = null;
    target.tvTravelNotesDetailsTime = null;
    target.tvTravelNotesDetailsComment = null;
    target.rlTravelNotesDetailsGoodComments = null;
    target.llTravelNotesDetailsGoodComments = null;
    target.rlTravelNotesDetailsComments = null;
    target.llTravelNotesDetailsComments = null;
    target.llTravelNotesDetailsLayout = null;
    target.tvTravelNotesDetailsConfrim = null;
    target.rlBaseLayout = null;
    target.rlCircleDetailsCommentLayout = null;
    target.rlCircleDetailsColliconLayout = null;
    target.rlCircleDetailsLikeLayout = null;
    target.reRichEditoreditor = null;
    target.ivBaseBack = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
