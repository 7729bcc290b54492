/*
 * Lists the circles found for a search keyword and lets the user join or leave each one. The
 * keyword comes from the ActivityCircleSearch host when attached, and later from sticky String
 * events on EventBus. loadCircleList requests one page through CircleApi.searchCircle. With
 * isHeader true it replaces the rows; otherwise it appends them. Pull-to-refresh resets the shared
 * pageNum to 1, load-more increments it, and a new keyword resets it. Join taps go through
 * toggleJoinCircle, which updates the matching circleList row only after the server confirms.
 */
package com.torritor.qlj.fragment;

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
import com.torritor.qlj.activity.circle.ActivityCircleSearch;
import com.torritor.qlj.activity.circle.ActivityCirclrHomePage;
import com.torritor.qlj.adapter.SearchCircleAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendCommFindCoterieModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;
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

/**
 * 功能：搜索圈子
 */
public class FragmentSearchCircle extends BaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;

    /**
     * Kept across createView calls so the layout is inflated once and reused.
     */
    private View rootView;
    private SearchCircleAdapter adapter;

    private AppPreferences userManager;
    private String searchKeyword;
    private SmartRefreshLayout refreshLayout;

    /**
     * Filled and cleared in the same steps as the adapter's data, so a position reported by the
     * adapter is used directly as an index here.
     */
    private List<sendCommFindCoterieModel.ResdataBean> circleList = new ArrayList<>();
    /**
     * Page last requested, starting at 1; load-more raises it before requesting, while refresh and
     * a new keyword set it back to 1.
     */
    private int pageNum = 1;
    private List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to ActivityCircleSearch: attaching it to any other activity
        // throws ClassCastException. The keyword read here drives the first load in initView.
        ActivityCircleSearch mactivity = (ActivityCircleSearch) activity;
        searchKeyword = mactivity.getKeyword();
        Log.i("qaz", "FragmentSearchCircle: " + searchKeyword);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops repeated resumes from registering twice; because the subscriber is
        // sticky, a keyword posted before registration is delivered as soon as this runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("FragmentSearchCircle");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentSearchCircle");
    }

    @Override
    public void onStop() {
        // Pauses Glide loads bound to this fragment while it is stopped.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means keyword events still reach the fragment while it is paused
        // or stopped.
        EventBus.getDefault().unregister(this);
        // Hands the destroyed fragment to the application's ref watcher so it is reported if
        // something still holds it.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater mInflater) {
        // Inflated only on the first call; on later calls the same view is first detached from its
        // old parent, since a View that still has a parent cannot be added to another container.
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
        // The adapter starts empty; rows arrive through addData in loadCircleList.
        adapter = new SearchCircleAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // The first search runs only when the host supplied a non-empty keyword; otherwise the
        // list waits for a keyword event.
        if (!CommonUtils.isEmpty(searchKeyword)) {
            loadCircleList(true, searchKeyword, true, pageNum);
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
                        // When the adapter reports everything loaded, no request is made and
                        // pageNum is unchanged; otherwise, for example, page 2 becomes 3 and is
                        // requested without the loading dialog.
                        if (adapter.isAllLoaded()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNum++;
                            loadCircleList(false, searchKeyword, false, pageNum);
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
                        // current rows.
                        pageNum = 1;
                        loadCircleList(true, searchKeyword, false, pageNum);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // 加入/退出圈子
        adapter.setOnJoinClickListener(new SearchCircleAdapter.OnJoinClickListener() {
            @Override
            public void onJoinClick(int pos, String coterieId, String joinState) {
                // joinState is the row's current state: "0" asks to join with "1", and any other
                // value asks to leave with "0".
                if (joinState.equals("0")) {
                    toggleJoinCircle(pos, "1", coterieId);
                } else {
                    toggleJoinCircle(pos, "0", coterieId);
                }
            }
        });

        // item
        adapter.setOnItemClickListener(new SearchCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String coterieId) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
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
     * 圈子列表
     */
    private void loadCircleList(final boolean isHeader, String headKeyword, boolean showLoadingDialog,
                                int pageNum) {
        // Only the first load and keyword changes pass true here; refresh and load-more rely on
        // the refresh layout's own indicator.
        if (showLoadingDialog) {
            LoadingDialog.show(getContext());
        }
        // This pageNum parameter shadows the field. The field is stepped back only when a
        // load-more gets no data.
        CircleApi.searchCircle(headKeyword, String.valueOf(pageNum), new Callback<sendCommFindCoterieModel>() {
            @Override
            public void onResponse(Call<sendCommFindCoterieModel> call, Response<sendCommFindCoterieModel> response) {
                // A null body, as Retrofit gives for a non-2xx status, counts as a failure: if
                // page 3 was asked for, the field drops back to 2, so the next load-more asks for
                // 3 again.
                sendCommFindCoterieModel circleModel = response.body();
                if (null == circleModel) {
                    LoadingDialog.dismiss();
                    if (!isHeader) {
                        FragmentSearchCircle.this.pageNum--;
                    }
                    refreshLayout.finishRefresh(false);
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }
                LoadingDialog.dismiss();
                if (circleModel.getRescode() == 0) {
                    // Rows are cleared only after the server answers with rescode 0, so a failed
                    // refresh keeps the old rows. An empty first page leaves the list empty.
                    if (isHeader) {
                        circleList.clear();
                        adapter.clearData();
                    }
                    // A page with rows also makes the list visible again after an earlier error
                    // hid it; an empty page adds nothing.
                    if (circleModel.getResdata() != null && circleModel.getResdata().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        circleList.addAll(circleModel.getResdata());
                        adapter.addData(circleModel.getResdata());
                    }
                } else {
                    // A non-zero rescode hides the whole list and shows the server's message,
                    // leaving pageNum as it was.
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout.closeHeaderOrFooter();
                    CommonUtils.showToast(circleModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendCommFindCoterieModel> call, Throwable throwable) {
                LoadingDialog.dismiss();
                // A failed load-more keeps the current rows on screen; a failed first load or
                // refresh hides the list.
                if (!isHeader) {
                    FragmentSearchCircle.this.pageNum--;
                    return;
                }
                refreshLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加入圈子
     */
    private void toggleJoinCircle(final int pos, final String joinState, String coterieId) {
        // Here joinState is the requested new state, and the row changes only after a reply with
        // code "0".
        CircleApi.joinCoterie(coterieId, joinState, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        if (joinState.equals("0")) {
                            // 0 未加入  1:已加入
                            circleList.get(pos).setIsJoin("0");
                        } else {
                            circleList.get(pos).setIsJoin("1");
                        }
                        // Notifies a change with a payload, so RecyclerView runs a partial rebind
                        // of this row instead of a full one.
                        adapter.notifyItemChanged(pos, "payload");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {
                // On a network failure the row keeps its old join state.
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Sticky delivery means the last String posted as sticky also arrives on registration, so a
     * keyword set before this fragment resumed still starts a search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String keyword) {
        if (null != keyword) {
            // The three tab-switch strings share this String channel and are not keywords; any
            // other non-null string replaces the keyword and reloads from page 1 with the loading
            // dialog.
            if (!keyword.equals("切换到圈子") && !keyword.equals("切换到动态") && !keyword.equals("切换到用户")) {
                searchKeyword = keyword;
                pageNum = 1;
                loadCircleList(true, keyword, true, pageNum);
            }
            Log.i("qaz", "FragmentSearchCircle: " + keyword);
        }
    }
}
