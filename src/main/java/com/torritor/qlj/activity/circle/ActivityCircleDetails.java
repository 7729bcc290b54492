/*
 * Shows one circle article with its author, media, coterie link and two comment lists, and lets
 * the user follow the author, like or favorite the article, like comments, and post comments or
 * replies. initData reads articleId and typeId from the intent and starts two independent
 * requests: loadCircleDetail fills the header, counters and media, and loadComments fills the
 * wonderful and ordinary comment lists. Follow, favorite and like actions go through CircleApi
 * and, on a "0" code, repaint the screen by reloading data from the server rather than changing
 * views locally. Fields such as replyCommentId, isFollower, isUserLike, isUserFavorite and
 * coterieId carry state from the response and list handlers to onClickEvent. Scrolling always
 * hides the comment bar and keyboard, and swaps the title bar for a compact author bar once the
 * scroll y passes 120.
 */
package com.torritor.qlj.activity.circle;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.GridImageCircleDetailsAdapter;
import com.torritor.qlj.adapter.OrdinaryCommentAdapter;
import com.torritor.qlj.adapter.WonderfulCommentAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UserCommentModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FullyGridLayoutManager;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.StatusBarUtils;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;

/**
 * 圈子详情
 */

public class ActivityCircleDetails extends BaseActivity {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_back_bar)
    ImageView ivBaseBackBar;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.sl_circle_details_layout)
    ScrollInterceptScrollView slCircleDetailsLayout;
    @BindView(R.id.ll_circle_details_layout)
    RelativeLayout llCircleDetailsLayout;
    @BindView(R.id.rl_circle_details_layout)
    RelativeLayout rlCircleDetailsLayout;
    @BindView(R.id.rl_circle_layout)
    RelativeLayout llCircleLayout;
    @BindView(R.id.et_circle_details_comments)
    EditText etCircleDetailsComments;
    @BindView(R.id.tv_circle_details_confrim)
    TextView tvCircleDetailsConfrim;
    @BindView(R.id.ri_circle_details_image)
    RoundedImageView riCircleDetailsImage;
    @BindView(R.id.iv_circle_details_head)
    RoundedImageView ivCircleDetailsHead;
    @BindView(R.id.tv_circle_details_nickname)
    TextView tvCircleDetailsNickname;
    @BindView(R.id.tv_circle_details_time)
    TextView tvCircleDetailsTime;
    @BindView(R.id.tv_circle_details_content)
    TextView tvCircleDetailsContent;
    @BindView(R.id.iv_circle_details_head_bar)
    RoundedImageView ivCircleDetailsHeadBar;
    @BindView(R.id.tv_circle_details_nickname_bar)
    TextView tvCircleDetailsNicknameBar;
    @BindView(R.id.tv_circle_details_attention)
    TextView tvCircleDetailsAttention;
    @BindView(R.id.rl_circle_details_picture)
    RecyclerView rlCircleDetailsPicture;
    @BindView(R.id.tv_circle_details_attention_bar)
    TextView tvCircleDetailsAttentionBar;
    @BindView(R.id.rl_circle_details_comments)
    RecyclerView rlCircleDetailsComments;
    @BindView(R.id.tv_circle_details_location)
    TextView tvCircleDetailsLocation;
    @BindView(R.id.ll_circle_details_picture_layout)
    LinearLayout llCircleDetailsPictureLayout;
    @BindView(R.id.rl_circle_details_good_comments)
    RecyclerView rlCircleDetailsGoodComments;
    @BindView(R.id.tv_circle_details_like)
    TextView tvCircleDetailsLike;
    @BindView(R.id.rl_circle_details_layout_t)
    RelativeLayout rlCircleDetailsLayoutT;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.rl_circle_bar_layout)
    RelativeLayout rlCircleBarLayout;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rl_circle_bar_layout_info)
    RelativeLayout rlCircleBarLayoutInfo;
    @BindView(R.id.tv_circle_attention)
    TextView tvCircleAttention;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_circle_details_name)
    TextView tvCircleDetailsName;
    @BindView(R.id.tv_circle_details_person_amount)
    TextView tvCircleDetailsPersonAmount;
    @BindView(R.id.rl_circle_details_comment_layout)
    RelativeLayout rlCircleDetailsCommentLayout;
    @BindView(R.id.rl_circle_details_collicon_layout)
    RelativeLayout rlCircleDetailsColliconLayout;
    @BindView(R.id.rl_circle_details_like_layout)
    RelativeLayout rlCircleDetailsLikeLayout;
    @BindView(R.id.ll_circle_details_good_comments)
    RelativeLayout llCircleDetailsGoodComments;
    @BindView(R.id.ll_circle_details_comments)
    RelativeLayout llCircleDetailsComments;
    @BindView(R.id.tv_circle_details_collicon)
    TextView tvCircleDetailsCollicon;
    @BindView(R.id.tv_circle_details_comment)
    TextView tvCircleDetailsComment;
    @BindView(R.id.iv_circle_details_collicon)
    ImageView ivCircleDetailsCollicon;
    @BindView(R.id.iv_circle_details_comment)
    ImageView ivCircleDetailsComment;
    @BindView(R.id.iv_circle_details_like)
    ImageView ivCircleDetailsLike;
    @BindView(R.id.ll_circle_details_video_layout)
    RelativeLayout llCircleDetailsVideoLayout;
    @BindView(R.id.dq_circle_details_video)
    DemoQSVideoView qsVideoView;
    @BindView(R.id.iv_base_backto_bar)
    ImageView ivBaseBacktoBar;
    @BindView(R.id.iv_circle_details_video_play)
    ImageView ivCircleDetailsVideoPlay;

    private String pendingCommentId;
    /**
     * First resdata entry of the last successful detail response, and null until one arrives;
     * onClickEvent tests it before reading the state fields that the same response filled in.
     */
    private CommHomeModel.ResdataBean circleDetail;
    /**
     * Comment that the next sent text replies to. The reply buttons of either comment list set it,
     * and the comment bar resets it to "". It is null until one of those is tapped, and
     * sendComment passes it unchanged as the reply id.
     */
    private String replyCommentId;
    private AppPreferences userSession;
    /**
     * Shared Glide options with head_portrait as both placeholder and error image and a center
     * crop, applied to the avatars, the video cover and the coterie image.
     */
    private RequestOptions requestOptions;
    private RequestManager glideRequestManager;
    /**
     * Author id copied from the detail; followUser sends it as the user to follow or unfollow.
     */
    private String followUserId;
    /**
     * These three flags hold the values returned by the detail. In every toggle, "0" makes the
     * click send "1", and any other value makes it send "0".
     */
    private String isFollower;
    private String isUserLike;
    private String isUserFavorite;
    /**
     * Set only when the loaded detail carries a coterie id; it is sent as the CoterieId extra when
     * the coterie row is tapped.
     */
    private String coterieId;
    private String userId;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private boolean initialized = true;
    /**
     * Starts false, and the first video detail load sets it to true for the rest of this
     * activity's life, so the player is set up once.
     */
    private boolean videoSetUp;
    private WonderfulCommentAdapter wonderfulAdapter;
    private OrdinaryCommentAdapter ordinaryAdapter;
    private GridImageCircleDetailsAdapter pictureAdapter;
    private String articleId;
    private String typeId;
    /**
     * Preview list built from the image URLs in the same order as the grid adapter's data, so a
     * tapped grid position is also an index into this list; it is cleared and rebuilt on each
     * image-article load.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // The video view is released before the superclass runs its own teardown, so playback ends
        // together with the screen.
        qsVideoView.release();
        super.onDestroy();
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView field in the current content view.
        setContentView(R.layout.activity_circle_details);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        StatusBarUtils.init(this);
    }

    @Override
    public void initData() {
        userSession = AppPreferences.getInstance();
        Intent intent = getIntent();
        // Both extras come from the launching intent. articleId drives every request on this
        // screen, and typeId later picks the image layout ("1") or the video layout ("2") when the
        // detail arrives.
        articleId = intent.getStringExtra("articleId");
        typeId = intent.getStringExtra("typeId");
        tvBaseTitle.setText("圈子详情");
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        glideRequestManager = Glide.with(this);
        // Each of these views uses this activity as its click listener; the ids handled in
        // onClickEvent come from this set.
        tvCircleDetailsConfrim.setOnClickListener(this);
        rlCircleDetailsCommentLayout.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        ivBaseBackBar.setOnClickListener(this);
        rlCircleDetailsColliconLayout.setOnClickListener(this);
        tvCircleDetailsAttentionBar.setOnClickListener(this);
        tvCircleDetailsAttention.setOnClickListener(this);
        rlCircleDetailsLikeLayout.setOnClickListener(this);
        ivCircleDetailsVideoPlay.setOnClickListener(this);
        rlCircleDetailsLayoutT.setOnClickListener(this);
        ivCircleDetailsHead.setOnClickListener(this);
        // With no article id, no request is sent and the screen keeps its layout defaults. The two
        // requests run independently, so the comments may appear before the detail does.
        if (!CommonUtils.isEmpty(articleId)) {
            //加载圈子详情
            loadCircleDetail(articleId);
            //加载评论列表
            loadComments(articleId, "");
        }
    }


    @Override
    public void initListener() {
        // Three-column vertical grid for the article images; its adapter starts empty and receives
        // the URL list from loadCircleDetail.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        rlCircleDetailsPicture.setLayoutManager(manager);
        pictureAdapter = new GridImageCircleDetailsAdapter(this);
        rlCircleDetailsPicture.setAdapter(pictureAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDetailsGoodComments.setLayoutManager(linearLayoutManager);
        // Both comment adapters start with null data and are filled by loadComments. They must
        // exist before any response arrives, because the response callbacks call setData on them.
        wonderfulAdapter = new WonderfulCommentAdapter(this, null);
        rlCircleDetailsGoodComments.setAdapter(wonderfulAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDetailsComments.setLayoutManager(linearLayoutManager2);
        ordinaryAdapter = new OrdinaryCommentAdapter(this, null);
        rlCircleDetailsComments.setAdapter(ordinaryAdapter);
        //优秀评论条目点击
        wonderfulAdapter.setOnItemClickListener(new WonderfulCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String articleId, String commentId) {
                Intent intent = new Intent(ActivityCircleDetails.this, ActivityCircleCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                intent.putExtra("commentId", commentId);
                intent.putExtra("type", "1");
                startActivity(intent);

            }
        });
        // Makes the tapped comment the reply target, shows the author's nickname in the hint, and
        // opens the input bar with the keyboard; the replyId argument is not used.
        wonderfulAdapter.setOnReplyClickListener(new WonderfulCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position, String commentId, String replyId, String nickname) {
                replyCommentId = commentId;
                etCircleDetailsComments.setHint("回复：" + nickname);
                rlCircleDetailsLayout.setVisibility(View.VISIBLE);
                showKeyboard(etCircleDetailsComments);
            }
        });
        // Toggles a comment like: a likeState of "0" sends "1", and any other value sends "0".
        // Type "2" marks the target as a comment, and a success reloads both the detail and the
        // comments.
        wonderfulAdapter.setOnLikeClickListener(new WonderfulCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String likeState, String commentId) {
                if (likeState.equals("0")) {
                    submitCommentPraise(commentId, "1", "2");
                }
                else {
                    submitCommentPraise(commentId,"0","2");
                }
            }
        });
        // Same flow as the wonderful list, but the details screen receives type "2".
        ordinaryAdapter.setOnItemClickListener(new OrdinaryCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String articleId, String commentId) {
                Intent intent = new Intent(ActivityCircleDetails.this, ActivityCircleCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                intent.putExtra("commentId", commentId);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        // Same reply handling as the wonderful list, writing into the same shared replyCommentId.
        ordinaryAdapter.setOnReplyClickListener(new OrdinaryCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position, String commentId, String replyId, String nickname) {
                replyCommentId = commentId;
                etCircleDetailsComments.setHint("回复：" + nickname);
                rlCircleDetailsLayout.setVisibility(View.VISIBLE);
                showKeyboard(etCircleDetailsComments);
            }
        });
        // Same like toggle as the wonderful list, also with type "2".
        ordinaryAdapter.setOnLikeClickListener(new OrdinaryCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String likeState, String commentId) {
                if (likeState.equals("0")) {
                    submitCommentPraise(commentId, "1", "2");
                }
                else {
                    submitCommentPraise(commentId,"0","2");
                }
            }
        });
        slCircleDetailsLayout.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollPositionChanged(ScrollInterceptScrollView scrollView, int x,
                                        int y, int oldx, int oldy) {
                // Runs on every scroll change, even a small one. Focus is cleared and then
                // requested again, and the input bar and keyboard are hidden, so an open comment
                // bar never stays open during scrolling.
                etCircleDetailsComments.clearFocus();
                etCircleDetailsComments.requestFocus();
                rlCircleDetailsLayout.setVisibility(View.GONE);
                CommonUtils.hideKeyboard(ActivityCircleDetails.this);
                // Example: at y = 121 the compact author bar shows and the normal bar and title
                // hide; at y = 120 or less the normal bar and title come back.
                if (y > 120) {
                    rlCircleBarLayoutInfo.setVisibility(View.VISIBLE);
                    rlCircleBarLayout.setVisibility(View.GONE);
                    tvBaseTitle.setVisibility(View.GONE);
                }
                else {
                    rlCircleBarLayoutInfo.setVisibility(View.GONE);
                    rlCircleBarLayout.setVisibility(View.VISIBLE);
                    tvBaseTitle.setVisibility(View.VISIBLE);
                }

            }
        });
        pictureAdapter.setOnItemClickListener(new GridImageCircleDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes localMediaList, which loadCircleDetail fills in the same order
                // as the grid.
                ImagePreviewHelper.create(ActivityCircleDetails.this).previewImages(position, localMediaList);
            }
        });
        qsVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int mode) {
            }

            @Override
            public void onMode(int mode) {
            }

            @Override
            public void onEvent(int id, Integer... param) {
            }

        });
        wonderfulAdapter.setOnAvatarClickListener(new WonderfulCommentAdapter.AvatarClickListener() {
            @Override
            public void onAvatarClick(View view, String userId) {
                // If the id matches the logged-in user from AppPreferences, the user's own home
                // page opens; any other id opens the public home page. Both pages receive the id
                // as userId.
                if (userId.equals(userSession.getUserId())) {
                    Intent intent = new Intent(ActivityCircleDetails.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(ActivityCircleDetails.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });

        ordinaryAdapter.setOnAvatarClickListener(new OrdinaryCommentAdapter.AvatarClickListener() {
            @Override
            public void onAvatarClick(View view, String userId) {
                // Same routing as the wonderful-list avatar handler.
                if (userId.equals(userSession.getUserId())) {
                    Intent intent = new Intent(ActivityCircleDetails.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(ActivityCircleDetails.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void initView() {
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
            case R.id.iv_base_back_bar:
                // finish() only schedules the close, so hiding the keyboard afterwards still acts
                // on this activity.
                finish();
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.tv_circle_details_confrim:
                String content = etCircleDetailsComments.getText().toString();
                // With empty text, a toast is shown and the method returns, leaving the bar open.
                // Otherwise the text is sent with replyCommentId as the reply id.
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("请输入评论内容");
                    return;
                }
                else {
                    sendComment(articleId, content, replyCommentId);
                }
                break;
            case R.id.tv_circle_details_attention_bar:
            case R.id.tv_circle_details_attention:
                // isFollower, userId, isUserLike and isUserFavorite are only set by a successful
                // loadCircleDetail. These branches do nothing until that response has arrived.
                if (circleDetail == null) break;
                // "0" sends "1" to follow and any other value sends "0" to unfollow; on success
                // the detail reload repaints both attention buttons and refreshes isFollower.
                if (isFollower.equals("0")) {
                    followUser("1", followUserId);
                }
                else {
                    followUser("0", followUserId);
                }
                break;
            case R.id.iv_circle_details_head:
                if (circleDetail == null) break;
                // Same routing as the comment avatars, using the author id from the loaded detail.
                if (userId.equals(userSession.getUserId())) {
                    Intent intent = new Intent(ActivityCircleDetails.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(ActivityCircleDetails.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                break;
            case R.id.rl_circle_details_like_layout:
                if (circleDetail == null) break;
                // The article like uses articleId as the target and type "1", where comment likes
                // use type "2"; a success reloads the detail and the comments.
                if (isUserLike.equals("0")) {
                    submitCommentPraise(articleId, "1", "1");
                }
                else {
                    submitCommentPraise(articleId, "0", "1");
                }
                break;
            case R.id.rl_circle_details_collicon_layout:
                if (circleDetail == null) break;
                // "0" sends "1" to favorite and any other value sends "0"; a success reloads only
                // the detail.
                if(isUserFavorite.equals("0")) {
                    collectArticle("1", articleId);
                } else {
                    collectArticle("0", articleId);
                }
                break;
            case R.id.rl_circle_details_comment_layout:
                // Clearing replyCommentId makes the next send target the article itself rather
                // than a comment.
                replyCommentId = "";
                rlCircleDetailsLayout.setVisibility(View.VISIBLE);
                showKeyboard(etCircleDetailsComments);
                break;
            case R.id.rl_circle_details_layout_t:
                //跳入圈子主页
                Intent intent = new Intent(this, ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 加载圈子文章详情数据
     *
     * @param articleId
     */
    private void loadCircleDetail(final String articleId) {
        // The empty second argument is passed to getArticleDetail as is. The callback is untyped,
        // so the body is cast to CommHomeModel.
        CircleApi.getArticleDetail(articleId, "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel commHomeModel = (CommHomeModel) response.body();
                if (commHomeModel != null) {
                    if (commHomeModel.getRescode() == 0) {
                        // Only the first element of resdata is used. A non-zero rescode, a null
                        // body or a failed call (which shows a toast) leaves the screen as it was.
                        circleDetail = commHomeModel.getResdata().get(0);
                        // The nickname fills both the header and the compact bar, which the scroll
                        // handler swaps between.
                        tvCircleDetailsNickname.setText(circleDetail.getNickname());
                        tvCircleDetailsNicknameBar.setText(circleDetail.getNickname());
                        tvCircleDetailsTime.setText(circleDetail.getUpdateTime());
                        tvCircleDetailsContent.setText(circleDetail.getContent());
                        // A location row appears only when the address is non-empty.
                        if (CommonUtils.isEmpty(circleDetail.getAddress())) {
                            tvCircleDetailsLocation.setVisibility(View.GONE);
                        }
                        else {
                            tvCircleDetailsLocation.setVisibility(View.VISIBLE);
                            tvCircleDetailsLocation.setText(circleDetail.getAddress());
                        }
                        // These fields are refreshed on every successful load, so after a follow,
                        // like or favorite the next tap toggles from the server's new value.
                        userId = circleDetail.getUserId();
                        isUserLike = circleDetail.getIsUserLike();
                        isUserFavorite = circleDetail.getIsUserFavorite();
                        isFollower = circleDetail.getIsFollower();
                        followUserId = circleDetail.getUserId();
                        // "0" shows the unfollowed style with the "关注" text; any other value shows
                        // "已关注" in the gray style, applied to both buttons alike.
                        if (circleDetail.getIsFollower().equals("0")) {
                            tvCircleDetailsAttention.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_log_in));
                            tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_log_in));
                            tvCircleDetailsAttention.setText("关注");
                            tvCircleDetailsAttentionBar.setText("关注");
                            tvCircleDetailsAttention.setTextColor(getResources().getColor(R.color.essential_colour));
                            tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.essential_colour));
                        }
                        else {
                            tvCircleDetailsAttention.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
                            tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
                            tvCircleDetailsAttention.setText("已关注");
                            tvCircleDetailsAttentionBar.setText("已关注");
                            tvCircleDetailsAttention.setTextColor(getResources().getColor(R.color.blackText));
                            tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.blackText));
                        }

                        tvCircleDetailsLike.setText(circleDetail.getUserLikeNum());
                        // "0" shows circle_like_icon and other values show circle_un_like_icon;
                        // the favorite icon below follows the same rule.
                        if (circleDetail.getIsUserLike().equals("0")) {
                            ivCircleDetailsLike.setImageResource(R.mipmap.circle_like_icon);
                        }
                        else{
                            ivCircleDetailsLike.setImageResource(R.mipmap.circle_un_like_icon);
                        }
                        tvCircleDetailsCollicon.setText(circleDetail.getUserFavoriteNum());
                        if (circleDetail.getIsUserFavorite().equals("0")){
                            ivCircleDetailsCollicon.setImageResource(R.mipmap.circle_collicon_icon);
                        }
                        else {
                            ivCircleDetailsCollicon.setImageResource(R.mipmap.circle_un_collicon_icon);
                        }
                        tvCircleDetailsComment.setText(circleDetail.getUserCommentNum());
                        // The avatar goes to both the header and the compact bar with the shared
                        // placeholder options.
                        glideRequestManager.load(circleDetail.getHeadimg())
                                .apply(requestOptions)
                                .into(ivCircleDetailsHead);
                        glideRequestManager.load(circleDetail.getHeadimg())
                                .apply(requestOptions)
                                .into(ivCircleDetailsHeadBar);
                        //文章是图文 还是视频
                        if (typeId.equals("1")) {

                            // Clearing first stops each reload after a like or favorite from
                            // appending duplicate preview entries.
                            localMediaList.clear();
                            //加载图片张数
                            for (String str : circleDetail.getImage()) {
                                LocalMedia media = new LocalMedia();
                                media.setPath(str);
                                media.setPictureType("image/jpeg");
                                media.setCompressed(false);
                                localMediaList.add(media);
                            }
                            // The grid gets the raw URLs, while the preview list holds the same
                            // URLs wrapped as uncompressed image/jpeg LocalMedia entries.
                            pictureAdapter.setData(circleDetail.getImage());
                            llCircleDetailsPictureLayout.setVisibility(View.VISIBLE);
                            llCircleDetailsVideoLayout.setVisibility(View.GONE);
                        }
                        else if (typeId.equals("2")) {
                            llCircleDetailsPictureLayout.setVisibility(View.GONE);
                            llCircleDetailsVideoLayout.setVisibility(View.VISIBLE);
                            // The video is set up only on the first detail load, not on the
                            // reloads after a like or favorite.
                            if (!videoSetUp) {
                                videoSetUp = true;
                                // The source and title are set, the cover is loaded into the
                                // player's cover view, caching is turned on, and playback starts
                                // on its own.
                                qsVideoView.setUp(circleDetail.getVideo(), circleDetail.getTitle());
                                glideRequestManager.load(circleDetail.getCover())
                                        .apply(requestOptions)
                                        .into(qsVideoView.getCoverImageView());
                                qsVideoView.openCache();
                                qsVideoView.setAspectRatio(0);
                                qsVideoView.play();
                            }
                        }
                        //判断是否有圈子
                        if (CommonUtils.isEmpty(circleDetail.getCoterieId())) {
                            rlCircleDetailsLayoutT.setVisibility(View.GONE);
                        }
                        else {
                            coterieId = circleDetail.getCoterieId();
                            glideRequestManager.load(circleDetail.getCoterieImage())
                                    .apply(requestOptions)
                                    .into(riCircleDetailsImage);
                            rlCircleDetailsLayoutT.setVisibility(View.VISIBLE);
                            tvCircleDetailsName.setText(circleDetail.getCoterieName());
                            tvCircleDetailsPersonAmount.setText(circleDetail.getCoteriePeopleNum());
                        }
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
     * 加载评论列表
     *
     * @param articleId
     * @param userId
     */
    private void loadComments(String articleId, String userId) {
        // Every caller passes "" as userId. The untyped callback is cast to UserCommentModel.
        CircleApi.getComments(articleId, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UserCommentModel userCommentModel = (UserCommentModel) response.body();
                if (userCommentModel != null) {
                    if (userCommentModel.getRescode() == 0) {
                        // Each list is shown only when it is non-null and non-empty. Otherwise its
                        // section is hidden and the adapter keeps its earlier data.
                        if (userCommentModel.getResdata().getWonderful() != null && userCommentModel.getResdata().getWonderful().size() > 0) {
                            wonderfulAdapter.setData(userCommentModel.getResdata().getWonderful());
                            llCircleDetailsGoodComments.setVisibility(View.VISIBLE);
                        }
                        else {
                            llCircleDetailsGoodComments.setVisibility(View.GONE);
                        }
                        if (userCommentModel.getResdata().getComment() != null && userCommentModel.getResdata().getComment().size() > 0) {
                            ordinaryAdapter.setData(userCommentModel.getResdata().getComment());
                            llCircleDetailsComments.setVisibility(View.VISIBLE);
                        }
                        else {
                            llCircleDetailsComments.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // A non-zero rescode shows the server's resmsg; a null body shows nothing.
                        CommonUtils.showToast(userCommentModel.getResmsg());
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
     * The first argument is a comment id when type is "2" and the article id when type is "1". On
     * code "0", both detail and comments are reloaded so counts and icons come from the server;
     * any other code shows the server message.
     */
    private void submitCommentPraise(String commentId, String state, String type) {
        CircleApi.like(commentId, state, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadCircleDetail(articleId);
                        loadComments(articleId, "");
                    }
                    else {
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
     * 被关注者和关注者
     * 关注用户
     *
     * @param focusId
     * @param followUserId
     */
    private void followUser(String focusId, String followUserId) {

        // On success only the detail is reloaded, since the follow state and the attention buttons
        // are filled from it.
        CircleApi.follow(focusId, followUserId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadCircleDetail(articleId);
                    }
                    else {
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
     * 收藏
     *
     * @param isCollection
     * @param articleId
     */
    private void collectArticle(String isCollection, final String articleId) {

        // CircleApi.favorite takes the article id first and then the flag, the reverse of this
        // method's parameter order.
        CircleApi.favorite(articleId, isCollection, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadCircleDetail(articleId);
                    }
                    else {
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

    public void showKeyboard(EditText searchEditText) {
        // The focusable flags are set before requestFocus, because a view that cannot take focus
        // ignores the request, and showSoftInput with flags 0 acts on the focused field.
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(searchEditText, 0);
    }

    private void sendComment(final String articleId, String content, String replyId) {
        // A null body returns without any message. On code "0", the text is cleared, the bar and
        // keyboard are hidden, and only the comment lists are reloaded.
        CircleApi.addComment(articleId, content, replyId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg == null) {
                    return;
                }
                if (msg.getCode().equals("0")) {
                    etCircleDetailsComments.setText("");
                    etCircleDetailsComments.clearFocus();
                    etCircleDetailsComments.requestFocus();
                    rlCircleDetailsLayout.setVisibility(View.GONE);
                    CommonUtils.hideKeyboard(ActivityCircleDetails.this);
                    loadComments(articleId, "");
                }
                else {
                    // A non-zero code shows the server message and leaves the typed text and the
                    // bar as they were, so the user can retry.
                    CommonUtils.showToast(msg.getMsg());
                    return;
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that requests for AUDIO_SERVICE are answered by the
        // application context instead of this activity's context; every other service name goes
        // through unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }
}
