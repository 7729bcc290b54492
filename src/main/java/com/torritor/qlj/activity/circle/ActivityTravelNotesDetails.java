/*
 * Shows one travel-note article with its comments and lets the user like or favorite it, follow
 * its author, like comments and post comments or replies. initData reads articleId and typeId from
 * the launching Intent, prepares the Glide options and the WebView, then sends the detail and
 * comment requests through CircleApi. Their Retrofit callbacks fill the header, the HTML body and
 * two comment lists. Each successful like, follow or favorite request reloads the detail from the
 * server rather than changing views locally, so the like, favorite and follow flags only ever hold
 * values from a response. The reply target is shared state: the comment button sets replyToId to
 * "", each reply tap sets it to that comment's id, and the next send uses whichever value is
 * current.
 */
package com.torritor.qlj.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.app.net.AppPreferences;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.OrdinaryCommentAdapter;
import com.torritor.qlj.adapter.WonderfulCommentAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UserCommentModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.InputPanelUtil;
import com.torritor.qlj.view.CircleCropTransform;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityTravelNotesDetails extends BaseActivity {

    private AppPreferences apiManager;
    /**
     * Id of the article shown, read from the "articleId" extra; every detail, comment,
     * article-like and favorite request made here uses it.
     */
    private String articleId;
    /**
     * Read from the "typeId" extra and only passed on to ActivityCircleCommentDetails; no request
     * in this class sends it.
     */
    private String typeId;
    /**
     * Reply target sent with the next comment: "" after the comment button is pressed, or the
     * replyId of the comment whose reply control was tapped last. It is null until one of those
     * happens.
     */
    private String replyToId;
    /**
     * First element of the detail response's resdata list, replaced on every successful
     * loadDetail.
     */
    private CommHomeModel.ResdataBean noteData;
    /**
     * The follow, like and favorite flags hold the server's strings: "0" is treated as off and any
     * other value as on, so a tap sends "1" for "0" and "0" otherwise. All three stay null until a
     * detail load succeeds.
     */
    private String followerFlag;
    private String likeFlag;
    private String favoriteFlag;
    /**
     * User id of the article's author, the target of follow and unfollow requests.
     */
    private String authorId;
    private OrdinaryCommentAdapter ordinaryAdapter;
    private WonderfulCommentAdapter wonderfulAdapter;

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_share)
    TextView tvBaseShare;
    @BindView(R.id.iv_circle_details_head_bar)
    RoundedImageView ivCircleDetailsHeadBar;
    @BindView(R.id.tv_circle_details_nickname_bar)
    TextView tvCircleDetailsNicknameBar;
    @BindView(R.id.tv_circle_details_attention_bar)
    TextView tvCircleDetailsAttentionBar;
    @BindView(R.id.et_travel_notes_details_comments)
    EditText etTravelNotesDetailsComments;
    @BindView(R.id.rl_travel_notes_details_menu)
    RelativeLayout rlTravelNotesDetailsMenu;
    @BindView(R.id.sl_travel_notes_details_layout)
    ScrollInterceptScrollView slTravelNotesDetailsLayout;
    @BindView(R.id.iv_circle_details_comment)
    ImageView ivCircleDetailsComment;
    @BindView(R.id.iv_circle_details_like)
    ImageView ivCircleDetailsLike;
    @BindView(R.id.tv_travel_notes_details_like)
    TextView tvTravelNotesDetailsLike;
    @BindView(R.id.iv_circle_details_collicon)
    ImageView ivCircleDetailsCollicon;
    @BindView(R.id.tv_travel_notes_details_collicon)
    TextView tvTravelNotesDetailsCollicon;
    @BindView(R.id.iv_travel_notes_details_cover)
    ImageView ivTravelNotesDetailsCover;
    @BindView(R.id.tv_travel_notes_details_title)
    TextView tvTravelNotesDetailsTitle;
    @BindView(R.id.iv_travel_notes_details_head)
    RoundedImageView ivTravelNotesDetailsHead;
    @BindView(R.id.tv_travel_notes_details_nickname)
    TextView tvTravelNotesDetailsNickname;
    @BindView(R.id.tv_travel_notes_details_attention)
    TextView tvTravelNotesDetailsAttention;
    @BindView(R.id.tv_travel_notes_details_time)
    TextView tvTravelNotesDetailsTime;
    @BindView(R.id.tv_travel_notes_details_comment)
    TextView tvTravelNotesDetailsComment;
    @BindView(R.id.rl_travel_notes_details_good_comments)
    RecyclerView rlTravelNotesDetailsGoodComments;
    @BindView(R.id.ll_travel_notes_details_good_comments)
    LinearLayout llTravelNotesDetailsGoodComments;
    @BindView(R.id.rl_travel_notes_details_comments)
    RecyclerView rlTravelNotesDetailsComments;
    @BindView(R.id.ll_travel_notes_details_comments)
    LinearLayout llTravelNotesDetailsComments;
    @BindView(R.id.ll_travel_notes_details_layout)
    RelativeLayout llTravelNotesDetailsLayout;
    @BindView(R.id.tv_travel_notes_details_confrim)
    TextView tvTravelNotesDetailsConfrim;
    @BindView(R.id.rl_base_layout)
    RelativeLayout rlBaseLayout;
    @BindView(R.id.rl_circle_details_comment_layout)
    RelativeLayout rlCircleDetailsCommentLayout;
    @BindView(R.id.rl_circle_details_collicon_layout)
    RelativeLayout rlCircleDetailsColliconLayout;
    @BindView(R.id.rl_circle_details_like_layout)
    RelativeLayout rlCircleDetailsLikeLayout;
    @BindView(R.id.tv_travel_notes_details_content)
    WebView reRichEditoreditor;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    /**
     * Built once in initData. The cover is center-cropped and uses one image as both placeholder
     * and error image; avatars are also cropped to a circle by CircleCropTransform.
     */
    private RequestOptions coverOptions;
    private RequestOptions headOptions;
    /**
     * Glide request manager tied to this activity, so image loads follow its lifecycle.
     */
    private RequestManager glideManager;
    /**
     * Scroll distance over which the header bar fades in, set once after the cover's first layout
     * and 0 before that.
     */
    private int coverHeight;

    @Override
    public void initParams(Bundle bundle) {
        // The content view has to be set before ButterKnife.bind, since binding looks up each
        // @BindView id in the inflated layout.
        setContentView(R.layout.activity_travel_notes_details);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initData() {
        apiManager = AppPreferences.getInstance();
        // Extras are read once here; a missing extra leaves its field null.
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        typeId = intent.getStringExtra("typeId");
        // Registers the activity as click listener on each control whose id onClickEvent switches
        // on; the two follow buttons share one case there.
        tvTravelNotesDetailsAttention.setOnClickListener(this);
        tvTravelNotesDetailsConfrim.setOnClickListener(this);
        rlCircleDetailsCommentLayout.setOnClickListener(this);
        rlCircleDetailsColliconLayout.setOnClickListener(this);
        rlCircleDetailsLikeLayout.setOnClickListener(this);
        tvCircleDetailsAttentionBar.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);

        coverOptions = new RequestOptions()
                .placeholder(R.mipmap.travel_notesimage)
                .error(R.mipmap.travel_notesimage)
                .centerCrop();

        headOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new CircleCropTransform());
        glideManager = com.bumptech.glide.Glide.with(this);

        // The WebView is configured before loadDetail is issued, so its settings, JavaScript
        // included, are in place when the response's HTML arrives.
        initWebView();
        // The detail and comment requests run in parallel and update separate views, so their
        // callbacks may arrive in either order.
        loadDetail(articleId);
        loadComments(articleId, "");
    }

    /**
     * Sets up the WebView that shows the article's HTML body, which loadDetail later loads from a
     * string rather than from a URL.
     */
    protected void initWebView() {
        // 启用JavaScript
        reRichEditoreditor.getSettings().setJavaScriptEnabled(true);
        // 不支持缩放
        reRichEditoreditor.getSettings().setSupportZoom(false);
        // 不使用内置缩放控件
        reRichEditoreditor.getSettings().setBuiltInZoomControls(false);
        // 不显示缩放控件
        reRichEditoreditor.getSettings().setDisplayZoomControls(false);
        // Scrollbars are drawn inside the content area, over it, so they take no layout space.
        reRichEditoreditor.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        reRichEditoreditor.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, link taps load inside this WebView instead of being handed to
        // another app.
        reRichEditoreditor.setWebViewClient(new WebViewClient());
        //设置编码格式
        reRichEditoreditor.getSettings().setDefaultTextEncodingName("UTF-8");
        //不阻止加载网络图片
        reRichEditoreditor.getSettings().setBlockNetworkImage(false);
        //启动在html DOM存储
        reRichEditoreditor.getSettings().setDomStorageEnabled(true);
        //支持多窗口
        reRichEditoreditor.getSettings().setSupportMultipleWindows(true);
        reRichEditoreditor.getSettings().supportMultipleWindows();
        reRichEditoreditor.getSettings().setDomStorageEnabled(true);
        // Automatic image loading is on only from KitKat up; on older releases images in the body
        // are not loaded automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            reRichEditoreditor.getSettings().setLoadsImagesAutomatically(true);
        } else {
            reRichEditoreditor.getSettings().setLoadsImagesAutomatically(false);
        }

        // SINGLE_COLUMN fits content into one column the width of the view, so wide article
        // content needs no horizontal scrolling.
        reRichEditoreditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from Lollipop; ALWAYS_ALLOW lets the page load plain
        // http resources alongside https ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            reRichEditoreditor.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }
    }

    @Override
    public void initView() {
        // Each comment list gets its own vertical LinearLayoutManager, since a layout manager can
        // be attached to only one RecyclerView.
        LinearLayoutManager wondrfulLayoutManager = new LinearLayoutManager(this);
        wondrfulLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTravelNotesDetailsGoodComments.setLayoutManager(wondrfulLayoutManager);
        // Adapters start with null data; loadComments supplies lists through setData once a
        // response arrives.
        wonderfulAdapter = new WonderfulCommentAdapter(this, null);
        rlTravelNotesDetailsGoodComments.setAdapter(wonderfulAdapter);

        LinearLayoutManager ordinaryLayoutManager = new LinearLayoutManager(this);
        ordinaryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTravelNotesDetailsComments.setLayoutManager(ordinaryLayoutManager);
        ordinaryAdapter = new OrdinaryCommentAdapter(this, null);
        rlTravelNotesDetailsComments.setAdapter(ordinaryAdapter);

        // Tapping a featured comment opens ActivityCircleCommentDetails with the article id the
        // adapter reports, the typeId from this screen's Intent and the comment id.
        wonderfulAdapter.setOnItemClickListener(new WonderfulCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String articleId, String commentId) {
                Intent intent = new Intent(ActivityTravelNotesDetails.this, ActivityCircleCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }
        });

        // Stores the reply target in replyToId, puts the nickname in the input hint, shows the
        // input panel and opens the keyboard; InputPanelUtil then adjusts the layout and panel for
        // the keyboard. sendComment reads replyToId later.
        wonderfulAdapter.setOnReplyClickListener(new WonderfulCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position, String replyId, String commentId, String nickname) {
                replyToId = replyId;
                etTravelNotesDetailsComments.setHint("回复：" + nickname);
                rlTravelNotesDetailsMenu.setVisibility(View.VISIBLE);
                openSoftKeyboard(etTravelNotesDetailsComments);
                InputPanelUtil.adjustForKeyboard(ActivityTravelNotesDetails.this,
                        llTravelNotesDetailsLayout, rlTravelNotesDetailsMenu);
            }
        });

        // Comment likes reuse setLikeState with type "2" and the comment id. The adapter's flag
        // for that comment decides the new status: "0" gives "1" and any other value gives "0".
        wonderfulAdapter.setOnLikeClickListener(new WonderfulCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String likeFlag, String commentId) {
                if (likeFlag.equals("0")) {
                    setLikeState(commentId, "1", "2");
                } else {
                    setLikeState(commentId, "0", "2");
                }
            }
        });

        // Same navigation as the featured list, for ordinary comments.
        ordinaryAdapter.setOnItemClickListener(new OrdinaryCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String articleId, String commentId) {
                Intent intent = new Intent(ActivityTravelNotesDetails.this, ActivityCircleCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }
        });

        // Same reply flow as the featured list.
        ordinaryAdapter.setOnReplyClickListener(new OrdinaryCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position, String replyId, String commentId, String nickname) {
                replyToId = replyId;
                etTravelNotesDetailsComments.setHint("回复：" + nickname);
                rlTravelNotesDetailsMenu.setVisibility(View.VISIBLE);
                openSoftKeyboard(etTravelNotesDetailsComments);
                InputPanelUtil.adjustForKeyboard(ActivityTravelNotesDetails.this,
                        llTravelNotesDetailsLayout, rlTravelNotesDetailsMenu);
            }
        });

        // Same like toggle as the featured list.
        ordinaryAdapter.setOnLikeClickListener(new OrdinaryCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String likeFlag, String commentId) {
                if (likeFlag.equals("0")) {
                    setLikeState(commentId, "1", "2");
                } else {
                    setLikeState(commentId, "0", "2");
                }
            }
        });

        // Measures the cover once, after its first layout, and keeps its height plus 100 pixels as
        // the fade distance: a 500-pixel cover gives 600. Until that layout runs coverHeight is 0,
        // so any positive scroll falls to the opaque branch.
        ivTravelNotesDetailsCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当界面加载完成后，移除此事件监听
                ivTravelNotesDetailsCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取控件高度
                coverHeight = ivTravelNotesDetailsCover.getHeight() + 100;
            }
        });

        // Fades the header bar from transparent to white over the first coverHeight pixels of
        // scroll. Example: coverHeight 600 and y 300 give scale 0.5 and alpha 127.5, which is cast
        // to 127. Past coverHeight the bar is opaque and its avatar, nickname and follow button
        // appear. Any scroll also closes the comment panel and hides the soft keyboard; clearing
        // focus before requesting it again drops the EditText's current focus state.
        slTravelNotesDetailsLayout.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollPositionChanged(ScrollInterceptScrollView scrollView, int x, int y, int oldx, int oldy) {
                etTravelNotesDetailsComments.clearFocus();
                etTravelNotesDetailsComments.requestFocus();
                rlTravelNotesDetailsMenu.setVisibility(View.GONE);
                CommonUtils.hideKeyboard(ActivityTravelNotesDetails.this);
                // At y 0 or below the bar is fully transparent, and its avatar, nickname and
                // follow button keep whatever visibility they had.
                if (y <= 0) {
                    rlBaseLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (y > 0 && y <= coverHeight) {
                    float scale = (float) y / coverHeight;
                    float alpha = (255 * scale);
                    rlBaseLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvCircleDetailsNicknameBar.setVisibility(View.GONE);
                    tvCircleDetailsAttentionBar.setVisibility(View.GONE);
                    ivCircleDetailsHeadBar.setVisibility(View.GONE);
                } else {
                    tvCircleDetailsNicknameBar.setVisibility(View.VISIBLE);
                    tvCircleDetailsAttentionBar.setVisibility(View.VISIBLE);
                    ivCircleDetailsHeadBar.setVisibility(View.VISIBLE);
                    rlBaseLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Dispatches clicks by view id. The comment button starts a top-level comment by setting
     * replyToId to "" before showing the input panel.
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.rl_circle_details_comment_layout:
                replyToId = "";
                rlTravelNotesDetailsMenu.setVisibility(View.VISIBLE);
                openSoftKeyboard(etTravelNotesDetailsComments);
                InputPanelUtil.adjustForKeyboard(ActivityTravelNotesDetails.this,
                        llTravelNotesDetailsLayout, rlTravelNotesDetailsMenu);
                break;
            // likeFlag, followerFlag and favoriteFlag are set only after loadDetail succeeds.
            // These handlers do nothing until the detail has loaded.
            case R.id.rl_circle_details_like_layout:
                if (likeFlag == null) {
                    break;
                }
                // Article likes send type "1" with the article id, while comment likes in initView
                // send "2".
                if (likeFlag.equals("0")) {
                    setLikeState(articleId, "1", "1");
                } else {
                    setLikeState(articleId, "0", "1");
                }
                break;
            // Both follow buttons, in the body and in the header bar, share this toggle and both
            // target authorId.
            case R.id.tv_circle_details_attention_bar:
            case R.id.tv_travel_notes_details_attention:
                if (followerFlag == null) {
                    break;
                }
                if (followerFlag.equals("0")) {
                    setFollowState("1", authorId);
                } else {
                    setFollowState("0", authorId);
                }
                break;
            case R.id.rl_circle_details_collicon_layout:
                if (favoriteFlag == null) {
                    break;
                }
                if (favoriteFlag.equals("0")) {
                    setFavoriteState("1", articleId);
                } else {
                    setFavoriteState("0", articleId);
                }
                break;
            // Text that CommonUtils.isEmpty treats as empty gets a toast. Otherwise the text goes
            // out with the current replyToId, so a reply target stays in effect until the comment
            // button or another reply tap changes it.
            case R.id.tv_travel_notes_details_confrim:
                String content = etTravelNotesDetailsComments.getText().toString();
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("请输入评论内容");
                } else {
                    sendComment(articleId, content, replyToId);
                }
                break;
            // finish only schedules the close, so hiding the keyboard afterwards still runs;
            // execution then falls through to default, which only breaks.
            case R.id.iv_base_back:
                finish();
                CommonUtils.hideKeyboard(this);
            default:
                break;
        }
    }

    /**
     * Requests the article detail and, on rescode 0, fills the body, both headers, the counters
     * and the icons, and stores the flags and authorId that the click toggles read. It is also the
     * refresh path after a follow, like or favorite succeeds, so each reload rewrites all of these
     * from the response. A null body or a nonzero rescode changes nothing and shows no message.
     */
    private void loadDetail(String articleId) {
        CircleApi.getArticleDetail(articleId, "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel info = (CommHomeModel) response.body();
                if (info != null && info.getRescode() == 0) {
                    noteData = info.getResdata().get(0);
                    tvTravelNotesDetailsNickname.setText(noteData.getNickname());
                    tvCircleDetailsNicknameBar.setText(noteData.getNickname());
                    tvTravelNotesDetailsTime.setText(noteData.getUpdateTime());
                    tvTravelNotesDetailsTitle.setText(noteData.getTitle());
                    // The HTML is loaded as a string with a null base URL and explicit UTF-8, so
                    // it renders without fetching a page.
                    reRichEditoreditor.loadDataWithBaseURL(null, noteData.getContent(), "text/html", "UTF-8", null);
                    likeFlag = noteData.getIsUserLike();
                    favoriteFlag = noteData.getIsUserFavorite();
                    followerFlag = noteData.getIsFollower();
                    authorId = noteData.getUserId();
                    // Both follow buttons always get the same style. A flag of "0" shows 关注
                    // (Follow) on backgroud_bg_log_in in essential_colour; any other value shows
                    // 已关注 (Following) on the gray background in blackText.
                    if (noteData.getIsFollower().equals("0")) {
                        tvTravelNotesDetailsAttention.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_log_in));
                        tvTravelNotesDetailsAttention.setText("关注");
                        tvTravelNotesDetailsAttention.setTextColor(getResources().getColor(R.color.essential_colour));
                        tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_log_in));
                        tvCircleDetailsAttentionBar.setText("关注");
                        tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.essential_colour));
                    } else {
                        tvTravelNotesDetailsAttention.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
                        tvTravelNotesDetailsAttention.setText("已关注");
                        tvTravelNotesDetailsAttention.setTextColor(getResources().getColor(R.color.blackText));
                        tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
                        tvCircleDetailsAttentionBar.setText("已关注");
                        tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.blackText));
                    }
                    tvTravelNotesDetailsLike.setText(noteData.getUserLikeNum());
                    // A like flag of "0" shows circle_like_icon and any other value
                    // circle_un_like_icon; the favorite icon below follows the same rule with its
                    // own icons.
                    if (noteData.getIsUserLike().equals("0")) {
                        ivCircleDetailsLike.setImageResource(R.mipmap.circle_like_icon);
                    } else {
                        ivCircleDetailsLike.setImageResource(R.mipmap.circle_un_like_icon);
                    }
                    tvTravelNotesDetailsCollicon.setText(noteData.getUserFavoriteNum());
                    if (noteData.getIsUserFavorite().equals("0")) {
                        ivCircleDetailsCollicon.setImageResource(R.mipmap.circle_collicon_icon);
                    } else {
                        ivCircleDetailsCollicon.setImageResource(R.mipmap.circle_un_collicon_icon);
                    }
                    // The avatar URL is loaded twice, into the body's author row and into the
                    // header bar, both with the circular headOptions.
                    glideManager.load(noteData.getCover()).apply(coverOptions).into(ivTravelNotesDetailsCover);
                    glideManager.load(noteData.getHeadimg()).apply(headOptions).into(ivTravelNotesDetailsHead);
                    glideManager.load(noteData.getHeadimg()).apply(headOptions).into(ivCircleDetailsHeadBar);
                }
            }

            // A network failure shows a toast. The views keep the placeholders from the layout, and
            // the flags stay unset.
            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Fetches both comment lists for the article; every call in this class passes "" as the
     * comment id. On rescode 0 each non-empty list goes to its adapter and its section is shown,
     * while a null or empty list hides that section and leaves the adapter holding its previous
     * list. A nonzero rescode shows the server's resmsg, and a null body does nothing.
     */
    private void loadComments(String articleId, String commentId) {
        CircleApi.getComments(articleId, commentId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UserCommentModel model = (UserCommentModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata().getWonderful() != null && model.getResdata().getWonderful().size() > 0) {
                            wonderfulAdapter.setData(model.getResdata().getWonderful());
                            llTravelNotesDetailsGoodComments.setVisibility(View.VISIBLE);
                        } else {
                            llTravelNotesDetailsGoodComments.setVisibility(View.GONE);
                        }

                        if (model.getResdata().getComment() != null && model.getResdata().getComment().size() > 0) {
                            ordinaryAdapter.setData(model.getResdata().getComment());
                            llTravelNotesDetailsComments.setVisibility(View.VISIBLE);
                        } else {
                            llTravelNotesDetailsComments.setVisibility(View.GONE);
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Posts a comment, or a reply when replyToId holds a comment's replyId. On code "0" it empties
     * and hides the input, hides the keyboard and reloads the comment lists; any other code shows
     * the server message, and a null body is ignored.
     */
    private void sendComment(String articleId, String content, String replyToId) {
        CircleApi.addComment(articleId, content, replyToId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg == null) {
                    return;
                }
                if (msg.getCode().equals("0")) {
                    etTravelNotesDetailsComments.setText("");
                    etTravelNotesDetailsComments.clearFocus();
                    etTravelNotesDetailsComments.requestFocus();
                    rlTravelNotesDetailsMenu.setVisibility(View.GONE);
                    CommonUtils.hideKeyboard(ActivityTravelNotesDetails.this);
                    // articleId here is this method's parameter, which onClickEvent fills from the
                    // field, so the reload is for the article shown.
                    loadComments(articleId, "");
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Sends status "1" or "0" for toId, chosen in onClickEvent from followerFlag. On success it
     * reloads the detail, so followerFlag and both follow buttons take the server's new state
     * instead of being flipped locally.
     */
    private void setFollowState(String status, String toId) {
        CircleApi.follow(status, toId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadDetail(articleId);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Shared by article likes (type "1", articleId is the article) and comment likes (type "2",
     * articleId is a comment id).
     */
    private void setLikeState(String articleId, String status, String type) {
        CircleApi.like(articleId, status, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // The parameter shadows the field, so the reload names the field
                        // explicitly. Even after a comment like, the detail and comments are
                        // refetched for the article shown and not for the comment id that was
                        // sent. Both reloads run because either the article's like state or a
                        // comment's like state may have changed.
                        loadDetail(ActivityTravelNotesDetails.this.articleId);
                        loadComments(ActivityTravelNotesDetails.this.articleId, "");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * The status comes first here while CircleApi.favorite takes the article id first. On success
     * the detail is reloaded, which updates favoriteFlag, the counter and the icon.
     */
    private void setFavoriteState(String status, String articleId) {
        CircleApi.favorite(articleId, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadDetail(articleId);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 让EditText获取焦点并打开软键盘
     */
    public void openSoftKeyboard(EditText metHourse) {
        // Focusability is forced on first because requestFocus fails on a view that cannot take
        // focus, and the keyboard is shown for the focused view.
        metHourse.setFocusable(true);
        metHourse.setFocusableInTouchMode(true);
        metHourse.requestFocus();
        InputMethodManager imm = (InputMethodManager) metHourse.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        imm.showSoftInput(metHourse, 0);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown this removes every cookie in the app's shared CookieManager,
        // which affects every WebView in the process. It then detaches the clients, switches
        // JavaScript off, clears the cache including disk files and destroys the WebView, after
        // which nothing may call it.
        super.onDestroy();
        CookieManager.getInstance().removeAllCookie();
        reRichEditoreditor.setWebChromeClient(null);
        reRichEditoreditor.setWebViewClient(null);
        reRichEditoreditor.getSettings().setJavaScriptEnabled(false);
        reRichEditoreditor.clearCache(true);
        reRichEditoreditor.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields again after the base onCreate; ButterKnife looks them up in
        // whatever content view is set at that point.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
