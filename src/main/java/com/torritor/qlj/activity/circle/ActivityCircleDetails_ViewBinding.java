/*
 * Connects the view fields of an ActivityCircleDetails to the views of its layout, and disconnects
 * them later. The constructor looks each view up under source by its id and stores it, cast to the
 * field's type, in the matching field of target. unbind sets those same fields back to null and
 * then drops target, so the views are no longer held through the activity. The calls go in that
 * order, once each, because a second unbind throws. The bound views cover the title bars, the
 * scroll container, the post header, text, pictures and video, the like, comment and collect
 * counters, and the comment input.
 */
package com.torritor.qlj.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import org.song.videoplayer.DemoQSVideoView;

/**
 * Fills the view fields of ActivityCircleDetails from the layout.
 */
public class ActivityCircleDetails_ViewBinding<T extends ActivityCircleDetails> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is what unbind checks
   * for.
   */
  protected T target;

  /**
   * Runs on the UI thread. Every lookup is required: if an id is missing under source, or its view
   * is not of the requested class, the call fails with an exception whose message names the field,
   * and the fields assigned before it stay set.
   */
  @UiThread
  public ActivityCircleDetails_ViewBinding(T target, View source) {
    this.target = target;

    // The title-bar views come first. The names ending in Bar or Backto are separate views with
    // their own ids, and each one must exist in the layout.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.ivBaseBackBar = Utils.findRequiredViewAsType(source, R.id.iv_base_back_bar, "field 'ivBaseBackBar'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The scroll container is bound as ScrollInterceptScrollView, so the layout must declare that
    // class or a subclass of it.
    target.slCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sl_circle_details_layout, "field 'slCircleDetailsLayout'", ScrollInterceptScrollView.class);
    target.llCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_layout, "field 'llCircleDetailsLayout'", RelativeLayout.class);
    target.rlCircleDetailsLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_layout, "field 'rlCircleDetailsLayout'", RelativeLayout.class);
    // The field name and the id differ here (field llCircleLayout, id rl_circle_layout), so
    // renaming either one in the layout or in the activity means changing this line by the id, not
    // by the field name.
    target.llCircleLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_layout, "field 'llCircleLayout'", RelativeLayout.class);
    target.etCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.et_circle_details_comments, "field 'etCircleDetailsComments'", EditText.class);
    target.tvCircleDetailsConfrim = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_confrim, "field 'tvCircleDetailsConfrim'", TextView.class);
    // The head and picture views are requested as RoundedImageView, so a plain ImageView in the
    // layout would make the lookup fail.
    target.riCircleDetailsImage = Utils.findRequiredViewAsType(source, R.id.ri_circle_details_image, "field 'riCircleDetailsImage'", RoundedImageView.class);
    target.ivCircleDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_head, "field 'ivCircleDetailsHead'", RoundedImageView.class);
    target.tvCircleDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_nickname, "field 'tvCircleDetailsNickname'", TextView.class);
    target.tvCircleDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_time, "field 'tvCircleDetailsTime'", TextView.class);
    target.tvCircleDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_content, "field 'tvCircleDetailsContent'", TextView.class);
    target.ivCircleDetailsHeadBar = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_head_bar, "field 'ivCircleDetailsHeadBar'", RoundedImageView.class);
    target.tvCircleDetailsNicknameBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_nickname_bar, "field 'tvCircleDetailsNicknameBar'", TextView.class);
    target.tvCircleDetailsAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_attention, "field 'tvCircleDetailsAttention'", TextView.class);
    // The picture, comment and praise lists are RecyclerViews. Their adapters and layout managers
    // are not set here.
    target.rlCircleDetailsPicture = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_picture, "field 'rlCircleDetailsPicture'", RecyclerView.class);
    target.tvCircleDetailsAttentionBar = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_attention_bar, "field 'tvCircleDetailsAttentionBar'", TextView.class);
    target.rlCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_comments, "field 'rlCircleDetailsComments'", RecyclerView.class);
    target.tvCircleDetailsLocation = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_location, "field 'tvCircleDetailsLocation'", TextView.class);
    target.llCircleDetailsPictureLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_picture_layout, "field 'llCircleDetailsPictureLayout'", LinearLayout.class);
    target.rlCircleDetailsGoodComments = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_good_comments, "field 'rlCircleDetailsGoodComments'", RecyclerView.class);
    target.tvCircleDetailsLike = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_like, "field 'tvCircleDetailsLike'", TextView.class);
    target.rlCircleDetailsLayoutT = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_layout_t, "field 'rlCircleDetailsLayoutT'", RelativeLayout.class);
    target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
    target.rlCircleBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_bar_layout, "field 'rlCircleBarLayout'", RelativeLayout.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.rlCircleBarLayoutInfo = Utils.findRequiredViewAsType(source, R.id.rl_circle_bar_layout_info, "field 'rlCircleBarLayoutInfo'", RelativeLayout.class);
    target.tvCircleAttention = Utils.findRequiredViewAsType(source, R.id.tv_circle_attention, "field 'tvCircleAttention'", TextView.class);
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.tvCircleDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_name, "field 'tvCircleDetailsName'", TextView.class);
    target.tvCircleDetailsPersonAmount = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_person_amount, "field 'tvCircleDetailsPersonAmount'", TextView.class);
    target.rlCircleDetailsCommentLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_comment_layout, "field 'rlCircleDetailsCommentLayout'", RelativeLayout.class);
    target.rlCircleDetailsColliconLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_collicon_layout, "field 'rlCircleDetailsColliconLayout'", RelativeLayout.class);
    target.rlCircleDetailsLikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_circle_details_like_layout, "field 'rlCircleDetailsLikeLayout'", RelativeLayout.class);
    // These two fields carry an ll prefix but are bound as RelativeLayout. The class passed here
    // must match the field's declared type and the view in the layout.
    target.llCircleDetailsGoodComments = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_good_comments, "field 'llCircleDetailsGoodComments'", RelativeLayout.class);
    target.llCircleDetailsComments = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_comments, "field 'llCircleDetailsComments'", RelativeLayout.class);
    target.tvCircleDetailsCollicon = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_collicon, "field 'tvCircleDetailsCollicon'", TextView.class);
    target.tvCircleDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_comment, "field 'tvCircleDetailsComment'", TextView.class);
    target.ivCircleDetailsCollicon = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_collicon, "field 'ivCircleDetailsCollicon'", ImageView.class);
    target.ivCircleDetailsComment = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_comment, "field 'ivCircleDetailsComment'", ImageView.class);
    target.ivCircleDetailsLike = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_like, "field 'ivCircleDetailsLike'", ImageView.class);
    target.llCircleDetailsVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle_details_video_layout, "field 'llCircleDetailsVideoLayout'", RelativeLayout.class);
    // The video player is bound from id dq_circle_details_video into field qsVideoView, another
    // place where the id and the field name differ.
    target.qsVideoView = Utils.findRequiredViewAsType(source, R.id.dq_circle_details_video, "field 'qsVideoView'", DemoQSVideoView.class);
    target.ivBaseBacktoBar = Utils.findRequiredViewAsType(source, R.id.iv_base_backto_bar, "field 'ivBaseBacktoBar'", ImageView.class);
    target.ivCircleDetailsVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_video_play, "field 'ivCircleDetailsVideoPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, so the check and the clearing below work on the same reference.
    T target = this.target;
    // A second unbind, or an unbind after clearing, ends here with an exception instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 47 fields the constructor set, in the same order. A view field added to the
    // constructor needs a matching line here, or the activity keeps holding that view.
    target.ivBaseBack = null;
    target.ivBaseBackBar = null;
    target.tvBaseTitle = null;
    target.slCircleDetailsLayout = null;
    target.llCircleDetailsLayout = null;
    target.rlCircleDetailsLayout = null;
    target.llCircleLayout = null;
    target.etCircleDetailsComments = null;
    target.tvCircleDetailsConfrim = null;
    target.riCircleDetailsImage = null;
    target.ivCircleDetailsHead = null;
    target.tvCircleDetailsNickname = null;
    target.tvCircleDetailsTime = null;
    target.tvCircleDetailsContent = null;
    target.ivCircleDetailsHeadBar = null;
    target.tvCircleDetailsNicknameBar = null;
    target.tvCircleDetailsAttention = null;
    target.rlCircleDetailsPicture = null;
    target.tvCircleDetailsAttentionBar = null;
    target.rlCircleDetailsComments = null;
    target.tvCircleDetailsLocation = null;
    target.llCircleDetailsPictureLayout = null;
    target.rlCircleDetailsGoodComments = null;
    target.tvCircleDetailsLike = null;
    target.rlCircleDetailsLayoutT = null;
    target.tvBasePicture = null;
    target.rlCircleBarLayout = null;
    target.tvBaseSaveOne = null;
    target.rlCircleBarLayoutInfo = null;
    target.tvCircleAttention = null;
    target.ivBaseBackto = null;
    target.tvCircleDetailsName = null;
    target.tvCircleDetailsPersonAmount = null;
    target.rlCircleDetailsCommentLayout = null;
    target.rlCircleDetailsColliconLayout = null;
    target.rlCircleDetailsLikeLayout = null;
    target.llCircleDetailsGoodComments = null;
    target.llCircleDetailsComments = null;
    target.tvCircleDetailsCollicon = null;
    target.tvCircleDetailsComment = null;
    target.ivCircleDetailsCollicon = null;
    target.ivCircleDetailsComment = null;
    target.ivCircleDetailsLike = null;
    target.llCircleDetailsVideoLayout = null;
    target.qsVideoView = null;
    target.ivBaseBacktoBar = null;
    target.ivCircleDetailsVideoPlay = null;

    // Drops the reference to the activity last. This is what makes the guard above throw on a
    // later call.
    this.target = null;
  }
}
