/*
 * Runs the circle home tab: a horizontal strip of recommended circles and a vertical, paged feed
 * of articles, both filled from asynchronous CircleApi callbacks. The shared `page` counter drives
 * feed paging. Resume, un-hiding and pull-to-refresh reset it to 1 and replace the feed, load-more
 * increments it and appends, and a failed append rolls it back. `articleList` is kept
 * index-aligned with the feed adapter, so the like, favorite, follow and hide-user responses can
 * patch the row at an adapter position and notify with a payload. Scroll events go through
 * AdapterCallback, which calls back into the VideoPlayListener methods here to play, pause and
 * fade feed items; the share dialog branches to sharing, hiding a user's posts or reporting.
 */
package com.torritor.qlj.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityCircleDetails;
import com.torritor.qlj.activity.circle.ActivityCircleSearchHome;
import com.torritor.qlj.activity.circle.ActivityCircleVideoPreview;
import com.torritor.qlj.activity.circle.ActivityCirclrHomePage;
import com.torritor.qlj.activity.circle.ActivityFindCircleList;
import com.torritor.qlj.activity.circle.ActivityMyCircleList;
import com.torritor.qlj.activity.circle.ActivityTravelNotesDetails;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.activity.myself.ActivityReport;
import com.torritor.qlj.adapter.FragmentCircleInfoDemoAdapter;
import com.torritor.qlj.adapter.HomeCircleListAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendCommHomeCoterieModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.ShareCallback;
import com.torritor.qlj.utils.ShareUtil;
import com.torritor.qlj.utils.callback.AdapterCallback;
import com.torritor.qlj.utils.callback.LinearVisibilityTracker;
import com.torritor.qlj.utils.callback.VideoPlayListener;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.MoreDialog;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;

/**
 * The base fragment calls createView, initData, initView and initListener. initView must run
 * before initListener and onDestroy, because it creates the adapters, the adapter callback and the
 * share helper that those methods dereference.
 */
public class FragmentCircle extends BaseFragment implements View.OnClickListener, VideoPlayListener {
    RelativeLayout rlCircleLayout;//搜索框

    TextView tvMyCircle;//我的圈子

    TextView tvFoundCircle;//发现圈子

    ImageView riHomeCircleImage;

    RecyclerView rlCircleInfo;//横向圈子列表

    RecyclerView rlCircleDynamic;//资讯列表

    RecyclerView rlCirclePerson;

    /**
     * Set only by onItemActive to the player inside the most recently activated feed item; onStop
     * releases whatever it holds at that moment.
     */
    DemoQSVideoView videoView;
    private SmartRefreshLayout smartRefreshLayout;  //刷新控持件
    private View rootView;
    private FragmentCircleInfoDemoAdapter infoAdapter;
    /**
     * Mirror of the rows held by infoAdapter, kept in the same order. loadCircleList clears and
     * appends both together and removeUserPosts removes from both at the same index. The update
     * callbacks depend on this, because they index this list with adapter positions.
     */
    private List<CommHomeModel.ResdataBean> articleList = new ArrayList<>();
    private HomeCircleListAdapter circleListAdapter;
    private AdapterCallback adapterCallback;
    /**
     * Last share target picked by shareArticle. A type outside 1–4 leaves it unchanged, so the
     * previous target (or null before any share) would be used.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Page number of the latest feed request. It is 1 after any refresh, incremented before a
     * load-more request, and decremented by loadCircleList when that append fails.
     */
    private int page = 1;
    /**
     * Reused buffer for the image preview, cleared and refilled on every image click.
     */
    private List<LocalMedia> previewList = new ArrayList<>();//图片预览
    private AppPreferences userManager;
    private ShareUtil shareHelper;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        //重新请求第一页数据
        page = 1;
        // Each resume reloads page 1 with the loading dialog. The old rows are replaced only if
        // the reply actually contains rows.
        loadCircleList(true, page, true);
        super.onResume();
        MobclickAgent.onPageStart("FragmentCircle"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentCircle");
    }

    @Override
    public void onStop() {
        // Pauses pending image loads and releases the last activated video player, so playback
        // stops while the fragment is not visible.
        Glide.with(this).pauseRequests();
        if (videoView != null) {
            videoView.release();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // shareHelper is created in initView, so this needs initView to have run.
        shareHelper.release(getActivity());
        super.onDestroy();
        // After the fragment is destroyed, it is handed to the application's reference watcher so
        // that a lingering reference to it can be detected.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated root is cached across calls. When it is reused, it is first detached from
        // its old parent, because Android throws if a view that already has a parent is added to
        // another one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_circle_demo, null);
        }
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        //用户状态管理（判断用户是否登录）
        userManager = AppPreferences.getInstance();
    }

