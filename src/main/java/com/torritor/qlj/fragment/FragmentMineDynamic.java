/*
 * Shows the user's own posts in a vertical pull-to-refresh list, fetched page by page with
 * CircleApi.getUserDynamics. Handlers cover likes, favorites, image preview, video preview and
 * opening a post's details. Each loaded post is kept both in the adapter and in dynamicList; the
 * like and favorite handlers update dynamicList by row position, then ask the adapter to redraw
 * that row. Video auto-play runs through an AdapterCallback wrapped around a
 * LinearVisibilityTracker: the scroll listener feeds it scroll events, and it calls back
 * onItemActive, onItemVisible and onItemInactive, which play, fade in or pause a row's
 * DemoQSVideoView. The page field follows the same rules as in the space list.
 */
package com.torritor.qlj.fragment;

import retrofit2.Call;
import retrofit2.Callback;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityCircleDetails;
import com.torritor.qlj.activity.circle.ActivityCircleVideoPreview;
import com.torritor.qlj.adapter.UserDynamicListAdapter;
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

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;

/**
 * 我的动态
 */
public class FragmentMineDynamic extends BaseFragment implements View.OnClickListener,VideoPlayListener {

    private View rootView;
    private LoadingDialog loadingDialog;
    private SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;//动态列表recyclerview
    private String keyword;
    private UserDynamicListAdapter adapter;
    /**
     * Holds the same posts, in the same order, as the adapter. Refresh clears both and every page
     * is appended to both, so a row position also indexes this list in toggleLike and
     * toggleFavorite.
     */
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    /**
     * Checked for login before any like or favorite request is sent.
     */
    private AppPreferences userManager;//用户管理类

    /**
     * Reused buffer for the image preview; it is cleared and refilled on every image click.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Created in initView with this fragment as its item listener, then handed to the adapter and
     * driven by the scroll listener.
     */
    private AdapterCallback videoAutoPlayer;
    /**
     * Next page number to request, starting at 1; load-more increments it, refresh resets it,
     * failure steps it back.
     */
    private int page = 1;

    @Override
    public void initData() {

        userManager=AppPreferences.getInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentUserDynamic");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserDynamic");
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        // videoView is the row most recently made active; releasing it stops its playback when the
        // fragment leaves the screen.
        if (null != videoView) {
            videoView.release();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        if (null == rootView) {

            rootView = inflater.inflate(R.layout.fragment_user_dynamic, null);

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
        @Override
        public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);

        LinearLayoutManager linearLayoutManagerResume = new LinearLayoutManager(getContext());
        linearLayoutManagerResume.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerResume);

