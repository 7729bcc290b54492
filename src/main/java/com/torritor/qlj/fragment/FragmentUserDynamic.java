/*
 * Shows one profile user's posts in a paged list with pull-to-refresh and load-more, and plays
 * inline video for whichever row the scroll tracker marks active. onAttach reads the user id from
 * the hosting activity; initView builds the list and fetches page 1 when that id is not empty, and
 * the listeners set up in initListener later refetch through loadDynamics. Rows from the server go
 * into both dynamicList and the adapter, so an adapter position also indexes dynamicList. Like and
 * favorite taps call the server, and on success they patch the matching dynamicList row and redraw
 * only that item.
 */
package com.torritor.qlj.fragment;

import retrofit2.Call;
import retrofit2.Callback;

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
import com.torritor.qlj.activity.circle.ActivityCircleVideoPreview;
import com.torritor.qlj.activity.circle.ActivityCirclrHomePage;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;

/**
 * Implementing VideoPlayListener lets the AdapterCallback built in initView report rows becoming
 * active, visible or inactive back to this fragment.
 */
public class FragmentUserDynamic extends BaseFragment implements View.OnClickListener, VideoPlayListener {
    /**
     * Inflated once and cached, so later createView calls return the same view tree.
     */
    private View rootView;
    private AppPreferences loginManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Kept in step with the adapter's rows: both are cleared together on a refresh that returns
     * data, and both receive the same rows. toggleLike and toggleFavorite index into it with
     * adapter positions.
     */
    private List<CommHomeModel.ResdataBean> dynamicList = new ArrayList<>();
    private UserDynamicListAdapter adapter;
    private LoadingDialog loadingDialog;
    RecyclerView recyclerView;
    /**
     * It is rolled back by one when a load-more request fails, so the failed page is requested
     * again next time.
     */
    private int page = 1;//当前页码
    private AdapterCallback videoPlayHelper;
    /**
     * Holds the last player started by onItemActive, so onStop can release it.
     */
    DemoQSVideoView videoView;
    /**
     * Set from the host activity in onAttach. When it is empty, initView skips the first load.
     */
    private String userId;

