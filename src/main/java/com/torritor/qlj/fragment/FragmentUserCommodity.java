/*
 * Shows a profile user's listed spaces in a paged, pull-to-refresh list whose rows open a detail
 * screen. The user id comes from the host activity in onAttach, and initView fetches page 1 behind
 * a loading dialog. The listeners set in initListener refetch page 1 or the next page one second
 * after a pull. loadCommodities appends each non-empty page to the adapter, clearing it first on a
 * refresh, hides the list on an error code or a failed first load, and rolls pageNum back when a
 * later page fails.
 */
package com.torritor.qlj.fragment;

import retrofit2.Call;
import retrofit2.Callback;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.UserCommodityListAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.HomeModel;
import com.torritor.qlj.bean.sendcommPersonalShopModel;
import com.torritor.qlj.net.CircleApi;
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

public class FragmentUserCommodity extends BaseFragment {

    private View rootView;
    private LoadingDialog loadingDialog;
    private RecyclerView recyclerView;
    private UserCommodityListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set in onAttach from the host activity; initView loads nothing if it is empty.
     */
    private String userId;
    /**
     * Next page to request; load-more increments it before the call and loadCommodities restores
     * it when that page fails.
     */
    private int pageNum = 1;
    private List<HomeModel.ResdataBean.HotSpaceBean> commodityList = new ArrayList<>();
    private String categoryId;
    private String sortType;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start here and page end in onPause to the analytics agent under the name
        // passed.
        MobclickAgent.onPageStart("FragmentHome");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentHome");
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
        // The inflated view is kept and reused when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_commodity, null);
        }
        // A View can have only one parent, so a reused view is removed from its old container
        // before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_user_commodity_list);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new UserCommodityListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        // Zero change duration and disabled change animations keep a row from flashing when
        // notifyItemChanged rebinds it.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Only this first load shows the loading dialog; refresh and load-more use the layout's
        // own indicators.
        if (!CommonUtils.isEmpty(userId)) {
            loadCommodities(true, userId, true, pageNum);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initListener() {



        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After a one-second delay, fetches the next page unless the adapter reports no
                // more data; the footer closes as soon as the request starts, not when it answers.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!adapter.isNoMoreData()) {
                            pageNum++;
                            loadCommodities(false, userId, false, pageNum);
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
                            // Back to page 1 with hasRefresh true, so the reply replaces the shown
                            // rows.
                            pageNum = 1;
                        loadCommodities(true, userId, false, pageNum);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // Opens the detail screen with the tapped row's spaceId and tod passed as intent extras.
        adapter.setOnItemClickListener(new UserCommodityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String spaceId, String tod) {
                Intent intent = new Intent(getContext(), ActivitySpaceDetails.class);
                intent.putExtra("spaceId",spaceId);
                intent.putExtra("tod",tod);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * hasRefresh chooses replace versus append; the pageNum parameter shadows the field and is the
     * page actually requested.
     */
    private void loadCommodities(boolean hasRefresh, String userId, boolean isShowLoadingDialog, int pageNum) {
        if (isShowLoadingDialog) LoadingDialog.show(getContext());
        CircleApi.getShopList("1", userId, String.valueOf(pageNum), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommPersonalShopModel mData = (sendcommPersonalShopModel) response.body();
                if (mData != null) {
                    LoadingDialog.dismiss();
                    // Rescode 0 appends only a non-empty page; any other code hides the whole
                    // refreshable list and shows the server's message.
                    if (mData.getRescode() == 0) {
                        if (mData.getResdata() != null && mData.getResdata().size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (hasRefresh) {
                                adapter.clearSpaces();
                            }
                            adapter.appendSpaces(mData.getResdata());
                        }
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.closeHeaderOrFooter();
                        CommonUtils.showToast(mData.getResmsg());
                    }
                } else {
                    LoadingDialog.dismiss();
                    // A null body, which Retrofit gives for a non-2xx reply, undoes a load-more
                    // increment: asking for page 2 and failing puts the field back to 1.
                    if (!hasRefresh) FragmentUserCommodity.this.pageNum = pageNum - 1;
                    refreshLayout.finishRefresh(false);
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("qaz", "onFailure: "+t);
                LoadingDialog.dismiss();
                if (!hasRefresh) FragmentUserCommodity.this.pageNum = pageNum - 1;
                // A network failure on the first load hides the refreshable list as well as dismissing the dialog.
                if (isShowLoadingDialog) refreshLayout.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be ActivityUserHomePage; any other host throws
        // ClassCastException.
        userId = ((ActivityUserHomePage) activity).getProfileUserId();
        Log.i("qaz", "FragmentUserDynamic: "+userId);
    }

}
