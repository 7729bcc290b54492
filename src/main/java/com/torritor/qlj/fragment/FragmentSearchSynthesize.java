/*
 * Shows the combined search results inside ActivityCircleSearch: a vertical list of circles, a
 * horizontal row of users and a paged vertical list of dynamic posts. initView builds the three
 * lists and, when the host already has a keyword, runs searchAll and the first page of
 * searchDynamic. New keywords then arrive as sticky String events and rerun both searches from
 * page 1. Pull-to-refresh and load-more move pageNo for the dynamic list only. Like, favorite and
 * join replies edit the locally kept lists at the clicked adapter position, then notify the
 * adapter with a payload, while scroll tracking drives inline video play through the
 * VideoPlayListener callbacks.
 */
package com.torritor.qlj.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityCircleDetails;
import com.torritor.qlj.activity.circle.ActivityCircleSearch;
import com.torritor.qlj.activity.circle.ActivityCircleVideoPreview;
import com.torritor.qlj.activity.circle.ActivityCirclrHomePage;
import com.torritor.qlj.activity.circle.ActivityMineHomePage;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.SearchSynthesizeCircleAdapter;
import com.torritor.qlj.adapter.SearchSynthesizeDynamicAdapter;
import com.torritor.qlj.adapter.SearchSynthesizePersonAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendcommSearchAllModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.callback.VideoPlayListener;
import com.torritor.qlj.utils.callback.AdapterCallback;
import com.torritor.qlj.utils.callback.LinearVisibilityTracker;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.song.videoplayer.DemoQSVideoView;

/**
 * Acts as the click listener for the three section headers and as the VideoPlayListener that
 * AdapterCallback calls when a dynamic row becomes active, visible or inactive.
 */
public class FragmentSearchSynthesize extends BaseFragment implements View.OnClickListener, VideoPlayListener {

    private SmartRefreshLayout refreshLayout;
    /**
     * These views and the header layouts below are bound in initView from rootView, so they are
     * null until it runs.
     */
    RecyclerView circleRecyclerView;
    RecyclerView personRecyclerView;
    RecyclerView dynamicRecyclerView;
    RelativeLayout circleLayout;
    RelativeLayout personLayout;
    RelativeLayout dynamicLayout;

