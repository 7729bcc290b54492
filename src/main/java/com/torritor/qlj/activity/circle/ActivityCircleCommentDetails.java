package com.torritor.qlj.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.app.net.AppPreferences;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.CircleCommentDetailsAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UserCommentInfoModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.StatusBarUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子评论详情页
 */

public class ActivityCircleCommentDetails extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.rl_circle_layout)
    RelativeLayout rlCircleLayout;
    @BindView(R.id.iv_circle_comment_details_head)
    RoundedImageView ivCircleCommentDetailsHead;
    @BindView(R.id.tv_circle_comment_details_name)
    TextView tvCircleCommentDetailsName;
    @BindView(R.id.tv_circle_comment_details_like)
    TextView tvCircleCommentDetailsLike;
    @BindView(R.id.tv_circle_comment_details_time)
    TextView tvCircleCommentDetailsTime;
    @BindView(R.id.tv_circle_comment_details_info)
    TextView tvCircleCommentDetailsInfo;
    @BindView(R.id.rl_circle_comment_details_layout)
    RelativeLayout rlCircleCommentDetailsLayout;
    @BindView(R.id.rl_circle_comment_details_amount)
    RecyclerView rlCircleCommentDetailsAmount;
    @BindView(R.id.ll_circle_comment_details_amount)
    LinearLayout llCircleCommentDetailsAmount;
    @BindView(R.id.sl_circle_comment_details)
    ScrollInterceptScrollView slCircleCommentDetails;
    @BindView(R.id.et_circle_details_comments)
    EditText etCircleDetailsComments;
    @BindView(R.id.tv_circle_details_confrim)
    TextView tvCircleDetailsConfrim;
    @BindView(R.id.rl_circle_details_menu)
    RelativeLayout rlCircleDetailsMenu;
    @BindView(R.id.ll_circle_details_layout)
    RelativeLayout llCircleDetailsLayout;
    private String typeId;
    private String articleId;//稿件ID
    private String commentId;//评论ID
    private String nickname;
    /**
     * Header comment's like state from the last load; "0" means not liked.
     */
    private String isUserLike;
    private String likeCount;
    /**
     * Target of the next send: the header comment from the start, then the header comment or reply
     * row tapped last.
     */
    private String replyTargetId;//回复目标的Id
    private AppPreferences dataManager;
    private CircleCommentDetailsAdapter commentAdapter;
    private RequestManager glideRequests;
    private RequestOptions requestOptions;
    /**
     * Replies shown in the list. It is replaced wholesale on each load, and reply likes index into
     * it by adapter position.
     */
    private List<UserCommentInfoModel.ResdataBean.CommentReplyBean> commentReplies = new ArrayList<>();
    private String sourceTag;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_comment_details);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        StatusBarUtils.init(this);
    }

    @Override
    public void initData() {
        tvBaseTitle.setText("评论详情");
        dataManager = AppPreferences.getInstance();
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        typeId = intent.getStringExtra("typeId");
        commentId = intent.getStringExtra("commentId");
        replyTargetId = commentId;
        tvCircleDetailsConfrim.setOnClickListener(this);
        tvCircleCommentDetailsLike.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        rlCircleCommentDetailsLayout.setOnClickListener(this);
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        glideRequests = Glide.with(this);
        // Loads the header comment and its replies for the ids passed as intent extras.
        loadComments(articleId, commentId);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleCommentDetailsAmount.setLayoutManager(manager);
        // The adapter starts with no data; loadComments fills it through setData.
        commentAdapter = new CircleCommentDetailsAdapter(this, null);
        rlCircleCommentDetailsAmount.setAdapter(commentAdapter);
        commentAdapter.setOnReplyClickListener(new CircleCommentDetailsAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position, String replyTargetId, String replyName) {
                // Remembers which reply the next send targets. The hint shows whom the user is
                // replying to.
                ActivityCircleCommentDetails.this.replyTargetId = replyTargetId;
                etCircleDetailsComments.setHint("回复：" + replyName);
                showKeyboard(etCircleDetailsComments);
            }
        });
        commentAdapter.setOnLikeClickListener(new CircleCommentDetailsAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String likeState, String replyId) {
                // likeState "0" means the reply is not yet liked, so a tap sends action "1"
                // (like); any other value sends "0" (unlike). The last argument is passed through
                // unchanged.
                if (likeState.equals("0")) {
                    toggleReplyLike(position, replyId, "1", "2");
                } else {
                    toggleReplyLike(position, replyId, "0", "2");
                }
            }
        });
        etCircleDetailsComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.tv_circle_details_comment:
                rlCircleDetailsMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_circle_details_confrim:
                String content = etCircleDetailsComments.getText().toString();
                // Empty input is rejected before any request is made.
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("请输入评论内容");
                } else {
                    sendComment(articleId, content, replyTargetId);
                }
                break;
            case R.id.tv_circle_comment_details_like:
                // isUserLike comes from a completed loadComments; until then a tap does nothing.
                // "0" sends a like and anything else sends an unlike.
                if (isUserLike == null) break;
                if (isUserLike.equals("0")) {
                    toggleCommentLike(commentId, "1", "2");
                } else {
                    toggleCommentLike(commentId, "0", "2");
                }
                break;
            case R.id.rl_circle_comment_details_layout:
                // Tapping the header comment makes it the reply target again.
                replyTargetId = commentId;
                etCircleDetailsComments.setHint("回复：" + nickname);
                showKeyboard(etCircleDetailsComments);
                break;
        }
    }

    public void showKeyboard(EditText editText) {
        // Focusability is forced on before requestFocus, since a non-focusable view cannot take
        // focus. showSoftInput only opens the keyboard for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 发表评论
     *
     * @param articleId     稿件ID
     * @param content       评论内容
     * @param replyTargetId 回复目标的评论id
     */
    private void sendComment(final String articleId, String content, String replyTargetId) {
        CircleApi.addComment(articleId, content, replyTargetId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg == null) return;
                if (msg.getCode().equals("0")) {
                    // On success the input is emptied and the keyboard hidden before the list
                    // reloads with the new reply. replyTargetId is left as it was, so the next
                    // send goes to the same target.
                    etCircleDetailsComments.setText("");
                    etCircleDetailsComments.clearFocus();
                    etCircleDetailsComments.requestFocus();
                    CommonUtils.hideKeyboard(ActivityCircleCommentDetails.this);
                    loadComments(articleId, commentId);
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 加载评论
     *
     * @param articleId 稿件ID
     */
    private void loadComments(String articleId, String commentId) {
        CircleApi.getCommentDetails(articleId, commentId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UserCommentInfoModel userCommentInfoModel = (UserCommentInfoModel) response.body();
                // A null body or a non-zero rescode leaves the previous content on screen. Network
                // failures only show a toast.
                if (userCommentInfoModel != null) {
                    if (userCommentInfoModel.getRescode() == 0) {
                        commentReplies.clear();
                        // Only the first entry of resdata is read. The header comment and its
                        // replies both come from it, so resdata must hold at least one element.
                        commentReplies = userCommentInfoModel.getResdata().get(0).getCommentReply();
                        nickname = userCommentInfoModel.getResdata().get(0).getNickname();
                        tvCircleCommentDetailsName.setText(userCommentInfoModel.getResdata().get(0).getNickname());
                        tvCircleCommentDetailsTime.setText(userCommentInfoModel.getResdata().get(0).getUpdateTime());
                        tvCircleCommentDetailsInfo.setText(userCommentInfoModel.getResdata().get(0).getContent());
                        glideRequests.load(userCommentInfoModel.getResdata().get(0).getHeadimg()).apply(requestOptions).into(ivCircleCommentDetailsHead);
                        isUserLike = userCommentInfoModel.getResdata().get(0).getIsUserLike();
                        likeCount = userCommentInfoModel.getResdata().get(0).getUserLikeNum();
                        // The like count is shown as the server's string without parsing.
                        tvCircleCommentDetailsLike.setText(likeCount);
                        if (isUserLike.equals("0")) {
                            Drawable unLikeDrawable = getResources().getDrawable(R.mipmap.circle_like_icon);
                            // setCompoundDrawables draws with the drawable's own bounds, so they
                            // are set to its minimum size first. Without bounds the icon has no
                            // size and does not show.
                            unLikeDrawable.setBounds(0, 0, unLikeDrawable.getMinimumWidth(), unLikeDrawable.getMinimumHeight());
                            tvCircleCommentDetailsLike.setCompoundDrawables(unLikeDrawable, null, null, null);
                            tvCircleCommentDetailsLike.setCompoundDrawablePadding(10);
                        } else {
                            Drawable likedDrawable = getResources().getDrawable(R.mipmap.circle_un_like_icon);
                            likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
                            tvCircleCommentDetailsLike.setCompoundDrawables(likedDrawable, null, null, null);
                            tvCircleCommentDetailsLike.setCompoundDrawablePadding(10);
                        }
                        commentAdapter.setData(commentReplies);
                    } else {
                        CommonUtils.showToast(userCommentInfoModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 回复点赞
     *
     * @param actionType 操作类型 0：取消点赞 1：点赞
     */
    private void toggleReplyLike(final int position, final String articleId, final String actionType, String imgType) {
        // The articleId parameter here carries the reply id from the adapter. The position must
        // index commentReplies as last passed to setData.
        CircleApi.like(articleId, actionType, imgType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // The row is updated locally instead of reloading. For example, a count of
                        // "5" becomes "4" on unlike and "6" on like. The count must be a decimal
                        // integer string, or parseInt throws.
                        if (actionType.equals("0")) {
                            commentReplies.get(position).setIsUserLike("0");
                            commentReplies.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(commentReplies.get(position).getUserLikeNum()) - 1));
                        } else {
                            commentReplies.get(position).setIsUserLike("1");
                            commentReplies.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(commentReplies.get(position).getUserLikeNum()) + 1));
                        }
                        // A non-null payload is delivered to onBindViewHolder(holder, position,
                        // payloads), so the adapter can refresh just this row's like state.
                        commentAdapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param actionType 操作类型 0：取消点赞 1：点赞
     */
    private void toggleCommentLike(final String articleId, final String actionType, String imgType) {
        // On success the header comment is refreshed by reloading it from the server rather than
        // by adjusting its count locally.
        CircleApi.like(articleId, actionType, imgType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // The articleId parameter receives commentId and shadows the field, so the
                        // field is named explicitly for the reload.
                        loadComments(ActivityCircleCommentDetails.this.articleId, commentId);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

}