    @Override
    public void initView() {
        // Bound in initView and released in onDestroy.
        shareHelper = new ShareUtil(getActivity());
        rlCircleLayout = rootView.findViewById(R.id.rl_circle_layout);
        tvMyCircle = rootView.findViewById(R.id.tv_my_circle);
        tvFoundCircle = rootView.findViewById(R.id.tv_found_circle);
        riHomeCircleImage = rootView.findViewById(R.id.ri_home_circle_image);
        rlCircleInfo = rootView.findViewById(R.id.rl_circle_info);
        rlCircleDynamic = rootView.findViewById(R.id.rl_circle_dynamic);
        rlCirclePerson = rootView.findViewById(R.id.rl_circle_person);
        smartRefreshLayout = rootView.findViewById(R.id.smart_commendation);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlCircleInfo.setLayoutManager(manager);
        // Starts without data; loadRecommendCircles fills it once the reply arrives.
        circleListAdapter = new HomeCircleListAdapter(getContext(), null);
        rlCircleInfo.setAdapter(circleListAdapter);


        LinearLayoutManager managerCircle = new LinearLayoutManager(getContext());
        managerCircle.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDynamic.setLayoutManager(managerCircle);
        // The tracker reads the vertical manager's visible range. AdapterCallback turns scroll
        // events into onItemActive, onItemInactive and onItemVisible calls on this fragment.
        adapterCallback = new AdapterCallback(new LinearVisibilityTracker((LinearLayoutManager) rlCircleDynamic.getLayoutManager(), rlCircleDynamic), this);
        infoAdapter = new FragmentCircleInfoDemoAdapter(getContext(), null, adapterCallback);
        rlCircleDynamic.setAdapter(infoAdapter);
        //去除闪烁问题
        rlCircleDynamic.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) rlCircleDynamic.getItemAnimator()).setSupportsChangeAnimations(false);
        // The recommended-circle strip is requested only here, not on resume, refresh or un-hide.
        loadRecommendCircles();

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initListener() {
        // Fetched again here even though initData already set it, so the login checks below work
        // whichever of the two ran last.
        userManager = AppPreferences.getInstance();
        riHomeCircleImage.setOnClickListener(this);
        tvMyCircle.setOnClickListener(this);
        rlCircleLayout.setOnClickListener(this);
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Acts after a 1000 ms delay. finishLoadMore runs right after the request is
                // started, not when its reply arrives, so the footer animation ends regardless of
                // the network.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports no more data, page is not incremented and no
                        // request is sent; only the toast is shown.
                        if (infoAdapter.isNoMoreData()) {
                            CommonUtils.showToast("\u6570\u636e\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5");
                        } else {
                            // Example: with page at 2, this requests page 3. If that request
                            // fails, loadCircleList sets page back to 2, so the next load-more
                            // asks for page 3 again.
                            page++;
                            loadCircleList(false, page, false);
                        }
                        refreshLayout.finishLoadMore();   //关闭上拉加载的动画；
                    }
                }, 1000);
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Replaces the feed with page 1 without the loading dialog; finishRefresh
                        // closes the header at once, without waiting for the reply.
                        loadCircleList(true, page, false);
                        refreshLayout.finishRefresh();//关闭下拉刷新的动画
                    }
                }, 1000);
            }
        });
        //进入资讯详情
        infoAdapter.setCommentListener(new FragmentCircleInfoDemoAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(View v, int position, String articleId, String typeId, String articleType) {
                // Only the exact string "1" opens the circle article details. Every other article
                // type opens the travel-notes details, and both receive the same two extras.
                if (articleType.equals("1")) {
                    Intent intent = new Intent(getContext(), ActivityCircleDetails.class);
                    intent.putExtra("articleId", articleId);
                    intent.putExtra("typeId", typeId);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(getContext(), ActivityTravelNotesDetails.class);
                    intent1.putExtra("articleId", articleId);
                    intent1.putExtra("typeId", typeId);
                    startActivity(intent1);
                }
            }
        });

        //收藏
        infoAdapter.setCollectListener(new FragmentCircleInfoDemoAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(View v, int position, String isCollect, String articleId) {
                // A user who is not logged in is sent to login and no request is made.
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                } else {
                    // Requests the opposite of the current state: "0" asks for "1" (collect), and
                    // any other value asks for "0". The position is later used to index
                    // articleList.
                    if (isCollect.equals("0")) {
                        updateFavorite(position, "1", articleId);
                    } else {
                        updateFavorite(position, "0", articleId);
                    }
                }
            }
        });

        //点击进入圈子首页
        infoAdapter.setCoterieListener(new FragmentCircleInfoDemoAdapter.OnCoterieClickListener() {
            @Override
            public void onCoterieClick(View v, int position, String coterieId, String CoterieName) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
            }
        });

        //点赞
        infoAdapter.setLikeListener(new FragmentCircleInfoDemoAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View v, int position, String isLike, String articleId) {
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                } else {
                    if (isLike.equals("0")) {
                        // Same toggle rule as favorites. The trailing "1" is passed to the like
                        // API as its typeId.
                        updateLike(position, articleId, "1", "1");
                    } else {
                        updateLike(position, articleId, "0", "1");
                    }
                }
            }
        });

        //查看大图
        infoAdapter.setImageListener(new FragmentCircleInfoDemoAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View v, int postion, List<String> photoList) {
                // Each photo path is wrapped as an uncompressed JPEG LocalMedia. The preview
                // always opens at index 0; the clicked position is not passed on.
                previewList.clear();
                for (String light : photoList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(light);
                    localMedia.setPictureType("image/jpeg");
                    localMedia.setCompressed(false);
                    previewList.add(localMedia);
                }
                ImagePreviewHelper.create(getActivity()).previewImages(0, previewList);
            }
        });

        //播放视频
        infoAdapter.setVideoListener(new FragmentCircleInfoDemoAdapter.OnVideoPlayListener() {
            @Override
            public void onVideoPlay(int position, String path, String content, String name, String nickname, String headimg, String cover, String time, int seek) {
                // The player position `seek` is passed as seekTo so the preview screen can
                // continue from the feed's playback point, with the fade animation set below.
                Intent intent = new Intent(getContext(), ActivityCircleVideoPreview.class);
                intent.putExtra("video_path", path);
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimg", headimg);
                intent.putExtra("content", content);
                intent.putExtra("updateTime", time);
                intent.putExtra("title", name);
                intent.putExtra("cover", cover);
                intent.putExtra("seekTo", seek);
                intent.putExtra("type", "2");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
            }
        });

        //点击进入圈子首页
        circleListAdapter.setOnCoterieClickListener(new HomeCircleListAdapter.OnCoterieClickListener() {
            @Override
            public void onCoterieClick(int position, String couterieId) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", couterieId);
                startActivity(intent);
            }
        });

        //点击进入 用户首页
        infoAdapter.setHeadListener(new FragmentCircleInfoDemoAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick(View v, String userId) {
                Intent intent = new Intent(getContext(), ActivityUserHomePage.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });

        //关注
        infoAdapter.setInterestedListener(new FragmentCircleInfoDemoAdapter.OnInterestedClickListener() {
            @Override
            public void onInterestedClick(int position, int extra, String isFollower, String userId) {
                // position indexes the article's interested-user list and extra is the article's
                // row in the feed; updateFollow takes them in that order. Unlike like and
                // favorite, no login check is made here.
                if (isFollower.equals("0")) {
                    updateFollow(position, extra, "1", userId);
                } else {
                    updateFollow(position, extra, "0", userId);
                }
            }
        });

        rlCircleDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last state reported by onScrollStateChanged. onScrolled passes it on so the callback
            // can tell dragging, flinging and idle apart.
            int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the change to idle triggers onScrollIdle; the dragging and settling
                    // states are only recorded for onScrolled.
                    adapterCallback.onScrollIdle(300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                adapterCallback.onScrolled(scrollState);
            }
        });


        infoAdapter.setShareListener(new FragmentCircleInfoDemoAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View v, String articleId, String userId, String iamgeUrl, String title) {
                showShareDialog(articleId, userId, iamgeUrl, title);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Handles only the three views registered in initListener: search, the circle image
        // (find-circle list) and my circles.
        switch (view.getId()) {
            case R.id.rl_circle_layout:
                startActivity(new Intent(getContext(), ActivityCircleSearchHome.class));
                break;

            case R.id.ri_home_circle_image:
                startActivity(new Intent(getContext(), ActivityFindCircleList.class));
                break;

            case R.id.tv_my_circle:
                startActivity(new Intent(getContext(), ActivityMyCircleList.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads page 1 with the loading dialog; hiding it does
        // nothing.
        if (!hidden) {
            page = 1;
            loadCircleList(true, page, true);
        }
    }

    /***************
     * 发起HTTP请求
     ******************/
    /*查询圈子资讯列表*/
    private void loadCircleList(final boolean refresh, final int pageNum, final boolean use) {
        // `use` only controls whether the dialog is shown. The dialog is dismissed on every reply
        // and failure either way.
        if (use) {
            LoadingDialog.show(getContext());
        }
        CircleApi.getCircleArticleList("", String.valueOf(pageNum), new Callback<CommHomeModel>() {
            @Override
            public void onResponse(Call<CommHomeModel> call, Response<CommHomeModel> response) {
                CommHomeModel commHomeModel = response.body();
                LoadingDialog.dismiss();
                // Rollback applies only to appends, and only while page still equals the requested
                // number, so a late reply cannot undo a refresh that reset page. Example:
                // load-more sets page to 3 and a null body comes back for 3, so page returns to 2.
                // If a pull-to-refresh had set page to 1 in the meantime, 3 ≠ 1 and page stays at
                // 1.
                if (commHomeModel == null && !refresh && page == pageNum) {
                    page--;
                }
                if (commHomeModel != null) {
                    if (commHomeModel.getRescode() == 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // A null or empty resdata leaves the feed untouched, even on a refresh, so
                        // the old rows stay on screen.
                        if (commHomeModel.getResdata() != null && commHomeModel.getResdata().size() > 0) {
                            if (refresh) {
                                // Both lists are cleared before the append so that their indexes
                                // stay aligned.
                                articleList.clear();
                                infoAdapter.clearData();
                            }
                            articleList.addAll(commHomeModel.getResdata());
                            infoAdapter.addData(commHomeModel.getResdata());
                        }
                    } else {
                        // A non-zero rescode hides the whole refresh layout, closes any open
                        // header or footer and shows the server message. A failed append also
                        // rolls page back under the same rule as above.
                        smartRefreshLayout.setVisibility(View.GONE);
                        smartRefreshLayout.closeHeaderOrFooter();
                        CommonUtils.showToast(commHomeModel.getResmsg());
                        if (!refresh && page == pageNum) {
                            page--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommHomeModel> call, Throwable t) {
                LoadingDialog.dismiss();
                if (!refresh && page == pageNum) {
                    page--;
                }
            }
        });
    }

    /*点赞&取消点赞*/
    private void updateLike(final int position, final String articleId, final String isLike, String typeId) {
        // isLike is the target state, not the current one; the local count is changed only after
        // the server returns code "0".
        CircleApi.like(articleId, isLike, typeId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // The count is stored as a string and parsed, adjusted and stored back;
                        // for example, "12" becomes "11" on unlike and "13" on like. A count that
                        // is not numeric would throw NumberFormatException.
                        if (isLike.equals("0")) {
                            articleList.get(position).setIsUserLike("0");
                            articleList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(articleList.get(position).getUserLikeNum()) - 1));
                        } else {
                            articleList.get(position).setIsUserLike("1");
                            articleList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(articleList.get(position).getUserLikeNum()) + 1));
                        }
                        // Payload 0 lets the adapter rebind only the like part of the row instead
                        // of the whole item.
                        infoAdapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            // Network failures are ignored, so the row keeps its previous like state.
            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /*关注&取消关注*/
    private void updateFollow(final int position, final int cextra, final String isFollower, String userId) {
        CircleApi.follow(isFollower, userId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (isFollower.equals("0")) {
                            // The feed row is cextra and the entry inside its interested list is
                            // position; only the follow flag changes, with no count.
                            articleList.get(cextra).getInterested().get(position).setIsFollower("0");
                        } else {
                            articleList.get(cextra).getInterested().get(position).setIsFollower("1");
                        }
                        // Payload 2 marks a follow change for the row at cextra.
                        infoAdapter.notifyItemChanged(cextra, 2);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /*收藏&取消收藏*/
    private void updateFavorite(final int position, final String isCollect, final String statusId) {
        // statusId is the article id; isCollect is the target state, applied locally only after
        // code "0".
        CircleApi.favorite(statusId, isCollect, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (isCollect.equals("0")) {
                            articleList.get(position).setIsUserFavorite("0");
                            // Same parse-and-adjust as likes; for example, "5" becomes "4" when a
                            // favorite is removed.
                            articleList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(articleList.get(position).getUserFavoriteNum()) - 1));
                        } else {
                            articleList.get(position).setIsUserFavorite("1");
                            articleList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(articleList.get(position).getUserFavoriteNum()) + 1));
                        }
                        // Payload 1 marks a favorite change for that row.
                        infoAdapter.notifyItemChanged(position, 1);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /**
     * 查询首页圈子列表
     */
    private void loadRecommendCircles() {
        CircleApi.getHomeCoterieList(new Callback<sendCommHomeCoterieModel>() {
            @Override
            public void onResponse(Call<sendCommHomeCoterieModel> call, Response<sendCommHomeCoterieModel> response) {
                sendCommHomeCoterieModel recordListModel = response.body();
                if (recordListModel != null) {
                    if (recordListModel.getRescode() == 0) {
                        // Replaces the strip's data as a whole. A non-zero rescode only shows the
                        // message and keeps the current strip; failures are ignored.
                        circleListAdapter.setData(recordListModel.getResdata());
                    } else {
                        CommonUtils.showToast(recordListModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<sendCommHomeCoterieModel> call, Throwable t) {

            }
        });
    }

    /*视频播放*/
    @Override
    public void onItemActive(View view, int position) {
        // Overwrites videoView with this item's player. An item without that view sets videoView
        // to null, so onStop then releases nothing.
        videoView = view.findViewById(R.id.iv_circle_cover_video);
        if (videoView != null) {
            videoView.play();
        }
    }

    @Override
    public void onItemVisible(View itemView, int alphaDuration) {
        // Fades the item in from fully transparent over a fixed 300 ms; the alphaDuration
        // parameter is not used.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "alpha", 0.0f, 1.0f);
        alpha.setDuration(300);
        alpha.start();
    }

    @Override
    public void onItemInactive(View itemView, int alphaDuration) {
        // Pauses, without releasing, the player inside the item if it has one.
        DemoQSVideoView itemViews = itemView.findViewById(R.id.iv_circle_cover_video);
        if (itemViews != null) {
            itemViews.pause();
        }
        // Runs a 300 ms animator from 1 to 1, so the item stays fully opaque.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 1.0f);
        alpha.setDuration(300);
        alpha.start();
    }

    /*显示分享对话框*/
    private void showShareDialog(final String articleId, final String userId, final String iamgeUrl, final String title) {
        // The dialog can be dismissed with back or by touching outside it; each choice is handled
        // in onItemClick.
        MoreDialog moreDialog = new MoreDialog(getContext());
        moreDialog.setCancelable(true);
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.setOnMoreItemListener(new MoreDialog.MoreItemListener() {
            @Override
            public void onItemClick(int resId) {
                switch (resId) {
                    case R.id.tv_share_weixin:
                        // Each share option first checks that the matching client is installed and
                        // otherwise shows a toast. Both WEIXIN options check the same client and
                        // pass types 1 and 2, which shareArticle maps to WEIXIN and WEIXIN_CIRCLE.
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareArticle(articleId, 1, iamgeUrl, title);
                        } else {
                            CommonUtils.showToast("\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                        }

                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            shareArticle(articleId, 2, iamgeUrl, title);
                        } else {
                            CommonUtils.showToast("\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                            shareArticle(articleId, 3, iamgeUrl, title);
                        } else {
                            CommonUtils.showToast("\u8bf7\u5b89\u88c5QQ\u5ba2\u6237\u7aef");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                            shareArticle(articleId, 4, iamgeUrl, title);
                        } else {
                            CommonUtils.showToast("\u8bf7\u5b89\u88c5\u5fae\u535a\u5ba2\u6237\u7aef");
                        }
                        break;
                    case R.id.tv_share_no_see:
                        // Asks the server to hide every post by this user; the feed rows are
                        // removed only after it confirms.
                        removeUserPosts(userId);
                        break;
                    case R.id.tv_share_report:
                        // Opens the report screen for this article only.
                        Intent intent = new Intent(getContext(), ActivityReport.class);
                        intent.putExtra("articleId", articleId);
                        startActivity(intent);
                        break;
                }
            }
        });
        moreDialog.show();
    }

    /*屏蔽该用户所有动态*/
    private void removeUserPosts(String userId) {
        CircleApi.hideUserArticles(userId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // Matches rows by userId and removes each match from articleList and the
                        // adapter at the same index, keeping both aligned.
                        for (int i = 0; i < articleList.size(); i++) {
                            if (articleList.get(i).getUserId().equals(userId)) {
                                articleList.remove(i);
                                infoAdapter.removeItem(i);
                                // 删除后后面的元素前移，重新检查当前位置
                                i--;
                            }
                        }
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /*文章分享*/
    private void shareArticle(final String articleId, int type, String iamgeUrl, String title) {
        // Maps the dialog's type codes 1–4 to share targets, in the order WEIXIN, WEIXIN_CIRCLE,
        // QQ, SINA.
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }

        // The title is passed as both the title and the description, the link carries the article
        // id as a query parameter, and the callbacks only log the outcome.
        shareHelper.share(getActivity(), title, title, "http://share.example/sharecommunity/sharecommunity.html?articleId="+articleId,iamgeUrl, shareMedia, new ShareCallback() {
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
}
