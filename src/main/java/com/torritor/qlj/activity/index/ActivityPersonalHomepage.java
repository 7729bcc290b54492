/*
 * Shows one user's profile page: name, description, avatar, follow button, ticket total and two
 * tabs listing spaces and stories, each filled by its own ApiClient callback. initParams reads the
 * userId extra and hides the relation and follow rows when it equals the stored user id. initData
 * attaches empty adapters and starts the profile, ticket and space requests, while stories load
 * each time their tab is tapped. The profile response stores isFollow and targetUserId, which the
 * follow button depends on; a successful follow reloads the profile and a successful like redraws
 * one story row. A highlight guide runs on the first visit.
 */
package com.torritor.qlj.activity.index;

import retrofit2.Call;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.HomePageSpaceAdapter;
import com.torritor.qlj.adapter.HomePageStoryAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.getTodcountModel;
import com.torritor.qlj.bean.personalPageModel;
import com.torritor.qlj.bean.personalPageSpaceModel;
import com.torritor.qlj.bean.personalPageStoryModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.view.CircleCropTransform;
import com.torritor.qlj.view.LoadingDialog;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class ActivityPersonalHomepage extends BaseActivity {
    /**
     * ButterKnife.bind in initParams fills these fields, so none can be used before that call.
     */
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_personal_homepage_head)
    XCRoundImageView ivPersonalHomepageHead;
    @BindView(R.id.tv_personal_homepage_name)
    TextView tvPersonalHomepageName;
    @BindView(R.id.tv_personal_homepage_message)
    TextView tvPersonalHomepageMessage;
    @BindView(R.id.tv_personal_homepage_attention)
    TextView tvPersonalHomepageAttention;
    @BindView(R.id.roon_tichets_title)
    TextView roonTichetsTitle;
    @BindView(R.id.tv_roon_tichets_amount)
    TextView tvRoonTichetsAmount;
    @BindView(R.id.rl_personal_homepage_relation)
    RelativeLayout rlPersonalHomepageRelation;
    @BindView(R.id.rl_personal_homepage_attention)
    RelativeLayout rlPersonalHomepageAttention;
    @BindView(R.id.rl_personal_homepage_space)
    RecyclerView rlPersonalHomepageSpace;
    @BindView(R.id.rl_personal_homepage_story)
    RecyclerView rlPersonalHomepageStory;
    @BindView(R.id.tv_personal_homepage_space)
    TextView tvPersonalHomepageSpace;
    @BindView(R.id.tv_personal_homepage_story)
    TextView tvPersonalHomepageStory;
    @BindView(R.id.ll_personal_homepage_space)
    LinearLayout llPersonalHomepageSpace;
    @BindView(R.id.ll_personal_homepage_story)
    LinearLayout llPersonalHomepageStory;
    @BindView(R.id.tv_no_space)
    LinearLayout tvnospace;
    @BindView(R.id.tv_no_story)
    LinearLayout tvnostory;
    @BindView(R.id.rl_auto_aim_cnfrim)
    RelativeLayout rlAutoAimCnfrim;
    @BindView(R.id.ll_auto_aim_scrollView)
    ScrollInterceptScrollView llAutoAimScrollView;

    /**
     * Built once in initParams and applied to each avatar load: center crop, circle transform, and
     * the default head image as placeholder and on error.
     */
    private RequestOptions requestOptions;
    private LoadingDialog loadingDialog;
    private String userId;
    /**
     * Follow state from the last profile response; it stays null until one succeeds, which the
     * follow click checks. "0" draws the button as not followed.
     */
    private String isFollow;
    /**
     * User id from the profile response; the follow request and the profile reload after it use
     * this, not userId.
     */
    private String targetUserId;
    private String headImg;
    private AppPreferences prefs;
    /**
     * Gates the loading dialog in loadSpaces; it starts true.
     */
    private boolean showLoading = true;
    private HomePageSpaceAdapter spaceAdapter;
    private HomePageStoryAdapter storyAdapter;
    /**
     * Stories from the last non-empty response, kept so likeStory can set isLike on the item at a
     * given adapter position.
     */
    private List<personalPageStoryModel.ResdataBean> storyList;
    private HighLight highlightGuide;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_personal_homepage);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        prefs = AppPreferences.getInstance();
        userId = getIntent().getStringExtra("userId");
        // equals is called on the extra, so the intent must carry userId. On one's own page the
        // relation and follow rows are hidden.
        if (userId.equals(prefs.getUserId())) {
            rlPersonalHomepageRelation.setVisibility(View.GONE);
            rlPersonalHomepageAttention.setVisibility(View.GONE);
        } else {
            rlPersonalHomepageRelation.setVisibility(View.VISIBLE);
            rlPersonalHomepageAttention.setVisibility(View.VISIBLE);
        }
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).transform(new CircleCropTransform());
        // The guide runs only while the stored value is 0, and 1 is stored right after either way,
        // so later visits skip it.
        if (prefs.getFirstHomePage() == 0) {
            reserved();
        }
        prefs.setFirstHomePage(1);
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        llPersonalHomepageSpace.setOnClickListener(this);
        llPersonalHomepageStory.setOnClickListener(this);
        rlPersonalHomepageAttention.setOnClickListener(this);
        rlPersonalHomepageRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same userId this page was opened with.
                Intent intent = new Intent(ActivityPersonalHomepage.this, ActivityRelationship.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlPersonalHomepageSpace.setLayoutManager(linearLayoutManager);
        // Adapters start with null data; the space and story responses fill them through setData.
        spaceAdapter = new HomePageSpaceAdapter(this, null);
        rlPersonalHomepageSpace.setAdapter(spaceAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlPersonalHomepageStory.setLayoutManager(linearLayoutManager1);
        storyAdapter = new HomePageStoryAdapter(this, null);
        rlPersonalHomepageStory.setAdapter(storyAdapter);
        // Three requests start here; the story list waits for its tab.
        loadPersonalInfo(userId);
        loadTicketAmount(userId);
        loadSpaces(userId, "", "");
        // A tapped space opens its details screen by spaceId.
        spaceAdapter.setOnSpaceClickListener(new HomePageSpaceAdapter.OnSpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String spaceId) {
                Intent intent = new Intent(ActivityPersonalHomepage.this, ActivitySpaceDetails.class);
                intent.putExtra("spaceId", spaceId);
                startActivity(intent);
            }
        });
        storyAdapter.setOnStoryLikeListener(new HomePageStoryAdapter.OnStoryLikeListener() {
            @Override
            public void onLikeClick(int position, String storyId, String isLike) {
                // The adapter passes the row's current isLike and the request asks for the
                // opposite: "0" sends "1", any other value sends "0".
                if (isLike.equals("0")) {
                    likeStory(position, storyId, "1");
                } else {
                    likeStory(position, storyId, "0");
                }
            }
        });
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_personal_homepage_attention:
                // A tap before the profile response arrives only shows a toast; after it, "0"
                // sends "1" and any other value sends "0", both for targetUserId.
                if (isFollow != null) {
                    if (isFollow.equals("0")) {
                        followUser("1", targetUserId);
                    } else {
                        followUser("0", targetUserId);
                    }
                } else {
                    CommonUtils.showToast("参数错误");
                }
                break;
            case R.id.ll_personal_homepage_space:
                // The selected tab gets blackText and the other full_add.
                tvPersonalHomepageSpace.setTextColor(mContext.getResources().getColor(R.color.blackText));
                tvPersonalHomepageStory.setTextColor(mContext.getResources().getColor(R.color.full_add));
                rlPersonalHomepageSpace.setVisibility(View.VISIBLE);
                rlPersonalHomepageStory.setVisibility(View.GONE);
                tvnostory.setVisibility(View.GONE);
                // The space tab does not reload: it shows what the adapter already holds, and
                // shows the empty view only when the adapter holds nothing.
                tvnospace.setVisibility(spaceAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_personal_homepage_story:
                // Stories reload on every tap. The empty view shows at once and the response hides
                // it again if stories come back.
                loadStories(userId, "", "");
                tvPersonalHomepageSpace.setTextColor(mContext.getResources().getColor(R.color.full_add));
                tvPersonalHomepageStory.setTextColor(mContext.getResources().getColor(R.color.blackText));
                rlPersonalHomepageSpace.setVisibility(View.GONE);
                rlPersonalHomepageStory.setVisibility(View.VISIBLE);
                tvnostory.setVisibility(View.VISIBLE);
                tvnospace.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void loadPersonalInfo(String userId) {
        ApiClient.fetchDetail(userId,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The response may come back after the screen is destroyed; returning early keeps
                // Glide and the views from being used then.
                if (isDestroyed()) {
                    return;
                }
                personalPageModel personalPageModel = (personalPageModel) response.body();
                // Only rescode 0 updates the screen; a null body or any other code leaves it as it
                // was.
                if (personalPageModel != null && personalPageModel.getRescode() == 0) {
                    tvPersonalHomepageName.setText(personalPageModel.getResdata().getNickname());
                    headImg = personalPageModel.getResdata().getHeadimg();
                    targetUserId = personalPageModel.getResdata().getUserId();
                    if (!CommonUtils.isEmpty(personalPageModel.getResdata().getPersonaldesc())) {
                        tvPersonalHomepageMessage.setText(personalPageModel.getResdata().getPersonaldesc());
                    } else {
                        tvPersonalHomepageMessage.setText("暂无个人介绍");
                    }
                    isFollow = personalPageModel.getResdata().getIsFollow();
                    // equals is called on isFollow, so the response must include it. "0" gets the
                    // confirm background and white text, any other value the gray background and
                    // dark text.
                    if (isFollow.equals("0")) {
                        rlPersonalHomepageAttention.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
                        tvPersonalHomepageAttention.setText("关注");
                        tvPersonalHomepageAttention.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        rlPersonalHomepageAttention.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
                        tvPersonalHomepageAttention.setText("已关注");
                        tvPersonalHomepageAttention.setTextColor(mContext.getResources().getColor(R.color.blackText));
                    }
                    // A null url skips the load and leaves the view's current image.
                    if (headImg != null) {
                        com.bumptech.glide.Glide.with(ActivityPersonalHomepage.this).load(headImg).apply(requestOptions).into(ivPersonalHomepageHead);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }


    /**
     * Asks the server to set isAdd for targetId. On code "0" the profile of targetId is reloaded,
     * which redraws the button from the new isFollow; otherwise the server's message is shown.
     */
    private void followUser(String isAdd, final String targetId) {
        ApiClient.addFavorite(isAdd,targetId,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit gives a null body for error statuses, and that case ends here with no
                // message.
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadPersonalInfo(targetId);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // The button keeps its current look after a network failure.
                CommonUtils.showToast("网络错误");
            }
        });

    }

    //空间
    private void loadSpaces(String userId, String page, String limit) {
        // The dialog is kept in a field so either callback can dismiss it and set the field back
        // to null.
        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
        }
        Log.i("qaz", "sendpersonalPageSpace: " + userId);
        ApiClient.checkAvailability(userId,"","",new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                personalPageSpaceModel spaceModel = (personalPageSpaceModel) response.body();
                // Dismissing before the body check closes the dialog for every response, including
                // empty or failed ones.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (spaceModel != null) {
                    if (spaceModel.getRescode() == 0) {
                        Log.i("qaz", "onResponse: =====1======");
                        // A non-empty list shows the space list and hides both empty views. An
                        // empty or null list hides both lists and shows only the space empty view.
                        // Any other rescode changes no view.
                        if (spaceModel.getResdata() != null && spaceModel.getResdata().size() > 0) {
                            Log.i("qaz", "onResponse: =====2======");
                            spaceAdapter.setData(spaceModel.getResdata());
                            tvnospace.setVisibility(View.GONE);
                            tvnostory.setVisibility(View.GONE);
                            rlPersonalHomepageSpace.setVisibility(View.VISIBLE);
                        } else {
                            Log.i("qaz", "onResponse: =====3======");
                            tvnospace.setVisibility(View.VISIBLE);
                            tvnostory.setVisibility(View.GONE);
                            rlPersonalHomepageSpace.setVisibility(View.GONE);
                            rlPersonalHomepageStory.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Failure closes the dialog and shows the space empty view, but leaves the lists'
                // visibility alone.
                Log.i("qaz", "onResponse: =====4======");
                tvnospace.setVisibility(View.VISIBLE);
                tvnostory.setVisibility(View.GONE);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });

    }

    //状态
    private void loadStories(String userId, String page, String limit) {

        // No loading dialog here; the empty view set by the tab click stays until this response
        // decides.
        ApiClient.verifyCode(userId,"","",new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                personalPageStoryModel personalPageStoryModel = (com.torritor.qlj.bean.personalPageStoryModel) response.body();
                if (personalPageStoryModel != null) {
                    if (personalPageStoryModel.getRescode() == 0) {
                        if (personalPageStoryModel.getResdata() != null && personalPageStoryModel.getResdata().size() > 0) {
                            // Kept so likeStory can reach the row the adapter reported by
                            // position.
                            storyList = personalPageStoryModel.getResdata();
                            storyAdapter.setData(personalPageStoryModel.getResdata());
                            tvnostory.setVisibility(View.GONE);
                            tvnospace.setVisibility(View.GONE);
                            rlPersonalHomepageStory.setVisibility(View.VISIBLE);
                        } else {
                            // An empty result also hides the space list; tapping the space tab
                            // makes it visible again.
                            tvnostory.setVisibility(View.VISIBLE);
                            tvnospace.setVisibility(View.GONE);
                            rlPersonalHomepageSpace.setVisibility(View.GONE);
                            rlPersonalHomepageStory.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Failure leaves both lists' visibility as the tab click set it.
                tvnostory.setVisibility(View.VISIBLE);
                tvnospace.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Sends the wanted isLike for storyId. For example, a tap on row 2 showing "0" sends "1"; on
     * code "0" that item in storyList becomes "1", a toast confirms, and only row 2 is redrawn.
     * Any other code shows the server's message.
     */
    private void likeStory(final int position, String storyId, final String isLike) {
        ApiClient.fetchPairUpdate(storyId,isLike,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (isLike.equals("0")) {
                            storyList.get(position).setIsLike("0");
                            CommonUtils.showToast("取消点赞成功");
                        } else {
                            storyList.get(position).setIsLike("1");
                            CommonUtils.showToast("点赞成功");
                        }
                        storyAdapter.notifyItemChanged(position);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });

    }

    private void loadTicketAmount(String userId) {

        // The ticket total fills its text view only on rescode 0; a failure or any other code
        // keeps the layout's text.
        ApiClient.fetchCoupons(userId,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                getTodcountModel getTodcountModel = (getTodcountModel) response.body();
                if (getTodcountModel != null && getTodcountModel.getRescode() == 0) {
                    tvRoonTichetsAmount.setText(getTodcountModel.getResdata().getTotal());
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });

    }


    /**
     * Builds a two-step highlight guide. The click callback moves to the next highlight while one
     * remains and removes the guide after the last, so the relation tip comes first and the follow
     * tip second.
     */
    public void reserved() {
        highlightGuide = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        if (highlightGuide.isShowing() && highlightGuide.isNext()) {
                            highlightGuide.next();
                        } else {
                            highlightGuide.remove();
                        }
                    }
                }).setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // Highlights are added once layout has run, when the target views' rects
                        // are known.
                        highlightGuide
                                .addHighLight(R.id.rl_personal_homepage_relation, R.layout.info_person_part_down, new OnBaseCallback() {
                                            @Override
                                            public void getPosition(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo info) {
                                                // info.topMargin gets the target's bottom edge plus offset. For
                                                // example, top 200 with height 60 and b 10 gives
                                                // 270. The follow target below uses the same rule.
                                                info.rightMargin = 150;
                                                // offset is inherited from the position callback
                                                info.topMargin = rectF.top + rectF.height() + offset;
                                            }
                                        },
                                        new RectLightShape())
                                .addHighLight(R.id.rl_personal_homepage_attention, R.layout.info_person_like_down, new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo info) {
                                        info.rightMargin = 150;
                                        info.topMargin = rectF.top + rectF.height() + offset;
                                    }
                                }, new RectLightShape());
                        // show comes after both highlights are added, so the guide opens with both
                        // steps queued.
                        highlightGuide.show();
                    }
                });
    }
}
