/*
 * Lists the posts found for a search keyword and lets the user like, favorite and open them. The
 * keyword comes from ActivityCircleSearch when attached, and later from sticky String events.
 * loadDynamicList pages through CircleApi.searchDynamic: isHeader true replaces the rows, false
 * appends. Like and favorite taps call the API and, once the server confirms, change the flag and
 * count of the dynamicList entry at the tapped position. An AdapterCallback built on a
 * LinearVisibilityTracker is fed the scroll events and reports rows back through the
 * VideoPlayListener methods. Active rows start their inline DemoQSVideoView, and videoView keeps
 * the last one so onStop can release it.
 */
package com.torritor.qlj.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityCircleDetails;
import com.torritor.qlj.activity.circle.ActivityCircleSearch;
import com.torritor.qlj.activity.circle.ActivityCircleVideoPreview;
import com.torritor.qlj.activity.circle.ActivityCirclrHomePage;
import com.torritor.qlj.activity.circle.ActivityMineHomePage;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.SearchSynthesizeDynamicAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.callback.AdapterCallback;
import com.torritor.qlj.utils.callback.LinearVisibilityTracker;
import com.torritor.qlj.utils.callback.VideoPlayListener;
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
 * 功能：搜索动态
 */
public class FragmentSearchDynamic extends BaseFragment implements View.OnClickListener, VideoPlayListener {
    // 视频控件
    DemoQSVideoView videoView;
    RecyclerView recyclerView;

    private View rootView;
    private SearchSynthesizeDynamicAdapter adapter;
    private AppPreferences userManager;
    private SmartRefreshLayout refreshLayout;

    /**
     * Shared by the scroll listener and the adapter; it turns scroll events into onItemActive,
     * onItemVisible and onItemInactive calls on this fragment.
     */
    private AdapterCallback autoPlayHelper;
    private String searchKeyword;

