/*
 * Shows one circle's page: the circle's header details, a paged list of its posts, and two extra
 * tabs (tabType "1" and "2") that show an "expecting" count, avatars and a button to join the
 * wait. Loading starts from the "CoterieId" intent extra, in initData or onNewIntent, and runs
 * through CircleApi callbacks that write fields and views on this activity. Taps on bound views
 * arrive in onClickEvent, while per-post taps come through listeners set on CircleHomePageAdapter.
 * Like, follow and favorite results patch dynamicList at the tapped position and then notify the
 * adapter, so dynamicList must stay in the same order as the adapter's rows. Scroll events reach
 * AdapterCallback, which calls back into the VideoPlayListener methods here to play, pause and
 * fade post items.
 */
package com.torritor.qlj.activity.circle;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.activity.myself.ActivityReport;
import com.torritor.qlj.activity.richtext.ActivityReleaseDynamic;
import com.torritor.qlj.adapter.CircleHomePageAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.commCoterieDetailsModel;
import com.torritor.qlj.bean.sendcommExpectModel;
import com.torritor.qlj.bean.sendcoterieDetailsDynamicModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.ShareCallback;
import com.torritor.qlj.utils.ShareUtil;
import com.torritor.qlj.utils.callback.AdapterCallback;
import com.torritor.qlj.utils.callback.LinearVisibilityTracker;
import com.torritor.qlj.utils.callback.VideoPlayListener;
import com.torritor.qlj.view.ExpandableTextView;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.MoreDialog;
import com.torritor.qlj.view.SDAvatarListLayout;
import com.torritor.qlj.view.SDCircleImageView;
import com.torritor.qlj.view.ShareDialog;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;

/**
 * describe 圈子详情 继承BaseActivity
 */
public class ActivityCirclrHomePage extends BaseActivity implements VideoPlayListener {

    /**
     * Views injected by ButterKnife.bind in initParams; they stay null until that call, so
     * everything that touches them depends on initParams having run first.
     */
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    /**
     * Avatar strip for the expect tabs, filled by showExpectAvatars once its avatar views are
     * ready.
     */
    @BindView(R.id.iv_create_circle_hint)
    SDAvatarListLayout ivCreateCircleHint;