    //查看大图的图片列表
    private List<LocalMedia> selectedMedia = new ArrayList<>();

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
        // Pausing image loads and releasing the active player stops background work and playback
        // once the fragment is no longer visible.
        Glide.with(this).pauseRequests();
        if (videoView != null) {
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
        // Reusing the cached view means it may still be attached to an earlier container. A view
        // that has a parent can't be added again (Android throws IllegalStateException), so it is
        // detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_dynamic, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    //进行自己的初始化逻辑
    @Override
    public void initData() {
        //获取单例存储和获取用户信息

        loginManager = AppPreferences.getInstance();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();


    }

    //初始化View
    @Override
    public void initView() {
        // Needs rootView, so createView must have run before this.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        //设置格式
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The tracker watches the layout manager's visible rows, and the AdapterCallback passes
        // its active, visible and inactive events to this fragment's VideoPlayListener methods.
        videoPlayHelper = new AdapterCallback(new LinearVisibilityTracker((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView), this);
        // Starts with no data; rows arrive later through addItems in loadDynamics.
        adapter = new UserDynamicListAdapter(getContext(), null, videoPlayHelper);
        recyclerView.setAdapter(adapter);
        //加载数据
        if (!CommonUtils.isEmpty(userId)) {//用户ID不为空
            // First load: isRefresh true replaces any rows, isLoading true shows the loading
            // dialog, and page is still 1.
            loadDynamics(true, userId, true, page);
        }

    }

    //监听事件捕获
    @Override
    public void initListener() {
        loginManager = AppPreferences.getInstance();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The request starts after a 1000 ms delay. finishLoadMore runs as soon as the
                // request is sent, not when it returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports no more data, page is not advanced and no
                        // request is made.
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            // page holds the last page loaded, so load-more asks for the next
                            // one. A pull-to-refresh sets it back to 1.
                            page++;
                            loadDynamics(false, userId, false, page);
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
                        // A refresh always restarts from page 1 and shows no loading dialog.
                        // finishRefresh runs right after the request is sent.
                        page = 1;
                        loadDynamics(true, userId, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        //查看动态详情
        adapter.setMoreClickListener(new UserDynamicListAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, String articleId, String typeId, String userId) {
                // Opening the post details also finishes the host activity, which takes the
                // profile page off the back stack.
                Intent intent = new Intent(getContext(), ActivityCircleDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                getActivity().finish();
            }
        });
        //添加收藏
        adapter.setFavoriteClickListener(new UserDynamicListAdapter.FavoriteClickListener() {
            @Override
            public void onFavoriteClick(View view, int position, String isUserFavorite, String articleId) {
                // Logged-out users are sent to login. Otherwise the requested state is the flip of
                // the current one: for example, isUserFavorite "1" sends "0".
                if (!loginManager.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                } else {
                    if (isUserFavorite.equals("0")) {
                        toggleFavorite(position, "1", articleId);
                    } else {
                        toggleFavorite(position, "0", articleId);
                    }
                }
            }
        });
        //赞一下
        adapter.setLikeClickListener(new UserDynamicListAdapter.LikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isUserLike, String articleId) {
                if (!loginManager.isLoginSuccess()) {
                    CommonUtils.toLogin(getContext());
                } else {
                    // The third argument is the new like state, and the fourth (typeId) is always
                    // "1" from this screen.
                    if (isUserLike.equals("0")) {
                        //没有赞
                        toggleLike(position, articleId, "1", "1");
                    } else {
                        //已经赞，取消赞
                        toggleLike(position, articleId, "0", "1");
                    }
                }
            }
        });
        //查看大图
        adapter.setImageClickListener(new UserDynamicListAdapter.ImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> imgPath) {
                // The shared media list is rebuilt on every tap, and the preview always opens at
                // the first image, whichever one was tapped.
                selectedMedia.clear();
                for (String file : imgPath) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(file);
                    media.setPictureType("image/jpeg");
                    media.setCompressed(false);
                    selectedMedia.add(media);
                }
                ImagePreviewHelper.create(getActivity()).previewImages(0, selectedMedia);
            }
        });

        adapter.setVideoPlayListener(new UserDynamicListAdapter.VideoPlayListener() {
            @Override
            public void onVideoPlay(int position, String videoPath, String content, String nickname, String headImage, String cover, String updateTime, int seekTo) {
                // The playback position seekTo is passed along with the post's display fields to
                // the full-screen preview, which opens with a fade animation.
                Intent intent = new Intent(getContext(), ActivityCircleVideoPreview.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimg", headImage);
                intent.putExtra("content", content);
                intent.putExtra("updateTime", updateTime);
                intent.putExtra("type", "2");//2为视频
                intent.putExtra("cover", cover);
                intent.putExtra("seekTo", seekTo);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
            }
        });
        adapter.setCoterieClickListener(new UserDynamicListAdapter.CoterieClickListener() {
            @Override
            public void onCoterieClick(View view, int position, String coterieId, String latitude) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
                getActivity().finish();
            }
        });
        //滚动时更新列表中视频的播放状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the last scroll state so onScrolled can hand it to the helper. When
            // scrolling settles, onScrollIdle is called with 300.
            int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    videoPlayHelper.onScrollIdle(300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                videoPlayHelper.onScrolled(scrollState);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * isRefresh makes new rows replace the old ones instead of being appended, isLoading shows the
     * blocking dialog, and page is sent to the server as a string.
     */
    private void loadDynamics(final boolean isRefresh, String userId, final boolean isLoading, int page) {
        if (isLoading) {
            LoadingDialog.show(getContext());
        }
        CircleApi.getUserDynamics(userId, String.valueOf(page), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit returns a null body for unsuccessful HTTP responses; that case takes
                // the outer else branch.
                CommHomeModel homeList = (CommHomeModel) response.body();
                if (homeList != null) {
                    LoadingDialog.dismiss();
                    if (homeList.getRescode() == 0) {
                        // An empty page with code 0 changes nothing: the rows stay, and page keeps
                        // the value it was given.
                        if (homeList.getResdata() != null && homeList.getResdata().size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                // Old rows are cleared only once new rows have arrived, so a
                                // refresh that returns nothing leaves the list as it was.
                                dynamicList.clear();
                                adapter.clear();
                            }
                            dynamicList.addAll(homeList.getResdata());
                            adapter.addItems(homeList.getResdata());
                        }
                    } else {
                        // The list is hidden when the server returns a nonzero code, or when the
                        // request fails while no rows are shown.
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.closeHeaderOrFooter();
                        CommonUtils.showToast(homeList.getResmsg());
                        // For example, a load-more that moved page from 2 to 3 and then got an
                        // error code puts page back to 2, so the next load-more asks for 3 again.
                        if (!isRefresh) FragmentUserDynamic.this.page--;
                    }
                } else {
                    LoadingDialog.dismiss();
                    if (!isRefresh) FragmentUserDynamic.this.page--;
                    // finishRefresh(false) ends any running refresh animation and marks it as
                    // failed.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
                if (!isRefresh) FragmentUserDynamic.this.page--;
                // A network failure hides the list only when no rows are shown, so rows that were
                // already loaded stay visible.
                if (dynamicList.isEmpty()) refreshLayout.setVisibility(View.GONE);
            }
        });
    }

    private void toggleLike(final int position, String articleId, final String leixing, String typeId) {
        CircleApi.like(articleId, leixing, typeId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // Code "0" means success. The count is kept as a string, so it is parsed,
                    // adjusted and stored back: "4" becomes "5" on like and "3" on unlike. A count
                    // that isn't a number makes Integer.parseInt throw NumberFormatException.
                    if (msg.getCode().equals("0")) {
                        if (leixing.equals("0")) {
                            dynamicList.get(position).setIsUserLike("0");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) - 1));
                        } else {
                            dynamicList.get(position).setIsUserLike("1");
                            dynamicList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserLikeNum()) + 1));
                        }
                        // Passing a payload lets the adapter rebind only part of the row; like
                        // uses payload 0 and favorite uses 1.
                        adapter.notifyItemChanged(position, 0);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            // On failure the row is left unchanged and nothing is shown to the user.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * isFavorite is the state being requested, not the current one, and on success it is written
     * into the row as it is.
     */
    private void toggleFavorite(final int position, final String isFavorite, String articleId) {
        CircleApi.favorite(articleId, isFavorite, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (isFavorite.equals("0")) {
                            dynamicList.get(position).setIsUserFavorite("0");
                            // Same string-count handling as toggleLike: "2" becomes "1" when a
                            // favorite is removed.
                            dynamicList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserFavoriteNum()) - 1));
                        } else {
                            dynamicList.get(position).setIsUserFavorite("1");

                            dynamicList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dynamicList.get(position).getUserFavoriteNum()) + 1));
                        }
                        adapter.notifyItemChanged(position, 1);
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
     * The player is stored in the field, not a local variable, so onStop can release the one that
     * is playing.
     */
    @Override
    public void onItemActive(View itemView, int position) {
        //视频播放
        videoView = (DemoQSVideoView) itemView.findViewById(R.id.iv_circle_cover_video);
        if (videoView != null) {
            videoView.play();
        }

    }

    @Override
    public void onItemVisible(View itemView, int position) {
        // Fades the row in over 300 ms each time it becomes visible.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f);
        alpha.setDuration(300);
        alpha.start();
    }

    @Override
    public void onItemInactive(View itemView, int position) {
        DemoQSVideoView videoView = (DemoQSVideoView) itemView.findViewById(R.id.iv_circle_cover_video);
        if (videoView != null) {
            videoView.pause();
        }
        // Animating alpha from 1 to 1 leaves an inactive row fully opaque.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 1f);
        alpha.setDuration(300);
        alpha.start();
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an ActivityUserHomePage; any other activity causes a
        // ClassCastException.
        userId=((ActivityUserHomePage) activity).getProfileUserId();
        Log.i("qaz", "FragmentUserDynamic: "+userId);

    }
}
