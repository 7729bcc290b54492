/*
 * Shows a profile user's circles in a paged, pull-to-refresh list and lets the viewer join or
 * leave each one. The host activity supplies the user id in onAttach, and initView builds the list
 * and fetches page 1 behind a loading dialog. The refresh and load-more listeners wired in
 * initListener refetch page 1 or the next page after a one-second delay. loadCircleList writes
 * each successful page into both circleList and the adapter, clearing both first on a refresh, and
 * rolls pageNum back when a page load fails. Tapping a row's image opens that circle's home page,
 * and the join control flips membership through updateJoinState, which edits circleList and
 * rebinds that row.
 */
package com.torritor.qlj.fragment;

import retrofit2.Call;
import retrofit2.Callback;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityCirclrHomePage;
import com.torritor.qlj.activity.circle.ActivityFindCircleList;
import com.torritor.qlj.activity.circle.ActivityMyCircleList;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.UserCircleListAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendcommPersonalCoterieModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * des：我的圈子
 */
public class FragmentUserCircle extends BaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;
    private View rootView;
    private LoadingDialog loadingDialog;
    private AppPreferences userManager;
    private UserCircleListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; load-more increments it before the call and
     * loadCircleList decrements it again when that page fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Rows shown so far, kept in step with the adapter: cleared with it on a refresh and appended
     * with the same page data; updateJoinState indexes it by adapter position and onFailure checks
     * it for emptiness.
     */
    private List<sendcommPersonalCoterieModel.ResdataBean> circleList = new ArrayList<>();
    /**
     * Profile owner's id, set from the host activity in onAttach; when it is empty, initView skips
     * the first load.
     */
    private String userId;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentUserCircle");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserCircle");
    }

    @Override
    public void onStop() {
        // Pauses this fragment's pending image loads before it stops.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the fragment is handed to the application's ref watcher
        // only once it is fully destroyed.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is kept across view recreation, so later calls reuse it instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_circle, null);
        }
        // A reused view may still sit in its old container, and a View can have only one parent,
        // so it is detached before being returned to be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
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
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_user_circle_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with no rows; they arrive later through appendCircles.
        adapter = new UserCircleListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // Only this first load shows the loading dialog; refresh and load-more rely on the
        // layout's own header and footer.
        if (!CommonUtils.isEmpty(userId)) {
            loadCircleList(true, userId, true, pageNum);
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After a one-second delay, asks for the next page unless the adapter reports no
                // more data; finishLoadMore runs right after the request starts, not when its
                // reply arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!adapter.isNoMoreData()) {
                            pageNum++;
                            loadCircleList(false, userId, false, pageNum);
                        } else {
                            CommonUtils.showToast("数据全部加载完毕");
                        }
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to page 1 and passes hasRefresh true so the reply replaces the
                        // current rows instead of appending to them.
                        pageNum = 1;
                        loadCircleList(true, userId, false, pageNum);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        adapter.setOnImageClickListener(new UserCircleListAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(int position, String coterieId) {
                Intent intent = new Intent(getContext(), ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
            }
        });
        adapter.setOnJoinClickListener(new UserCircleListAdapter.OnJoinClickListener() {
            @Override
            public void onItemClick(int position, String coterieId, String isJoin) {
                // Sends the opposite of the row's current state: "0" becomes a join request "1",
                // and any other value becomes a leave request "0".
                if (isJoin.equals("0")) {
                    updateJoinState(position, "1", coterieId);
                } else {
                    updateJoinState(position, "0", coterieId);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ri_home_circle_image:
                startActivity(new Intent(getContext(), ActivityFindCircleList.class));
                break;
            case R.id.tv_my_circle:
                startActivity(new Intent(getContext(), ActivityMyCircleList.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * hasRefresh chooses replace versus append; the pageNum parameter shadows the field and is the
     * page actually requested.
     */
    private void loadCircleList(boolean hasRefresh, String userId, boolean isShowLoadingDialog, int pageNum) {
        if (isShowLoadingDialog) LoadingDialog.show(getContext());
        CircleApi.getUserCircles(userId, String.valueOf(pageNum), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommPersonalCoterieModel mData = (sendcommPersonalCoterieModel) response.body();
                if (mData != null) {
                    LoadingDialog.dismiss();
                    // Rescode 0 is success; an empty or missing page leaves the shown rows
                    // untouched, so a refresh that returns nothing keeps the old list.
                    if (mData.getRescode() == 0) {
                        if (mData.getResdata() != null && mData.getResdata().size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (hasRefresh) {
                                circleList.clear();
                                adapter.clearCircles();
                            }
                            circleList.addAll(mData.getResdata());
                            adapter.appendCircles(mData.getResdata());
                        }
                    } else {
                        refreshLayout.closeHeaderOrFooter();
                        CommonUtils.showToast(mData.getResmsg());
                    }
                } else {
                    LoadingDialog.dismiss();
                    // A null body, which Retrofit gives for a non-2xx reply, rolls back a
                    // load-more: requesting page 3 and failing sets the field back to 2, so the
                    // next pull asks for 3 again.
                    if (!hasRefresh) FragmentUserCircle.this.pageNum = pageNum - 1;
                    // Marks the pull-to-refresh as failed so the header shows a failed finish.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("qaz", "onFailure: " + t);
                LoadingDialog.dismiss();
                if (!hasRefresh) FragmentUserCircle.this.pageNum = pageNum - 1;
                // A network failure with no rows shown hides the refreshable list as well as the dialog.
                if (circleList.isEmpty()) refreshLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * des:修改加入状态
     */
    private void updateJoinState(int position, String state, String coterieId) {

        CircleApi.joinCoterie(coterieId, state, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                Msg mData = (Msg) response.body();
                if (mData != null) {
                    // On success the cached row's isJoin is set to the requested state and the row
                    // is rebound with a payload, which RecyclerView hands to the adapter's bind so
                    // only that part of the row needs updating.
                    if (mData.getCode().equals("0")) {
                        if (state.equals("0")) {
                            circleList.get(position).setIsJoin("0");
                        } else {
                            circleList.get(position).setIsJoin("1");
                        }
                        adapter.notifyItemChanged(position, "payload");
                    } else {
                        CommonUtils.showToast(mData.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be ActivityUserHomePage; any other host throws
        // ClassCastException.
        userId = ((ActivityUserHomePage) activity).getProfileUserId();
        Log.i("qaz", "FragmentUserCircle: "+userId);
    }
}