            // Must be built after the layout manager is set, since the tracker receives the
            // recycler's layout manager through a cast to LinearLayoutManager.
            videoAutoPlayer = new AdapterCallback(new LinearVisibilityTracker((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView), FragmentMineDynamic.this);

        // The adapter starts empty and is given the auto-play callback.
        adapter =new UserDynamicListAdapter(getContext(),null,videoAutoPlayer);
        recyclerView.setAdapter(adapter);
            // First load: clears old items once data arrives and shows the loading dialog.
            loadDynamics(true, true, page);
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * 设置监听
     */
    @Override
    public void initListener() {

        userManager=AppPreferences.getInstance();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the space list, the end-of-data check asks the adapter's
                        // isNoMoreData.
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            page++;
                            // Incremented before the request; a failure in loadDynamics steps it
                            // back.
                            loadDynamics(false, false, page);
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
                        // Refresh restarts from page 1 without the loading dialog.
                        page = 1;
                        loadDynamics(true, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        adapter.setMoreClickListener(new UserDynamicListAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, String articleId, String typeId,String coterieId) {
                Intent intent =new Intent(getContext(),ActivityCircleDetails.class);
                intent.putExtra("articleId",articleId);
                intent.putExtra("typeId",typeId);
                startActivity(intent);
            }
        });
        adapter.setFavoriteClickListener(new UserDynamicListAdapter.FavoriteClickListener() {
            @Override
            public void onFavoriteClick(View view, int position, String isFavorite, String articleId) {
                // A user who is not logged in is sent to login, and no request is made.
                if(!userManager.isLoginSuccess()){
                    CommonUtils.toLogin(getContext());
                }else{
                    // Requests the opposite of the current state: "0" (not favorited) sends "1",
                    // and any other value sends "0".
                    if (isFavorite.equals("0")) {
                        toggleFavorite(position,"1",articleId);
                    } else {
                        toggleFavorite(position,"0",articleId);
                    }
                }

            }
        });
        adapter.setLikeClickListener(new UserDynamicListAdapter.LikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isLiked, String articleId) {
                if(!userManager.isLoginSuccess()){
                    CommonUtils.toLogin(getContext());
                }else{
                    if (isLiked.equals("0")) {
                        // Arguments are position, articleId, the new status and a fixed "1" passed
                        // as cirRoundType. A current value of "0" means not liked, so "1" is sent.
                        toggleLike(position,articleId,"1","1");
                    } else {
                        toggleLike(position,articleId,"0","1");
                    }
                }

            }
        });
        adapter.setImageClickListener(new UserDynamicListAdapter.ImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> images) {

                selectedMedia.clear();

                // Each URL becomes an uncompressed JPEG LocalMedia. previewImages is always given
                // index 0, whichever image was tapped.
                for (String image : images) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(image);
                    localMedia.setPictureType("image/jpeg");
                    localMedia.setCompressed(false);
                    selectedMedia.add(localMedia);
                }
                ImagePreviewHelper.create(getActivity()).previewImages(0, selectedMedia);
            }
        });

        adapter.setVideoPlayListener(new UserDynamicListAdapter.VideoPlayListener() {
            @Override
            public void onVideoPlay(int position, String path, String content, String nickname, String headimg, String cover, String updateTime, int seekTo) {
                // Passes everything the preview screen needs, including seekTo as received from
                // the adapter and the fixed type "2".
                Intent intent = new Intent(getContext(),ActivityCircleVideoPreview.class);
                intent.putExtra("video_path",path);
                intent.putExtra("nickname",nickname);
                intent.putExtra("headimg",headimg);
                intent.putExtra("content",content);
                intent.putExtra("updateTime",updateTime);
                intent.putExtra("cover",cover);
                intent.putExtra("type","2");
                intent.putExtra("seekTo",seekTo);
                startActivity(intent);
                // Replaces the default activity transition with the fading animations.
                getActivity().overridePendingTransition(R.anim.fading_in,R.anim.fading_out);
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last state seen by onScrollStateChanged, forwarded to the auto-player on every
            // scroll step.
            int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;

                // 停止滚动后延时处理可见条目的视频
                if (newState == 0) {
                    // 0 equals RecyclerView.SCROLL_STATE_IDLE, so this runs only once scrolling
                    // has fully stopped, including after a fling settles.
                    videoAutoPlayer.onScrollIdle(300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the last recorded scroll state is passed on; dx and dy are ignored.
                videoAutoPlayer.onScrolled(scrollState);
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 加载动态信息列表
     */
    private void loadDynamics(final boolean isRefresh, boolean isResume, final int page) {
        // Only the initial load from initView shows the blocking dialog.
        if (isResume) {
            LoadingDialog.show(getContext());
        }
            CircleApi.getUserDynamics(String.valueOf(page),new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) {
                        CommHomeModel model = (CommHomeModel) response.body();
                        if (model != null) {
                            LoadingDialog.dismiss();
                            if (model.getRescode() == 0) {
                                if (model.getResdata() != null && model.getResdata().size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    // Both lists are cleared only when a non-empty page has
                                    // arrived, so a failed or empty refresh keeps the old posts.
                                    if (isRefresh) {
                                        dynamicList.clear();
                                        adapter.clear();
                                    }
                                    // Appended to both lists from the same data, so row positions
                                    // stay aligned with dynamicList.
                                    dynamicList.addAll(model.getResdata());
                                    adapter.addItems(model.getResdata());
                                }
                            } else {
                                // A non-zero rescode hides the list and shows the server's
                                // message.
                                refreshLayout.setVisibility(View.GONE);
                                refreshLayout.closeHeaderOrFooter();
                                CommonUtils.showToast(model.getResmsg());
                            }
                        } else {
                            // An empty response body dismisses the dialog and ends the refresh
                            // animation as failed; page stays at the requested number here.
                            LoadingDialog.dismiss();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.closeHeaderOrFooter();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        LoadingDialog.dismiss();
                        if (!isRefresh) {
                            // Steps back from the requested page: a failed page 4 leaves page at
                            // 3, so the next load-more asks for 4 again.
                            FragmentMineDynamic.this.page = page - 1;
                        }
                        // The list is hidden only if no post has been loaded yet.
                        if (dynamicList.isEmpty()) {
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
        );

    }

    /**
     * 点赞/取消 接口
     *
     * @param status
     * @param articleId
     */
    private void toggleLike(final int position, String articleId, final String status,String cirRoundType) {

        // status is the new like state. On success the local count is adjusted instead of being
        // fetched again.
        CircleApi.like( articleId, status,cirRoundType,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // Code "0" means success; any other code shows the server message and leaves
                    // the row unchanged.
                    if (msg.getCode().equals("0")) {
                        if (status.equals("0")) {
                            dynamicList.get(position).setIsUserLike("0");
                            // The like count is stored as a string, so it is parsed, changed by
                            // one and stored back. For example, "5" becomes "4" on unlike or "6"
                            // on like.
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                        } else {
                            dynamicList.get(position).setIsUserLike("1");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                        }
                        // Payload 0 marks this as a like change and toggleFavorite uses 1, so the
                        // adapter can tell the two apart when it rebinds the row.
                        adapter.notifyItemChanged(position, 0);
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
     * 收藏动态接口
     *
     * @param status
     * @param articleId
     */
    private void toggleFavorite(final int position, final String status, String articleId) {
         // Works like toggleLike, but for the favorite state and count.
         CircleApi.favorite(articleId,status,new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) {

                        Msg msg = (Msg) response.body();
                        if (msg != null) {
                            // Code "0" means success; any other code only shows the server
                            // message.
                            if (msg.getCode().equals("0")) {
                                if (status.equals("0")) {
                                    dynamicList.get(position).setIsUserFavorite("0");
                                    dynamicList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserFavoriteNum()) - 1));

                                } else {
                                    dynamicList.get(position).setIsUserFavorite("1");
                                    // For example, a count of "2" becomes "3" when favoriting.
                                    dynamicList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserFavoriteNum()) + 1));
                                }
                                // Payload 1 marks the rebind as a favorite change.
                                adapter.notifyItemChanged(position, 1);

                            } else {
                                CommonUtils.showToast(msg.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                }
        );

    }
    /**
     * The video in the row last reported active, kept so onStop can release it.
     */
    DemoQSVideoView videoView;

    @Override
    public void onItemActive(View view, int position) {
        // Looks up the row's video view; rows without one give null and nothing is played.
        videoView = (DemoQSVideoView) view.findViewById(R.id.iv_circle_cover_video);

        if (null != videoView) {
            videoView.play();
        }
    }

    @Override
    public void onItemVisible(View view, int position) {
        // Fades the row in from fully transparent over 300 ms each time it is reported visible.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alpha.setDuration(300);
        alpha.start();
    }

    @Override
    public void onItemInactive(View view, int position) {
        // Pauses the row's video if it has one. The alpha animation that follows runs from 1 to 1,
        // so the row ends fully opaque.
        DemoQSVideoView coverVideo = (DemoQSVideoView) view.findViewById(R.id.iv_circle_cover_video);
        if (null != coverVideo) {
            coverVideo.pause();
        }


        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        alpha.setDuration(300);
        alpha.start();
    }
}