    /**
     * Inflated once and reused by every later createView call.
     */
    private View rootView;
    private String keyword;   //接口需要的搜索关键词
    /**
     * Built in initView from a LinearVisibilityTracker over the dynamic list, with this fragment
     * as its listener; the scroll listener in initListener feeds it scroll events.
     */
    private AdapterCallback scrollController;
    private SearchSynthesizeCircleAdapter circleAdapter;    //搜索综合中圈子的Adapter
    private SearchSynthesizePersonAdapter personAdapter;    //搜索综合中人的Adapter
    private SearchSynthesizeDynamicAdapter dynamicAdapter;  //搜索综合中动态的Adapter
    private AppPreferences userSession;
    /**
     * Holds the same rows, in the same order, as dynamicAdapter, so a position from an adapter
     * click can index it in likeDynamic and favoriteDynamic.
     */
    private List<CommHomeModel.ResdataBean> commHomeList = new ArrayList<CommHomeModel.ResdataBean>();  //综合时动态的数据
    /**
     * Mirrors circleAdapter's rows so joinCoterie can update the entry at a clicked position.
     */
    private List<sendcommSearchAllModel.ResdataBean.CoterieBean> coterieList = new ArrayList<sendcommSearchAllModel.ResdataBean.CoterieBean>();      //圈子数据
    /**
     * Starts at 1; reset to 1 by refresh and by a new keyword, raised by load-more, and lowered
     * again when that load-more fails.
     */
    private int pageNo = 1;            //动态刷新的页数
    /**
     * The video view of the last row made active, released in onStop; overwritten on each
     * onItemActive, and null when that row has no video view.
     */
    DemoQSVideoView coverVideoView;
    /**
     * Reused for every image preview and cleared before each one.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be ActivityCircleSearch, or this cast throws. The keyword is read
        // at attach time and replaced by later searches received from the event bus.
        keyword = ((ActivityCircleSearch) activity).getKeyword();
        Log.i("qaz", "FragmentSearchSynthesize: " + keyword);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the fragment comes back while unregister happens only in
        // onDestroy, and registering the same subscriber twice makes EventBus throw. Because the
        // subscriber is sticky, registering also delivers the last sticky String already posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("FragmentSearchSynthesize");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentSearchSynthesize");
    }

    @Override
    public void onStop() {
        // Stops pending image loads and frees the inline player while the fragment is not visible.
        Glide.with(this).pauseRequests();
        if (coverVideoView != null) {
            coverVideoView.release();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription added in onResume so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // Hands the destroyed fragment to the application's ref watcher.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated only on the first call; later calls return the same tree, so views
        // and adapters set up on it persist.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_synthesize, null);
        }

        // A view that still has a parent from an earlier attach cannot be added again; Android
        // throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        userSession = AppPreferences.getInstance();
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        circleRecyclerView = (RecyclerView) rootView.findViewById(R.id.rl_search_synthesize_circle);
        personRecyclerView = (RecyclerView) rootView.findViewById(R.id.rl_search_synthesize_person);
        dynamicRecyclerView = (RecyclerView) rootView.findViewById(R.id.rl_search_synthesize_dynamic);
        circleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_synthesize_circle_layout);
        personLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_synthesize_person_layout);
        dynamicLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_synthesize_dynamic_layout);
        // Header taps go to onClick, which posts a tab-switch event.
        circleLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);

        LinearLayoutManager circleLayoutManager = new LinearLayoutManager(getContext());
        circleLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        circleRecyclerView.setLayoutManager(circleLayoutManager);
        // Every adapter starts with null data and is filled later by the search callbacks.
        circleAdapter = new SearchSynthesizeCircleAdapter(getContext(), null);
        circleRecyclerView.setAdapter(circleAdapter);

        LinearLayoutManager personLayoutManager = new LinearLayoutManager(getContext());
        // Users scroll sideways, while circles and posts scroll vertically.
        personLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        personRecyclerView.setLayoutManager(personLayoutManager);
        personAdapter = new SearchSynthesizePersonAdapter(getContext(), null);
        personRecyclerView.setAdapter(personAdapter);

        LinearLayoutManager dynamicLayoutManager = new LinearLayoutManager(getContext());
        dynamicLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        dynamicRecyclerView.setLayoutManager(dynamicLayoutManager);
        // Must be built before dynamicAdapter, which takes it in its constructor.
        scrollController = new AdapterCallback(new LinearVisibilityTracker
                ((LinearLayoutManager) dynamicRecyclerView.getLayoutManager(), dynamicRecyclerView), this);

        dynamicAdapter = new SearchSynthesizeDynamicAdapter(getContext(), null, scrollController);
        dynamicRecyclerView.setAdapter(dynamicAdapter);
        // Without a keyword nothing loads here, and the first search comes from onEventMainThread
        // instead.
        if (!CommonUtils.isEmpty(keyword)) {    //关键词不为空时加载搜索数据
            // refresh true clears old rows and loading true shows the dialog; only this first call
            // shows it.
            loadHomeList(true, keyword, true, pageNo);
            loadSearchAll(keyword);
        }
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void initListener() {
        userSession = AppPreferences.getInstance();
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                // Waits 1000 ms before acting.
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports all pages loaded, no request is made and pageNo
                        // is left unchanged.
                        if (dynamicAdapter.isAllLoaded()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            // The page is raised before the request; if it fails, onFailure lowers
                            // it back. Example: pageNo 2 becomes 3, page 3 fails, and pageNo
                            // returns to 2.
                            pageNo++;
                            loadHomeList(false, keyword, false, pageNo);
                        }

                        // Ends the footer animation right after starting the request, without
                        // waiting for its reply.
                        layout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restarts paging at page 1 without the loading dialog; the header is
                        // closed at once, not on reply.
                        pageNo = 1;
                        loadHomeList(true, keyword, false, pageNo);
                        layout.finishRefresh();
                    }
                }, 1000);
            }
        });

        dynamicAdapter.setOnItemClickListener(new SearchSynthesizeDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String articleId, String typeId) {
                Intent intent = new Intent(getContext(), ActivityCircleDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
            }
        });
        dynamicAdapter.setOnFavoriteClickListener(new SearchSynthesizeDynamicAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(View view, int position, String flag, String dynamicId) {
                // Not-logged-in users are sent to login and no request is made.
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                    return;
                }
                // flag is the row's current state, so the value sent is its opposite: "0" sends
                // "1" to favorite, anything else sends "0" to cancel.
                if (flag.equals("0")) {  //未收藏时，若点击则为收藏，调接口参数为1
                    favoriteDynamic(position, "1", dynamicId);
                } else {
                    favoriteDynamic(position, "0", dynamicId);
                }
            }
        });
        dynamicAdapter.setOnLikeClickListener(new SearchSynthesizeDynamicAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String flag, String dynamicId) {
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                    return;
                }
                if (flag.equals("0")) {  //未喜欢时，若点击则为喜欢，调接口参数为1
                    // Same toggle as favorites, with state opposite to the current flag; type is
                    // always "1" here.
                    likeDynamic(position, dynamicId, "1", "1");
                } else {
                    likeDynamic(position, dynamicId, "0", "1");
                }
            }
        });
        dynamicAdapter.setOnImageClickListener(new SearchSynthesizeDynamicAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> images) {
                // Turns the image URLs into LocalMedia entries for the preview helper, marked as
                // uncompressed JPEG.
                selectedMedia.clear();
                for (String image : images) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(image);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    selectedMedia.add(media);
                }
                // The preview always opens at index 0; the clicked position is not passed on.
                ImagePreviewHelper.create(getActivity()).previewImages(0, selectedMedia);
            }
        });
        dynamicAdapter.setOnVideoClickListener(new SearchSynthesizeDynamicAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int position, String videoPath, String content, String nickname, String headImage,
                          String cover, String updateTime, int seekTo) {
                // Passes the post's display fields and the adapter's seekTo value to the preview
                // screen; type is fixed to "2".
                Intent intent = new Intent(getContext(), ActivityCircleVideoPreview.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimg", headImage);
                intent.putExtra("content", content);
                intent.putExtra("updateTime", updateTime);
                intent.putExtra("cover", cover);
                intent.putExtra("type", "2");
                intent.putExtra("seekTo", seekTo);
                startActivity(intent);
                // Swaps the default activity transition for a fade.
                getActivity().overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
            }
        });
        dynamicAdapter.setOnCoterieClickListener(new SearchSynthesizeDynamicAdapter.OnCoterieClickListener() {
            @Override
            public void onCoterieClick(View view, int position, String coterieId, String typeId) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
            }
        });
        dynamicAdapter.setOnUserClickListener(new SearchSynthesizeDynamicAdapter.OnUserClickListener() {      //点击跳转个人详情
            @Override
            public void onUserClick(View view, String userId) {
                // The logged-in user's own id opens ActivityMineHomePage; any other id opens
                // ActivityUserHomePage.
                if (userId.equals(userSession.getUserId())) {   //判断点击是否自己，若是自己则打开用户主页
                    Intent intent = new Intent(getContext(), ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });
        dynamicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the last state from onScrollStateChanged so onScrolled can pass it on.
            int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                // State 0 is RecyclerView's idle state; only then is onScrollIdle called, with
                // 300.
                if (newState == 0) {
                    scrollController.onScrollIdle(300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollController.onScrolled(scrollState);
            }
        });

        personAdapter.setOnUserClickListener(new SearchSynthesizePersonAdapter.OnUserClickListener() {     //点击跳转个人详情
            @Override
            public void onItemClick(int position, String userId) {
                // Same own-versus-other rule as the dynamic list's user click.
                if (userId.equals(userSession.getUserId())) {   //判断点击是否自己，若是自己则打开用户主页
                    Intent intent = new Intent(getContext(), ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });

        circleAdapter.setJoinListener(new SearchSynthesizeCircleAdapter.JoinClickListener() {       //点击加入圈子
            @Override
            public void onJoinClick(int position, String coterieId, String joinState) {
                // joinState is the current state, so "0" sends "1" to join and anything else sends
                // "0" to leave; no login check is made here.
                if (joinState.equals("0")) {   //判断当前是否加入，若未加入，则点击加入
                    joinCoterie(position, "1", coterieId);
                } else {
                    joinCoterie(position, "0", coterieId);
                }
            }
        });

        circleAdapter.setCircleClickListener(new SearchSynthesizeCircleAdapter.CircleClickListener() {    //点击进入圈子主页
            @Override
            public void onCircleClick(int position, String coterieId) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The events are sticky, so they stay on the bus and reach sticky subscribers that
        // register later; onEventMainThread in this fragment ignores these three strings.
        switch (view.getId()) {
            case R.id.rl_search_synthesize_circle_layout:
                EventBus.getDefault().postSticky("切换到圈子");
                break;
            case R.id.rl_search_synthesize_person_layout:
                EventBus.getDefault().postSticky("切换到用户");
                break;
            case R.id.rl_search_synthesize_dynamic_layout:
                EventBus.getDefault().postSticky("切换到动态");
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 搜索动态列表
     */
    private void loadHomeList(final boolean refresh, String keyWord, boolean loading, final int pageNo) {
        // The dialog is only shown for the initial search; it is dismissed on every response or
        // on failure.
        if (loading) {
            LoadingDialog.show(getContext());
        }
        // The page number is sent as a string; the captured pageNo parameter hides the field of
        // the same name inside the callback.
        CircleApi.searchDynamic(keyWord, String.valueOf(pageNo), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit gives a null body for a non-2xx reply or an unreadable one, which leads
                // to the else branch below.
                CommHomeModel model = (CommHomeModel) response.body();
                if (model != null) {
                    LoadingDialog.dismiss();
                    // rescode 0 is success; any other value hides the list and shows the server's
                    // resmsg.
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            // Shows the list again in case an earlier failure hid it.
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (refresh) {
                                // Both the backing list and the adapter are cleared together,
                                // which keeps positions aligned. When resdata is empty with
                                // rescode 0, a refresh still clears the old rows, and
                                // visibility stays as it was.
                                commHomeList.clear();
                                dynamicAdapter.clearData();
                            }
                            // A load-more only appends, so page 2 rows follow page 1 in both the
                            // list and the adapter.
                            commHomeList.addAll(model.getResdata());
                            dynamicAdapter.addData(model.getResdata());
                        } else if (refresh) {
                            commHomeList.clear();
                            dynamicAdapter.clearData();
                        }
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.closeHeaderOrFooter();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    LoadingDialog.dismiss();
                    // Marks the refresh as failed and closes any open header or footer.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                LoadingDialog.dismiss();
                // On a network failure of a refresh the dynamic list is hidden; a failed load-more
                // keeps the list and steps the page counter back.
                if (refresh) {
                    refreshLayout.setVisibility(View.GONE);
                } else if (FragmentSearchSynthesize.this.pageNo == pageNo) {
                    FragmentSearchSynthesize.this.pageNo = pageNo - 1;
                }
            }
        });
    }

    /**
     * 搜索全部
     */
    private void loadSearchAll(String keyWord) {
        // This search has no paging and returns circles and users together; it runs again for each
        // new keyword.
        CircleApi.searchAll(keyWord, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body, like a failed call, leaves both sections unchanged.
                sendcommSearchAllModel model = (sendcommSearchAllModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // A section header is shown only when its list is non-empty; otherwise the
                        // header is hidden and the old rows are cleared. A non-zero rescode or a
                        // failed call leaves both sections as they were.
                        // coterieList is kept so that joinCoterie can update the entry at a
                        // clicked position.
                        coterieList.clear();
                        circleAdapter.clear();
                        if (model.getResdata().getCoterie() != null && model.getResdata().getCoterie().size() > 0) {
                            circleLayout.setVisibility(View.VISIBLE);
                            coterieList.addAll(model.getResdata().getCoterie());
                            circleAdapter.appendCircles(model.getResdata().getCoterie());
                        } else {
                            circleLayout.setVisibility(View.GONE);
                        }
                        if (model.getResdata().getUser() != null && model.getResdata().getUser().size() > 0) {
                            personLayout.setVisibility(View.VISIBLE);
                            // Replaces the shown users with this reply's list.
                            personAdapter.setUsers(model.getResdata().getUser());
                        } else {
                            personLayout.setVisibility(View.GONE);
                            personAdapter.clearUsers();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * 动态点赞，相互点击取消
     *
     * @param state     0:取消  1:喜欢
     */
    private void likeDynamic(final int position, String dynamicId, final String state, String type) {
        // On success the local row is changed rather than reloaded, so the list keeps its scroll
        // position.
        CircleApi.like(dynamicId, state, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // Code "0" is success; any other code only shows the server message and leaves
                    // the row unchanged.
                    if (msg.getCode().equals("0")) {
                        if (state.equals("0")) {
                            // The count is kept as a string, so it is parsed, stepped and turned
                            // back into a string. Example: "12" becomes "11" on cancel or "13" on
                            // like.
                            commHomeList.get(position).setIsUserLike("0");
                            commHomeList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(commHomeList.get(position).getUserLikeNum()) - 1));
                        } else {
                            commHomeList.get(position).setIsUserLike("1");
                            commHomeList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(commHomeList.get(position).getUserLikeNum()) + 1));
                        }
                        // Payload 0 goes to the adapter's partial rebind; favorites use 1 and
                        // circles use "payload".
                        dynamicAdapter.notifyItemChanged(position, 0);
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

    /**
     * 动态收藏，相互点击取消
     *
     * @param flag     0:取消  1:收藏
     */
    private void favoriteDynamic(final int position, final String flag, String articleId) {
        // Works like likeDynamic, but on the favorite flag and favorite count.
        CircleApi.favorite(articleId, flag, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (flag.equals("0")) {
                            commHomeList.get(position).setIsUserFavorite("0");
                            commHomeList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(commHomeList.get(position).getUserFavoriteNum()) - 1));
                        } else {
                            commHomeList.get(position).setIsUserFavorite("1");
                            // Example: a favorite count of "4" becomes "5" when flag is "1".
                            commHomeList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(commHomeList.get(position).getUserFavoriteNum()) + 1));
                        }
                        dynamicAdapter.notifyItemChanged(position, 1);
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

    /**
     * 加入圈子
     *
     * @param joinState 1:加入   0：取消
     */
    private void joinCoterie(final int position, final String joinState, String coterieId) {
        // Only the join flag is changed locally; no member count is updated.
        CircleApi.joinCoterie(coterieId, joinState, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (joinState.equals("0")) {
                            // position indexes coterieList, which loadSearchAll filled in the same
                            // order as circleAdapter.
                            coterieList.get(position).setIsJoin("0");
                        } else {
                            coterieList.get(position).setIsJoin("1");
                        }
                        circleAdapter.notifyItemChanged(position, "payload");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Of the four request methods, only this one shows a message on network failure.
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onItemActive(View playView, int position) {
        // Looks up the inline player in the newly active row and keeps it so onStop can release
        // it.
        coverVideoView = (DemoQSVideoView) playView.findViewById(R.id.iv_circle_cover_video);
        if (coverVideoView != null) {
            coverVideoView.play();
        }
    }

    @Override
    public void onItemVisible(View playView, int position) {
        // Fades the row in from transparent over 300 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(playView, "alpha", 0.0f, 1f);
        oa.setDuration(300);
        oa.start();
    }

    @Override
    public void onItemInactive(View playView, int position) {
        // Pauses the row's player if it has one.
        DemoQSVideoView current = (DemoQSVideoView) playView.findViewById(R.id.iv_circle_cover_video);
        if (current != null) {
            current.pause();
        }
        // Runs a 300 ms alpha animation from 1 to 1, so the row stays fully opaque.
        ObjectAnimator oa = ObjectAnimator.ofFloat(playView, "alpha", 1f, 1f);
        oa.setDuration(300);
        oa.start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String key) {
        // Every non-null String other than the three header events posted by onClick is taken as a
        // new keyword.
        if (key != null && !key.equals("切换到圈子") && !key.equals("切换到动态") && !key.equals("切换到用户")) {
            // Stored so that later refresh and load-more calls search the same keyword.
            keyword = key;
            loadSearchAll(key);
            // Reset before the request so the new search starts at page 1; refresh true replaces
            // the old rows, without the loading dialog.
            pageNo = 1;
            loadHomeList(true, key, false, pageNo);
            Log.i("qaz", "FragmentSearchSynthesize: " + key);
        }
    }
}
