/*
 * Shows a two-column, pull-to-refresh list of spaces, loaded page by page from
 * CircleApi.getShopList; tapping a space opens ActivitySpaceDetails. createView inflates the
 * layout once and reuses it, initView builds the grid and requests page 1 behind a loading dialog,
 * and initListener wires refresh, load-more and item clicks. The listeners and the network
 * callback share the page field: load-more increments it before the request, refresh resets it to
 * 1, and a failed request for a later page steps it back by one so the same page is asked for
 * again.
 */
package com.torritor.qlj.fragment;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.adapter.CollectListSpaceAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.HomeModel;
import com.torritor.qlj.bean.sendcommPersonalShopModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的空间
 */
public class FragmentMineCommodity extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;//个人空间列表
    private LoadingDialog loadingDialog;
    private SmartRefreshLayout refreshLayout;
    private CollectListSpaceAdapter adapter;
    private String keyword, userId, title;
    private List<HomeModel.ResdataBean.HotSpaceBean> spaceList = new ArrayList<>();
    /**
     * Next page number to request, starting at 1.
     */
    private int page = 1;

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page name to onPageEnd, so the analytics can pair the two calls
        // into one page visit.
        MobclickAgent.onPageStart("FragmentMineCommodity");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMineCommodity");
    }

    @Override
    public void onStop() {
        // Stops pending image loads for this fragment while it is off screen.
        Glide.with(this).pauseRequests();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, so the application's ref watcher receives the fragment only
        // once it should no longer be referenced.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflates only on the first call. Later calls reuse the same view tree, so state held in
        // its views survives when the fragment's view is created again.
        if (null == rootView) {

            rootView = inflater.inflate(R.layout.fragment_user_commodity, null);

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to the container of an earlier view creation. It
        // must be detached first, because Android refuses to add a view that already has a parent.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
        @Override
        public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_user_commodity_list);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; items arrive through addData in loadCommodity.
        adapter = new CollectListSpaceAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // First load: isRefresh clears any old items and isResume shows the loading dialog.
        loadCommodity(true, true, page);

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * 设置监听
     */
    @Override
    public void initListener() {

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The check runs after a 1000 ms delay. The footer is finished as soon as the
                // request is sent, not when it returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.isAllLoaded()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            // Incremented before the request. The failure paths in loadCommodity
                            // undo this, so a failed request for page 3 leaves page at 2.
                            page++;
                            loadCommodity(false, false, page);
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
                        // Refresh always restarts from page 1 and shows no loading dialog. The
                        // adapter is cleared only once new data arrives.
                        page = 1;
                        loadCommodity(true, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });


        adapter.setOnSpaceClickListener(new CollectListSpaceAdapter.OnSpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String spaceId) {
                Intent intent = new Intent(getContext(),ActivitySpaceDetails.class);
                intent.putExtra("spaceId",spaceId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 加载空间
     */
    private void loadCommodity(final boolean isRefresh, boolean isResume, int page) {
        // Only the initial load shows the blocking dialog; pull gestures rely on the refresh
        // layout's own header and footer.
        if (isResume) {
            LoadingDialog.show(getContext());
        }
        CircleApi.getShopList(
                "2","",String.valueOf(page),new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) {
                        sendcommPersonalShopModel model = (sendcommPersonalShopModel) response.body();
                        if (model != null) {
                            LoadingDialog.dismiss();
                            if (model.getRescode() == 0) {
                                // An empty page changes nothing, so page stays at the number just
                                // requested.
                                if (model.getResdata() != null && model.getResdata().size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    // Old items are cleared only now that replacement data has
                                    // arrived, so a failed refresh keeps the current list on
                                    // screen.
                                    if (isRefresh) {
                                        adapter.clearData();
                                    }
                                    adapter.addData(model.getResdata());

                                }
                            }else {
                                // A non-zero rescode hides the whole list and shows the server's
                                // message.
                                refreshLayout.setVisibility(View.GONE);
                                refreshLayout.closeHeaderOrFooter();
                                CommonUtils.showToast(model.getResmsg());
                            }
                        } else {
                            LoadingDialog.dismiss();
                            // Uses the page parameter, so the field becomes one below the page
                            // that was requested. A refresh leaves it alone because it is already
                            // 1.
                            if (!isRefresh) FragmentMineCommodity.this.page = page - 1;
                            refreshLayout.finishRefresh(false);
                            refreshLayout.closeHeaderOrFooter();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.i("qaz", "onFailure: "+t);
                        LoadingDialog.dismiss();
                        if (!isRefresh) FragmentMineCommodity.this.page = page - 1;
                        // The list is hidden only if nothing has been loaded yet; otherwise
                        // earlier pages stay visible.
                        if (adapter.getItemCount() == 0) refreshLayout.setVisibility(View.GONE);
                    }
                }
        );

    }
}