    /**
     * Filled and cleared in the same steps as the adapter's data, so the pos passed to likeDynamic
     * and favoriteDynamic indexes the same post here.
     */
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * Page last requested, starting at 1; load-more raises it before requesting, while refresh and
     * a new keyword set it back to 1.
     */
    private int pageNum = 1;
    /**
     * Reused for image previews; cleared and refilled on each image tap.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to ActivityCircleSearch as host: any other activity throws
        // ClassCastException. The keyword read here drives the first load in initView.
        ActivityCircleSearch mactivity = (ActivityCircleSearch) activity;
        searchKeyword = mactivity.getKeyword();
        Log.i("qaz", "FragmentSearchDynamic: " + searchKeyword);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops a second registration on later resumes; because the subscriber is
        // sticky, a keyword posted earlier is delivered as soon as this runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("FragmentSearchDynamic");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentSearchDynamic");
    }

    @Override
    public void onStop() {
        // Besides pausing Glide, this releases the last player that onItemActive started, if there
        // is one.
        Glide.with(this).pauseRequests();
        if (videoView != null) {
            videoView.release();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Hands the destroyed fragment to the application's ref watcher so it is reported if
        // something still holds it.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater mInflater) {
        // Inflated only on the first call; on later calls the view is detached from its previous
        // parent, because a View with a parent cannot be added to another container.
        if (null == rootView) {
            rootView = mInflater.inflate(R.layout.fragment_user_dynamic, null);
        }
        ViewGroup group = (ViewGroup) rootView.getParent();
        if (null != group) {
            group.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        userManager = AppPreferences.getInstance();
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The tracker is given the layout manager set just above, so this must come after
        // setLayoutManager. The adapter receives the same helper.
        autoPlayHelper = new AdapterCallback(new LinearVisibilityTracker((LinearLayoutManager) recyclerView
                .getLayoutManager(), recyclerView),
                this);
        adapter = new SearchSynthesizeDynamicAdapter(getContext(), null, autoPlayHelper);
        recyclerView.setAdapter(adapter);

        // The first search runs only when the host supplied a non-empty keyword.
        if (!CommonUtils.isEmpty(searchKeyword)) {
            loadDynamicList(true, searchKeyword, true, pageNum);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initListener() {
        userManager = AppPreferences.getInstance();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The work waits 1000 ms, and finishLoadMore is called right after the request is
                // sent, not when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports everything loaded, nothing is requested and
                        // pageNum is unchanged; otherwise, for example, page 1 becomes 2 and is
                        // requested without the loading dialog.
                        if (adapter.isAllLoaded()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNum++;
                            loadDynamicList(false, searchKeyword, false, pageNum);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back to page 1 with isHeader true, so a successful reply replaces all
                        // rows.
                        pageNum = 1;
                        loadDynamicList(true, searchKeyword, false, pageNum);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // 跳转到动态详情
        adapter.setOnItemClickListener(new SearchSynthesizeDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String articleId, String typeId) {
                Intent intent = new Intent(getContext(), ActivityCircleDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
            }
        });

        // 点击收藏
        adapter.setOnFavoriteClickListener(new SearchSynthesizeDynamicAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(View v, int pos, String favoriteState, String articleId) {
                // A user who is not logged in is sent to login and no request is made.
                // favoriteState is the current state: "0" asks to favorite with "1", and any other
                // value asks to remove it with "0".
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                } else {
                    if (favoriteState.equals("0")) {
                        favoriteDynamic(pos, "1", articleId);
                    } else {
                        favoriteDynamic(pos, "0", articleId);
                    }
                }
            }
        });

        // 点击喜欢
        adapter.setOnLikeClickListener(new SearchSynthesizeDynamicAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View v, int pos, String likeState, String articleId) {
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                    return;
                } else {
                    // The same toggle as favorites; the type argument is "1" in both branches.
                    if (likeState.equals("0")) {
                        likeDynamic(pos, articleId, "1", "1");
                    } else {
                        likeDynamic(pos, articleId, "0", "1");
                    }
                }
            }
        });

        //点击九宫格图片放大预览
        adapter.setOnImageClickListener(new SearchSynthesizeDynamicAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(View v, int position, List<String> imgUrls) {
                // Each URL becomes a LocalMedia marked as an uncompressed JPEG, in grid order; the
                // preview opens at index 0.
                mediaList.clear();
                for (String imgPath : imgUrls) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imgPath);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    mediaList.add(media);
                }
                ImagePreviewHelper.create(getActivity())
                        .previewImages(0, mediaList);
            }
        });

        // 全屏视频
        adapter.setOnVideoClickListener(new SearchSynthesizeDynamicAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int pos, String videoPath, String content, String nickName, String headImg, String cover, String
                    userReleaseTime, int currentPosition) {
                // currentPosition from the inline player is sent as seekTo, and type is fixed to
                // "2"; the fade animations replace the default activity transition.
                Intent intent = new Intent(getContext(), ActivityCircleVideoPreview.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("nickname", nickName);
                intent.putExtra("headimg", headImg);
                intent.putExtra("content", content);
                intent.putExtra("updateTime", userReleaseTime);
                intent.putExtra("cover", cover);
                intent.putExtra("type", "2");
                intent.putExtra("seekTo", currentPosition);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
            }
        });

        // 圈子点击
        adapter.setOnCoterieClickListener(new SearchSynthesizeDynamicAdapter.OnCoterieClickListener() {
            @Override
            public void onCoterieClick(View itemView, int pos, String coteriId, String typeId) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coteriId);
                startActivity(intent);
            }
        });

        adapter.setOnUserClickListener(new SearchSynthesizeDynamicAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(View v, String userId) {
                // The user's own id opens the personal home page, and any other id opens the
                // public user page.
                if (userId.equals(userManager.getUserId())) {
                    // 进入自己主页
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

        // 滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Keeps the last reported scroll state, because onScrolled does not receive it.
            int scrollState = 0;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the helper is told with an argument of 300; while
                    // scrolling, each onScrolled passes on the current state.
                    autoPlayHelper.onScrollIdle(300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                autoPlayHelper.onScrolled(scrollState);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 综合搜索动态列表
     */
    private void loadDynamicList(final boolean isHeader, String headKeyword, boolean showLoadingDialog, int pageNum) {
        // Only the first load and keyword changes pass true here; refresh and load-more use the
        // refresh layout's indicator instead.
        if (showLoadingDialog) {
            LoadingDialog.show(getContext());
        }
        // This pageNum parameter shadows the field. The field is stepped back only when a
        // load-more gets no data.
        CircleApi.searchDynamic(headKeyword, String.valueOf(pageNum), new Callback<CommHomeModel>() {
            @Override
            public void onResponse(Call<CommHomeModel> call, Response<CommHomeModel> response) {
                // A null body, as Retrofit gives for a non-2xx status, counts as a failure: if
                // page 4 was asked for, the field drops back to 3, so the next load-more asks for
                // 4 again.
                CommHomeModel commDynamicModel = response.body();
                if (null == commDynamicModel) {
                    LoadingDialog.dismiss();
                    if (!isHeader) {
                        FragmentSearchDynamic.this.pageNum--;
                    }
                    refreshLayout.finishRefresh(false);
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }
                LoadingDialog.dismiss();
                if (commDynamicModel.getRescode() == 0) {
                    // Rows are cleared only after the server answers with rescode 0, so a failed
                    // refresh keeps the old rows. An empty first page leaves the list empty.
                    if (isHeader) {
                        dynamicList.clear();
                        adapter.clearData();
                    }
                    // A page with rows makes the list visible again if an earlier error hid it; an
                    // empty page adds nothing.
                    if (commDynamicModel.getResdata() != null && commDynamicModel.getResdata().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        dynamicList.addAll(commDynamicModel.getResdata());
                        adapter.addData(commDynamicModel.getResdata());
                    }
                } else {
                    // A non-zero rescode hides the list and shows the server's message, leaving
                    // pageNum as it was.
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout.closeHeaderOrFooter();
                    CommonUtils.showToast(commDynamicModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<CommHomeModel> call, Throwable throwable) {
                LoadingDialog.dismiss();
                // A failed load-more leaves the current rows on screen; a failed first load or
                // refresh hides the list.
                if (!isHeader) {
                    FragmentSearchDynamic.this.pageNum--;
                    return;
                }
                refreshLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 圈子点赞喜欢
     */
    private void likeDynamic(final int pos, String articleId, final String likeState, String type) {
        // likeState is the requested new state. On code "0" the row is changed locally, without
        // reloading: a count of "12" becomes "13" after a like and "11" after an unlike.
        CircleApi.like(articleId, likeState, type, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        if (likeState.equals("0")) {
                            // 0 取消点赞 1:点赞
                            dynamicList.get(pos).setIsUserLike("0");
                            dynamicList.get(pos).setUserLikeNum((Integer.parseInt(dynamicList.get(pos).getUserLikeNum()) - 1) + "");
                        } else {
                            dynamicList.get(pos).setIsUserLike("1");
                            dynamicList.get(pos).setUserLikeNum((Integer.parseInt(dynamicList.get(pos).getUserLikeNum()) + 1) + "");
                        }
                        // Like changes use payload 0 and favorite changes use payload 1, so a
                        // payload-aware bind can tell the two apart.
                        adapter.notifyItemChanged(pos, 0);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {

            }
        });
    }

    /**
     * 圈子收藏
     */
    private void favoriteDynamic(final int pos, final String favoriteState, String articleId) {
        // favoriteState is the requested new state. On code "0" the flag and count change locally:
        // a count of "5" becomes "6" after favoriting and "4" after removing it.
        CircleApi.favorite(articleId, favoriteState, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        if (favoriteState.equals("0")) {
                            // 0 取消收藏 1:收藏
                            dynamicList.get(pos).setIsUserFavorite("0");
                            dynamicList.get(pos).setUserFavoriteNum((Integer.parseInt(dynamicList.get(pos).getUserFavoriteNum()) - 1) + "");
                        } else {
                            dynamicList.get(pos).setIsUserFavorite("1");
                            dynamicList.get(pos).setUserFavoriteNum((Integer.parseInt(dynamicList.get(pos).getUserFavoriteNum()) + 1) + "");
                        }
                        adapter.notifyItemChanged(pos, 1);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {

            }
        });
    }

    @Override
    public void onItemActive(final View view, int position) {
        // Stores the active row's player so onStop can release it; a row without this view leaves
        // the field null and plays nothing.
        videoView = (DemoQSVideoView) view.findViewById(R.id.iv_circle_cover_video);
        if (videoView != null) {
            videoView.play();
        }
    }

    @Override
    public void onItemVisible(View view, int position) {
        // Fades the row in from transparent to opaque over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onItemInactive(View view, int position) {
        // Pauses this row's player if it has one; the alpha animation runs from 1 to 1, so the row
        // stays fully opaque.
        DemoQSVideoView coverVideo = (DemoQSVideoView) view.findViewById(R.id.iv_circle_cover_video);
        if (coverVideo != null) {
            coverVideo.pause();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        animator.setDuration(300);
        animator.start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String keyword) {
        if (null != keyword) {
            // The three tab-switch strings share this String channel and are ignored; any other
            // non-null string becomes the keyword and reloads from page 1 with the loading dialog.
            if (!keyword.equals("切换到圈子") && !keyword.equals("切换到动态") && !keyword.equals("切换到用户")) {
                searchKeyword = keyword;
                pageNum = 1;
                loadDynamicList(true, keyword, true, pageNum);
            }
            Log.i("qaz", "FragmentSearchDynamic: " + keyword);
        }
    }
}