    @BindView(R.id.tv_circle_home_info_attention)
    TextView tvCircleHomeInfoAttention;
    @BindView(R.id.tv_base_share)
    ImageView tvBaseShare;
    @BindView(R.id.ri_circle_home_info_heanding)
    RoundedImageView riCircleHomeInfoHeanding;
    @BindView(R.id.tv_circle_home_info_name)
    TextView tvCircleHomeInfoName;
    @BindView(R.id.tv_circle_home_info_person)
    TextView tvCircleHomeInfoPerson;
    /**
     * Shows the "N人期待中" count written by loadExpectInfo.
     */
    @BindView(R.id.iv_create_circle_person)
    TextView tvsCircleHomePagePerson;
    /**
     * Receives the circle description, prefixed with "圈子介绍：" in loadCoterieDetail.
     */
    @BindView(R.id.tv_circle_home_info_introduce)
    ExpandableTextView tvCircleHomeInfoIntroduce;
    @BindView(R.id.tv_circle_home_info_stick)
    TextView tvsCircleHomePageStick;
    @BindView(R.id.tv_circle_home_info_master)
    TextView tvsCircleHomePageMaster;
    @BindView(R.id.tv_circle_home_dynamic)
    TextView tvCircleHomeDynamic;
    @BindView(R.id.tv_circle_home_questions)
    TextView tvCircleHomeQuestions;
    @BindView(R.id.tv_circle_home_team)
    TextView tvCircleHomeTeam;
    @BindView(R.id.fab_circle_home_page)
    FloatingActionButton fabCircleHomePage;
    @BindView(R.id.rl_circlr_home_page)
    RecyclerView rlCirclrHomePage;
    @BindView(R.id.smart_circlr_home_page)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.tv_create_circle_hint)
    TextView tvCreateCircleHint;
    @BindView(R.id.tv_create_circle_create)
    TextView tvCreateCircleCreate;
    @BindView(R.id.rl_circle_home_layout)
    RelativeLayout rlCircleHomeLayout;
    @BindView(R.id.ns_circle_home_page)
    NestedScrollView nsCircleHomePage;
    /**
     * Underline markers under the three tabs; updateTabStyle makes at most one of them visible.
     */
    @BindView(R.id.tv_circle_home_dynamic_lin)
    TextView tvCircleHomeDynamicLin;
    @BindView(R.id.tv_circle_home_questions_lin)
    TextView tvCircleHomeQuestionsLin;
    @BindView(R.id.tv_circle_home_team_lin)
    TextView tvCircleHomeTeamLin;
    /**
     * Its vertical offset drives the alpha of the collapsed-toolbar copies of the header in
     * initAppBarListener.
     */
    @BindView(R.id.ab_circle_home_layout)
    AppBarLayout abCircleHomeLayout;
    @BindView(R.id.ct_circle_home_tool_layout)
    CollapsingToolbarLayout ctCircleHomeToolLayout;
    @BindView(R.id.tl_circle_home_info_toolbar)
    Toolbar tlCircleHomeInfoToolbar;
    @BindView(R.id.ll_circle_home_info_layout)
    LinearLayout llCircleHomeInfoLayout;
    /**
     * The "_bar" views repeat the header avatar, name and join button inside the collapsed
     * toolbar, and loadCoterieDetail writes each pair together.
     */
    @BindView(R.id.tv_circle_home_info_attention_bar)
    TextView tvCircleHomeInfoAttentionBar;
    @BindView(R.id.ri_circle_home_info_heanding_bar)
    RoundedImageView riCircleHomeInfoHeandingBar;
    @BindView(R.id.tv_circle_home_info_name_bar)
    TextView tvCircleHomeInfoNameBar;

    /**
     * Set by the questions ("1") or team ("2") tab click and read by applyExpect, so it is null
     * until one of those tabs has been opened.
     */
    private String tabType;// 1=问答  2=组队
    /**
     * First taken from the intent, then replaced with the id in a successful detail response;
     * later calls to changeJoinState and the members screen use this value.
     */
    private String coterieId;// 圈子id
    /**
     * This field and the two after it are filled by loadCoterieDetail and handed to the share
     * dialog, so they stay null until a detail response succeeds.
     */
    private String coterieImage;// 圈子头像
    private String coterieName;// 圈子名称
    private String coterieDesc;// 圈子描述
    /**
     * Server join flag: "0" means not joined, and any other value is treated as joined by the join
     * button handler.
     */
    private String isJoin;// 是否已参与圈子

    private List<Integer> positionList = new ArrayList<>();
    /**
     * The video view found in the most recently activated list item; onStop releases it.
     */
    private DemoQSVideoView videoView;
    /**
     * One-based page number for the post list; load-more raises it, refresh and onNewIntent reset
     * it to 1, and failed load-more requests lower it again.
     */
    private int page = 1;
    private CircleHomePageAdapter adapter;
    /**
     * Rebuilt from scratch on every image tap, so it only ever holds the images of the post that
     * was tapped.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();      // 图片预览
    private RequestManager requestManager;
    private RequestOptions requestOptions;
    /**
     * Bridges RecyclerView scroll events to the item callbacks (onItemActive, onItemVisible,
     * onItemInactive) implemented by this activity.
     */
    private AdapterCallback scrollHelper;
    /**
     * Mirror of the adapter's rows, indexed by adapter position; it is cleared, extended and
     * shortened together with the adapter so positions from adapter listeners index into it
     * correctly.
     */
    private List<sendcoterieDetailsDynamicModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * Used to tell whether a tapped author is the signed-in user.
     */
    private AppPreferences userManager;

    private ShareUtil shareHelper;
    /**
     * Both share fields are overwritten by every shareToPlatform call and only read within that
     * call.
     */
    private SHARE_MEDIA shareMedia;
    private String shareUrl;

    @Override
    protected void onDestroy() {
        // shareHelper is created in initData, so its release here relies on initData having run.
        super.onDestroy();
        shareHelper.release(this);
    }

    @Override
    public void onStop() {
        // Stops image loading for this activity while it is hidden and releases the last activated
        // video so playback does not continue off screen.
        Glide.with(this).pauseRequests();
        if (videoView != null) {
            videoView.release();
        }
        super.onStop();
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // Sets the layout and binds views; initData, initView and initListener all assume the
        // bound fields are present.
        setContentView(R.layout.activity_circlr_home_page);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("圈子详情");
    }

    @Override
    public void initData() {
        shareHelper = new ShareUtil(this);
        userManager = AppPreferences.getInstance();
        // One set of Glide options (avatar placeholder and error image, center crop) reused for
        // every avatar load on this page.
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        requestManager = Glide.with(this);

        // 圈子详情页面 数据加载tab切换
        tvCircleHomeDynamic.setOnClickListener(this);
        tvCircleHomeQuestions.setOnClickListener(this);
        tvCircleHomeTeam.setOnClickListener(this);

        // 返回
        ivBaseBack.setOnClickListener(this);

        // 加入圈子
        tvCircleHomeInfoAttention.setOnClickListener(this);
        tvCircleHomeInfoAttentionBar.setOnClickListener(this);

        // 新加动态
        fabCircleHomePage.setOnClickListener(this);

        // 申请期待 / 查看期待方法
        tvCreateCircleCreate.setOnClickListener(this);

        // 圈子成员
        tvCircleHomeInfoPerson.setOnClickListener(this);

        // 分享
        tvBaseShare.setOnClickListener(this);

        // 获取数据
        coterieId = getIntent().getStringExtra("CoterieId");
        if (!CommonUtils.isEmpty(coterieId)) {
            // The detail and the first page are requested together; the list load uses refresh
            // mode and shows the loading dialog.
            loadCoterieDetail(coterieId);// 圈子详情
            loadDynamicList(true, coterieId, true, page);// 加载圈子动态列表
        }

        // Registered after the loads start; it only changes view alpha, so the order does not
        // affect the loaded data.
        initAppBarListener();
    }

    /**
     * The adapter is created here with no data, and initListener registers its listeners on it, so
     * initView must run before initListener.
     */
    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCirclrHomePage.setLayoutManager(manager);
        // The tracker reads item visibility from this layout manager and reports to this activity,
        // which acts as the VideoPlayListener.
        scrollHelper = new AdapterCallback(new LinearVisibilityTracker((LinearLayoutManager) rlCirclrHomePage.getLayoutManager(), rlCirclrHomePage), this);
        adapter = new CircleHomePageAdapter(ActivityCirclrHomePage.this, null, scrollHelper);
        rlCirclrHomePage.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // 加载更多
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Work is delayed one second on the refresh layout, and the footer is closed right
                // after the request is sent rather than when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter decides when the last page has been reached; in that case
                        // only a toast is shown and no request is made.
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            // The page number is raised before the request, so each load-more asks
                            // for the page after the last one loaded; a failed load takes it back.
                            // A refresh sets it back to 1.
                            page++;
                            loadDynamicList(false, coterieId, false, page);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // 刷新
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A refresh asks again for page 1 in refresh mode, which clears the list when the
                // response contains rows; no loading dialog is shown because the pull header is
                // already visible.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadDynamicList(true, coterieId, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // 图片预览
        adapter.setImageClickListener(new CircleHomePageAdapter.ImageClickListener() {
            @Override
            public void onClick(View view, int position, List<String> mData) {
                localMediaList.clear();
                // Every URL becomes an uncompressed JPEG entry, and the preview opens at the first
                // image whatever position was tapped.
                for (String url : mData) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(url);
                    localMedia.setPictureType("image/jpeg");
                    localMedia.setCompressed(false);
                    localMediaList.add(localMedia);
                }
                ImagePreviewHelper.create(ActivityCirclrHomePage.this).previewImages(0, localMediaList);
            }
        });

        // 视频预览
        adapter.setVideoClickListener(new CircleHomePageAdapter.VideoClickListener() {
            @Override
            public void onClick(int position, String videoPath, String content, String nickName, String headPath, String coverPath, String updateTime, int seekTo) {
                // The preview receives the post's media and text plus seekTo, the playback
                // position to continue from, and type "2".
                Intent intent = new Intent(ActivityCirclrHomePage.this, ActivityCircleVideoPreview.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("nickname", nickName);
                intent.putExtra("headimg", headPath);
                intent.putExtra("content", content);
                intent.putExtra("updateTime", updateTime);
                intent.putExtra("cover", coverPath);
                intent.putExtra("seekTo", seekTo);
                intent.putExtra("type", "2");
                startActivity(intent);
                overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
            }
        });

        // 关注用户
        adapter.setFollowClickListener(new CircleHomePageAdapter.FollowClickListener() {
            @Override
            public void onClick(View view, final int position, String isFollower, String userId) {
                // Toggles follow state: a current "0" sends "1" (follow), and any other value
                // sends "0" (unfollow). For example, isFollower "1" leads to followUser(position,
                // "0", userId).
                if (isFollower.equals("0")) {
                    followUser(position, "1", userId);
                } else {
                    followUser(position, "0", userId);
                }
            }
        });

        // 收藏动态
        adapter.setFavoriteClickListener(new CircleHomePageAdapter.FavoriteClickListener() {
            @Override
            public void onClick(View view, final int position, String isUserFavorite, String articleId) {
                // Same toggle as follow: "0" requests favorite ("1"), and anything else requests
                // removal ("0").
                if (isUserFavorite.equals("0")) {
                    favoriteDynamic(position, "1", articleId);
                } else {
                    favoriteDynamic(position, "0", articleId);
                }
            }
        });

        // 点赞动态
        adapter.setLikeClickListener(new CircleHomePageAdapter.LikeClickListener() {
            @Override
            public void onClick(View view, final int position, String isUserLike, String articleId) {
                if (isUserLike.equals("0")) {
                    // Like toggles the same way; the last argument is the fixed value "1" for
                    // every like sent from this page.
                    likeDynamic(position, articleId, "1", "1");
                } else {
                    likeDynamic(position, articleId, "0", "1");
                }
            }
        });

        // 查看动态详情
        adapter.setDetailClickListener(new CircleHomePageAdapter.DetailClickListener() {
            @Override
            public void onClick(View view, int position, String dynamicId, String pageType) {
                Intent intent = new Intent(ActivityCirclrHomePage.this, ActivityCircleDetails.class);
                intent.putExtra("articleId", dynamicId);
                intent.putExtra("typeId", pageType);
                startActivity(intent);
            }
        });

        // The latest scroll state is kept so onScrolled can pass it on; when scrolling stops, the
        // helper is told to check items after a 300 ms settle time.
        rlCirclrHomePage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollHelper.onScrollIdle(300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHelper.onScrolled(scrollState);
            }
        });

        // 跳转到用户主页页面 ,根据id=据用户id判断跳转到个人主页 / 发布者主页
        adapter.setUserClickListener(new CircleHomePageAdapter.UserClickListener() {
            @Override
            public void onClick(View view, String userId) {
                // The signed-in user's own id opens the personal home page, and any other id opens
                // that author's home page.
                if (userId.equals(userManager.getUserId())) {
                    Intent intent = new Intent(ActivityCirclrHomePage.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityCirclrHomePage.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });

        // 针对动态的操作  删除、屏蔽等用户相关动态
        adapter.setMoreClickListener(new CircleHomePageAdapter.MoreClickListener() {
            @Override
            public void onClick(View view, String articleId, String userId, String headimg, String content) {
                // Opens per-post actions: sharing the post, removing the author's posts from the
                // list, or reporting.
                showMoreDialog(articleId, userId, headimg, content);
            }
        });
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {

            case R.id.iv_base_back: // 返回
                finish();
                break;

            // Opens the member list for the current coterieId, which may already be the id taken
            // from the detail response.
            case R.id.tv_circle_home_info_person: // 圈里成员
                Intent intent = new Intent(ActivityCirclrHomePage.this, ActivityCirclePerson.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
                break;

            case R.id.tv_circle_home_info_attention: // 加入圈子
            case R.id.tv_circle_home_info_attention_bar:
                // isJoin is set only by a successful detail response, so until loadCoterieDetail
                // has finished a tap does nothing.
                if (isJoin == null) {
                    break;
                }
                // "0" (not joined) requests join with "1", and any other value requests leave with
                // "0"; a successful change reloads the detail, which updates isJoin and both
                // buttons.
                if (isJoin.equals("0")) {
                    changeJoinState("1", coterieId);
                } else {
                    changeJoinState("0", coterieId);
                }
                break;

            case R.id.tv_base_share: // 分享
                // Shares the circle itself using the fields cached by loadCoterieDetail; the
                // circle id is passed as the article id.
                showShareDialog(coterieId, coterieImage, coterieName, coterieDesc);
                break;

            case R.id.tv_circle_home_dynamic: // 圈子动态
                // Returning to the posts tab only switches visibility and does not reload; it also
                // shows the publish button whatever the join state.
                mSmartR.setVisibility(View.VISIBLE);
                fabCircleHomePage.setVisibility(View.VISIBLE);
                nsCircleHomePage.setVisibility(View.GONE);
                updateTabStyle("2");
                break;

            case R.id.tv_circle_home_questions: // 圈子问答
                // Tab codes and style codes are separate sets: tabType "1"/"2" go to the expect
                // API, while updateTabStyle takes "2" (posts), "4" (questions) or "5" (team).
                tabType = "1";
                loadExpectInfo(tabType);
                mSmartR.setVisibility(View.GONE);
                fabCircleHomePage.setVisibility(View.GONE);
                nsCircleHomePage.setVisibility(View.VISIBLE);
                tvCreateCircleHint.setText("写下你的疑问，或是想探讨的话题，看看大家怎么说");
                updateTabStyle("4");
                break;

            case R.id.tv_circle_home_team: // 圈子组队
                tabType = "2";
                loadExpectInfo(tabType);
                mSmartR.setVisibility(View.GONE);
                fabCircleHomePage.setVisibility(View.GONE);
                nsCircleHomePage.setVisibility(View.VISIBLE);
                tvCreateCircleHint.setText("发布有趣的线上线下活动，吸引更多朋友一起玩吧");
                updateTabStyle("5");
                break;

            case R.id.tv_create_circle_create: // 组队期待中
                // Joins the waiting list for whichever expect tab was opened last.
                applyExpect(tabType);
                break;

            case R.id.fab_circle_home_page:     // 发布动态
                // isNotFastClick filters repeated taps; this page finishes after opening the
                // publish screen, so returning from it does not land here.
                if (CommonUtils.isNotFastClick()) {
                    Intent intent2 = new Intent(ActivityCirclrHomePage.this, ActivityReleaseDynamic.class);
                    intent2.putExtra("articleId", "show");
                    startActivity(intent2);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置AppBar监听
     */
    private void initAppBarListener() {
        // i is the app bar offset: 0 when fully expanded, falling to minus the total scroll range
        // when collapsed. percentage is |i| divided by the range, so with a range of 600 and i =
        // -300 the toolbar copies get alpha 0.5. The title shows only at exactly 0.
        abCircleHomeLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                float percentage = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();

                if (i == 0) {
                    tvBaseTitle.setAlpha(1f);
                } else {
                    tvBaseTitle.setAlpha(0);
                }
                Log.i("qaz", "onOffsetChanged: " + percentage);
                tvCircleHomeInfoAttentionBar.setAlpha(percentage);
                riCircleHomeInfoHeandingBar.setAlpha(percentage);
                tvCircleHomeInfoNameBar.setAlpha(percentage);
            }
        });
    }

    /**
     * 更改tab样式
     *
     * @param typeId
     */
    private void updateTabStyle(String typeId) {
        // "2", "4" and "5" highlight the posts, questions and team tabs, and any other value
        // clears every highlight and underline.
        if (typeId.equals("2")) {
            tvCircleHomeDynamicLin.setVisibility(View.VISIBLE);
            tvCircleHomeQuestionsLin.setVisibility(View.GONE);
            tvCircleHomeTeamLin.setVisibility(View.GONE);
            tvCircleHomeDynamic.setTextColor(getResources().getColor(R.color.essential_colour));
            tvCircleHomeQuestions.setTextColor(getResources().getColor(R.color.blackText));
            tvCircleHomeTeam.setTextColor(getResources().getColor(R.color.blackText));
        } else if (typeId.equals("4")) {
            tvCircleHomeDynamicLin.setVisibility(View.GONE);
            tvCircleHomeQuestionsLin.setVisibility(View.VISIBLE);
            tvCircleHomeTeamLin.setVisibility(View.GONE);
            tvCircleHomeDynamic.setTextColor(getResources().getColor(R.color.blackText));
            tvCircleHomeQuestions.setTextColor(getResources().getColor(R.color.essential_colour));
            tvCircleHomeTeam.setTextColor(getResources().getColor(R.color.blackText));
        } else if (typeId.equals("5")) {
            tvCircleHomeDynamicLin.setVisibility(View.GONE);
            tvCircleHomeQuestionsLin.setVisibility(View.GONE);
            tvCircleHomeTeamLin.setVisibility(View.VISIBLE);
            tvCircleHomeDynamic.setTextColor(getResources().getColor(R.color.blackText));
            tvCircleHomeQuestions.setTextColor(getResources().getColor(R.color.blackText));
            tvCircleHomeTeam.setTextColor(getResources().getColor(R.color.essential_colour));
        } else {
            tvCircleHomeDynamicLin.setVisibility(View.GONE);
            tvCircleHomeQuestionsLin.setVisibility(View.GONE);
            tvCircleHomeTeamLin.setVisibility(View.GONE);
            tvCircleHomeDynamic.setTextColor(getResources().getColor(R.color.blackText));
            tvCircleHomeQuestions.setTextColor(getResources().getColor(R.color.blackText));
            tvCircleHomeTeam.setTextColor(getResources().getColor(R.color.blackText));
        }
    }

    /**
     * 加载圈子详细数据
     *
     * @param coterieId
     */
    private void loadCoterieDetail(String coterieId) {
        // Only a non-null body with rescode 0 changes state; error codes and network failures
        // leave the page as it was, without a message.
        CircleApi.getCoterieDetails(coterieId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                commCoterieDetailsModel detailsModel = (commCoterieDetailsModel) response.body();
                if (detailsModel != null && detailsModel.getRescode() == 0) {
                    ActivityCirclrHomePage.this.coterieId = detailsModel.getResdata().getCoterieId();
                    // The same image goes to the expanded avatar and its toolbar copy.
                    requestManager.load(detailsModel.getResdata().getCoterieImage()).apply(requestOptions).into(riCircleHomeInfoHeanding);
                    requestManager.load(detailsModel.getResdata().getCoterieImage()).apply(requestOptions).into(riCircleHomeInfoHeandingBar);
                    coterieImage = detailsModel.getResdata().getCoterieImage();
                    coterieName = detailsModel.getResdata().getCoterieName();
                    coterieDesc = detailsModel.getResdata().getCoterieDesc();
                    tvCircleHomeInfoName.setText(detailsModel.getResdata().getCoterieName());
                    tvCircleHomeInfoNameBar.setText(detailsModel.getResdata().getCoterieName());
                    tvCircleHomeInfoPerson.setText(detailsModel.getResdata().getCoteriePeopleNum());
                    tvCircleHomeInfoIntroduce.setText("圈子介绍：" + detailsModel.getResdata().getCoterieDesc());
                    // isJoin is stored before the button styles are chosen, so the join button
                    // handler sees the same state the user sees; the publish button is shown only
                    // to joined users.
                    isJoin = detailsModel.getResdata().getIsJoin();
                    if (detailsModel.getResdata().getIsJoin().equals("0")) {
                        fabCircleHomePage.setVisibility(View.GONE);
                        tvCircleHomeInfoAttention.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                        tvCircleHomeInfoAttentionBar.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                        tvCircleHomeInfoAttention.setText("+ 加入圈子");
                        tvCircleHomeInfoAttentionBar.setText("+ 加入圈子");
                        tvCircleHomeInfoAttention.setTextColor(getResources().getColor(R.color.essential_colour));
                        tvCircleHomeInfoAttentionBar.setTextColor(getResources().getColor(R.color.essential_colour));
                    } else {
                        fabCircleHomePage.setVisibility(View.VISIBLE);
                        tvCircleHomeInfoAttention.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                        tvCircleHomeInfoAttentionBar.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                        tvCircleHomeInfoAttention.setText("已加入");
                        tvCircleHomeInfoAttentionBar.setText("已加入");
                        tvCircleHomeInfoAttention.setTextColor(getResources().getColor(R.color.blackText));
                        tvCircleHomeInfoAttentionBar.setTextColor(getResources().getColor(R.color.blackText));
                    }
                    // isTop "1" shows the pinned label, and any other value hides it.
                    if (detailsModel.getResdata().getIsTop().equals("1")) {
                        tvsCircleHomePageStick.setVisibility(View.VISIBLE);
                    } else {
                        tvsCircleHomePageStick.setVisibility(View.GONE);
                    }
                    // The creator sees the owner label instead of either join button, so for them
                    // the join handler cannot be triggered from these views.
                    if (detailsModel.getResdata().getIsCreat().equals("1")) { // 判断iscreat是否为1，是：显示圈主 否：显示加入按钮
                        tvsCircleHomePageMaster.setVisibility(View.VISIBLE);
                        tvCircleHomeInfoAttention.setVisibility(View.GONE);
                        tvCircleHomeInfoAttentionBar.setVisibility(View.GONE);
                    } else {
                        tvsCircleHomePageMaster.setVisibility(View.GONE);
                        tvCircleHomeInfoAttention.setVisibility(View.VISIBLE);
                        tvCircleHomeInfoAttentionBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 加入圈子／退出圈子
     *
     * @param isJoin
     * @param coterieId
     */
    private void changeJoinState(final String isJoin, final String coterieId) {
        // isJoin here is the requested state ("1" join, "0" leave), not the current one; success
        // reloads the whole detail instead of editing views directly.
        CircleApi.joinCoterie(coterieId, isJoin, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadCoterieDetail(coterieId);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * 加载动态数据列表
     */
    private void loadDynamicList(final boolean isReferesh, String coterieId, final boolean isDialog, final int page) {
        // isReferesh clears the list before adding rows, isDialog shows the blocking loader, and
        // page is a copy of the field taken at call time. The callbacks compare that copy with the
        // current field so a failure undoes only its own increment: if page 3 fails while the
        // field is still 3, it returns to 2; if a refresh has already reset the field to 1, it is
        // left alone.
        if (isDialog) {
            LoadingDialog.show(ActivityCirclrHomePage.this);
        }
        CircleApi.getCoterieDynamics(coterieId, String.valueOf(page), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcoterieDetailsDynamicModel sendcoterieDetailsDynamicModel = (sendcoterieDetailsDynamicModel) response.body();
                if (sendcoterieDetailsDynamicModel != null) {
                    // The loader is dismissed on each response path, including when isDialog was
                    // false.
                    LoadingDialog.dismiss();
                    if (sendcoterieDetailsDynamicModel.getRescode() == 0) {
                        // A successful but empty page changes nothing, so a load-more that returns
                        // no rows keeps the raised page number.
                        if (sendcoterieDetailsDynamicModel.getResdata() != null && sendcoterieDetailsDynamicModel.getResdata().size() > 0) {
                            mSmartR.setVisibility(View.VISIBLE);
                            if (isReferesh) {
                                // Both lists are cleared together so adapter positions keep
                                // matching dynamicList indexes.
                                dynamicList.clear();
                                adapter.clearData();
                            }
                            dynamicList.addAll(sendcoterieDetailsDynamicModel.getResdata());
                            adapter.addData(sendcoterieDetailsDynamicModel.getResdata());
                        }
                    } else {
                        // A non-zero rescode closes the header or footer and shows the server
                        // message, with no page rollback.
                        mSmartR.closeHeaderOrFooter();
                        CommonUtils.showToast(sendcoterieDetailsDynamicModel.getResmsg());
                    }
                } else {
                    LoadingDialog.dismiss();
                    if (!isReferesh && ActivityCirclrHomePage.this.page == page) {
                        ActivityCirclrHomePage.this.page--;
                    }
                    // A missing body counts as failure: the page increment is undone and the
                    // refresh finishes with a failed status.
                    mSmartR.finishRefresh(false);
                    mSmartR.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
                if (!isReferesh && ActivityCirclrHomePage.this.page == page) {
                    ActivityCirclrHomePage.this.page--;
                }
            }
        });
    }

    /**
     * 点赞动态/取消点赞
     *
     * @param tiemPosition
     * @param dynamicId
     * @param typeId
     * @param juType
     */
    private void likeDynamic(final int tiemPosition, String dynamicId, final String typeId, String juType) {
        // typeId is the requested state. On success the item is changed in place: like count "12"
        // becomes "13" for "1" and "11" for "0", parsed from and written back as a string. The
        // payload 0 passed to notifyItemChanged lets the adapter rebind only part of the row.
        CircleApi.like(dynamicId, typeId, juType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (typeId.equals("0")) {
                            dynamicList.get(tiemPosition).setIsUserLike("0");
                            dynamicList.get(tiemPosition).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(tiemPosition).getUserLikeNum()) - 1));
                        } else {
                            dynamicList.get(tiemPosition).setIsUserLike("1");
                            dynamicList.get(tiemPosition).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(tiemPosition).getUserLikeNum()) + 1));
                        }
                        adapter.notifyItemChanged(tiemPosition, 0);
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
     * 关注用户／取消关注
     *
     * @param tiemPosition
     * @param typeId
     * @param attentionUserId
     */
    private void followUser(final int tiemPosition, final String typeId, String attentionUserId) {
        // Only the follow flag changes locally, with no count; payload 2 marks this kind of change
        // for the adapter.
        CircleApi.follow(typeId, attentionUserId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (typeId.equals("0")) {
                            dynamicList.get(tiemPosition).setIsFollower("0");
                        } else {
                            dynamicList.get(tiemPosition).setIsFollower("1");
                        }
                        adapter.notifyItemChanged(tiemPosition, 2);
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
     * 收藏动态/取消收藏
     *
     * @param tiemPosition
     * @param typeId
     * @param dynamicId
     */
    private void favoriteDynamic(final int tiemPosition, final String typeId, String dynamicId) {
        // Mirrors likeDynamic for favorites: the flag and the favorite count are updated in place,
        // and payload 1 goes to the adapter.
        CircleApi.favorite(dynamicId, typeId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (typeId.equals("0")) {
                            dynamicList.get(tiemPosition).setIsUserFavorite("0");
                            dynamicList.get(tiemPosition).setUserFavoriteNum(String.valueOf(Integer.parseInt(dynamicList.get(tiemPosition).getUserFavoriteNum()) - 1));
                        } else {
                            dynamicList.get(tiemPosition).setIsUserFavorite("1");
                            dynamicList.get(tiemPosition).setUserFavoriteNum(String.valueOf(Integer.parseInt(dynamicList.get(tiemPosition).getUserFavoriteNum()) + 1));
                        }
                        adapter.notifyItemChanged(tiemPosition, 1);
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
     * 滑动、出现播放视频情况
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemActive(View view, int position) {
        // Called when an item becomes the active one; items without a video view set videoView to
        // null, so onStop then has nothing to release.
        videoView = (DemoQSVideoView) view.findViewById(R.id.iv_circle_cover_video);
        if (videoView != null) {
            videoView.play();
        }
    }

    /**
     * 条目显示动画
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemVisible(View view, int position) {
        // Fades the item in from transparent to opaque over 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * 滑动，重置视频
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemInactive(View view, int position) {
        // Pauses any video in the item leaving the active slot.
        final DemoQSVideoView videoHolder = (DemoQSVideoView) view.findViewById(R.id.iv_circle_cover_video);
        if (videoHolder != null) {
            videoHolder.pause();
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1F, 1F);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * 加载期待中人数信息
     *
     * @param typeId 1=问答  2=组队
     */
    private void loadExpectInfo(String typeId) {
        // Fills the expect tab: the count text, a button enabled only when getIsJoin is "0", and
        // the avatar strip.
        CircleApi.getExpect(typeId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommExpectModel detailsModel = (sendcommExpectModel) response.body();
                if (detailsModel != null && detailsModel.getRescode() == 0) {
                    tvsCircleHomePagePerson.setText(detailsModel.getResdata().getCount() + "人期待中");
                    if (detailsModel.getResdata().getIsJoin().equals("0")) {
                        tvCreateCircleCreate.setBackground(getResources().getDrawable(R.drawable.bg_create_circle_button));
                        tvCreateCircleCreate.setText("我好期待");
                        tvCreateCircleCreate.setTextColor(getResources().getColor(R.color.white));
                        tvCreateCircleCreate.setEnabled(true);
                    } else {
                        tvCreateCircleCreate.setBackground(getResources().getDrawable(R.drawable.bg_create_circle_button_un));
                        tvCreateCircleCreate.setText("已期待");
                        tvCreateCircleCreate.setTextColor(getResources().getColor(R.color.blackText));
                        tvCreateCircleCreate.setEnabled(false);
                    }
                    showExpectAvatars(detailsModel.getResdata().getExpect());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * 显示头像列表
     */
    private void showExpectAvatars(final List<sendcommExpectModel.ResdataBean.ExpectBean> expectList) {
        // Avatars are written when the layout reports its views. They are filled from the right
        // end in reverse order: with 5 views and 3 entries, startIndex is 2, views 0 and 1 are
        // hidden, and views 2, 3 and 4 show entries 2, 1 and 0. With more entries than views,
        // startIndex is negative, every view is shown, and only the first totalCount entries are
        // used, still reversed.
        ivCreateCircleHint.setAvatarListListener(new SDAvatarListLayout.AvatarListListener() {
            @Override
            public void onAvatarsReady(List<SDCircleImageView> listAvatars) {
                int totalCount = listAvatars.size();
                int imgCount = expectList.size();
                int startIndex = totalCount - imgCount;
                for (int i = 0; i < totalCount; i++) {
                    if (i >= startIndex) {
                        requestManager.load(expectList.get(imgCount - (i - startIndex) - 1).getHeadimg()).apply(requestOptions).into(listAvatars.get(i));
                        listAvatars.get(i).setVisibility(View.VISIBLE);
                    } else {
                        listAvatars.get(i).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 申请圈子期待
     *
     * @param typeId 1=问答  2=组队
     */
    private void applyExpect(final String typeId) {
        // On success the tab is reloaded so the count, avatars and disabled button reflect the new
        // entry; failures are silent.
        CircleApi.addExpect(typeId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    loadExpectInfo(typeId);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reuses this instance, so the page counter is reset before the detail and
        // the first page are loaded again for the new id.
        super.onNewIntent(intent);
        coterieId = intent.getStringExtra("CoterieId");
        if (!CommonUtils.isEmpty(coterieId)) {
            page = 1;
            loadCoterieDetail(coterieId);// 圈子详情
            loadDynamicList(true, coterieId, true, page);// 加载圈子动态列表
        }
    }

    /**
     * 显示分享弹层
     *
     * @param articleId
     */
    private void showShareDialog(final String articleId, final String coterieImage, final String coterieName, final String coterieDesc) {
        // Called with the circle id as articleId; share targets use article type "2", and the two
        // block options pass the same id to setDynamicBlock.
        final ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int itemId) {
                switch (itemId) {
                    case R.id.imgbtn_share_weixin:
                        // Each share target first checks that its client app is installed and
                        // shows a toast instead of sharing when it is not.
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 1, coterieImage, coterieName, coterieDesc, "2");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;

                    case R.id.imgbtn_share_friends:
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 2, coterieImage, coterieName, coterieDesc, "2");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;

                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.QQ)) {
                            shareToPlatform(articleId, 3, coterieImage, coterieName, coterieDesc, "2");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;

                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.SINA)) {
                            shareToPlatform(articleId, 4, coterieImage, coterieName, coterieDesc, "2");
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;

                    case R.id.tv_share_no_see:// 屏蔽动态
                        setDynamicBlock(articleId, "1");
                        break;

                    case R.id.tv_share_no_neutralism:// 取消屏蔽动态
                        setDynamicBlock(articleId, "0");
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 屏蔽动态
     *
     * @param dynamicId
     */
    private void setDynamicBlock(final String dynamicId, String isHide) {
        // On success it calls loadCoterieDetail with the id it was given, which from
        // showShareDialog is the circle id; other codes show the server message.
        CircleApi.hideArticle(dynamicId, isHide, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadCoterieDetail(dynamicId);// 圈子详情
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * 删除用户动态
     */
    private void removeUserDynamics(final String userId) {
        // On success every post by userId is removed locally from both lists at the same index.
        // After a removal, i is stepped back so the item that moved into that slot is checked too:
        // with authors [A, B, B, C] and userId B, removals at index 1 twice leave [A, C].
        CircleApi.hideUserArticles(userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (dynamicList.get(i).getUserId().equals(userId)) {
                                dynamicList.remove(i);
                                adapter.removeItem(i);
                                i--;
                            }
                        }
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * 分享到指定平台
     *
     * @param articleId
     * @param type
     */

    private void shareToPlatform(String articleId, int type, String image, String titleName, String detailName, String mArticleType) {
        // Article type "1" selects the post share page and any other value selects the circle
        // share page; articleId is appended to the chosen base address.
        if (mArticleType.equals("1")) {
            shareUrl = "http://m.app.example/sharecommunity/sharecommunity.html?articleId=";
        } else {
            shareUrl = "http://m.app.example/quanzi/quanzi.html?articleId=";
        }
        // type maps 1 to chat, 2 to moments, 3 to QQ and 4 to Weibo; callers here pass only 1 to
        // 4.
        if (type == 1) {// 微信聊天
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {// 朋友圈
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {// qq
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {// 微博
            shareMedia = SHARE_MEDIA.SINA;
        }
        // Share results are only logged, with no change to the page.
        shareHelper.share(ActivityCirclrHomePage.this,
                titleName,
                detailName,
                shareUrl + articleId,
                image, shareMedia, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("qaz", "onSuccess: ");
                    }

                    @Override
                    public void onFailed() {
                        Log.i("qaz", "onFaild: ");
                    }

                    @Override
                    public void onCancel() {
                        Log.i("qaz", "onCancel: ");
                    }
                });
    }

    /**
     * 显示更多操作弹层
     *
     * @param articleId
     */
    private void showMoreDialog(final String articleId, final String userId, final String headimg, final String content) {
        // Shares the post with article type "1", using the author's avatar as the image and the
        // post text as both title and description.
        MoreDialog dialog = new MoreDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnMoreItemListener(new MoreDialog.MoreItemListener() {
            @Override
            public void onItemClick(int itemId) {
                switch (itemId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 1, headimg, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;

                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 2, headimg, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;

                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.QQ)) {
                            shareToPlatform(articleId, 3, headimg, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;

                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityCirclrHomePage.this).isInstall(ActivityCirclrHomePage.this, SHARE_MEDIA.SINA)) {
                            shareToPlatform(articleId, 4, headimg, content, content, "1");
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;

                    case R.id.tv_share_no_see: // 删除用户动态
                        // In this dialog tv_share_no_see removes the author's posts from the list,
                        // while the same id in the share dialog blocks by id.
                        removeUserDynamics(userId);
                        break;

                    case R.id.tv_share_report:
                        // Reporting only needs the post id; the report screen handles the rest.
                        Intent intent = new Intent(ActivityCirclrHomePage.this, ActivityReport.class);
                        intent.putExtra("articleId", articleId);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.show();
    }
}
