/*
 * Shows the users matching a search keyword in a paged list that supports pull-to-refresh and
 * load-more, and lets the viewer follow or unfollow a user or open that user's home page. The
 * keyword is read from the host activity in onAttach and replaced later by sticky String events
 * from EventBus. searchUsers sends the keyword and page number to CircleApi.searchUser and adds
 * each returned page to both persons and the adapter, clearing them first on a refresh. followUser
 * sends the new follow flag and, on success, updates the row in persons at that position and
 * redraws that row. initListener uses refreshLayout and personAdapter, so it relies on initView
 * having created them.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityCircleSearch;
import com.torritor.qlj.activity.circle.ActivityMineHomePage;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.SearchPersonAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendcommSearchUserModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSearchPerson extends BaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;

    private View rootView;

    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the same rows as the adapter, in the same order; followUser finds a row here by its
     * adapter position.
     */
    private List<sendcommSearchUserModel.ResdataBean> persons = new ArrayList<>();
    private SearchPersonAdapter personAdapter;
    private AppPreferences userSession;
    /**
     * The page number is 1-based and is sent as a string. Refresh and each new keyword reset it to
     * 1, and each load-more adds one.
     */
    private int pageNumber = 1;

    private List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is cached so that later calls return the same tree instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_dynamic, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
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
    public void initListener() {
        userSession = AppPreferences.getInstance();
        // Load-more waits one second and then asks for the next page without clearing rows or
        // showing the dialog. finishLoadMore runs as soon as the request is sent, not when the
        // reply arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (personAdapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNumber++;
                            searchUsers(false,searchKey,false,pageNumber);
                        }
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }

        });
        // Refresh sends page 1 with isRefresh true, so the old rows are replaced only after the
        // server accepts the request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        searchUsers(true,searchKey,false,pageNumber);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // Any isFollower value other than "0" counts as followed, so the request flag becomes "0"
        // (unfollow). isFollower must not be null.
        personAdapter.setFollowListener(new SearchPersonAdapter.FollowClickListener() {
            @Override
            public void onFollowClick(int position, String userId, String isFollower) {
                // Toggle the follow state: not followed -> follow, followed -> unfollow
                if (isFollower.equals("0")){
                    followUser(position,"1",userId);
                }else {
                    followUser(position,"0",userId);
                }
            }
        });

        personAdapter.setPersonClickListener(new SearchPersonAdapter.PersonClickListener() {
            @Override
            public void onPersonClick(View view, String userId) {
                // A click on the signed-in user's own row opens the mine home page, and any other
                // row opens the user home page. Both pass the id as the "userId" extra.
                if (userId.equals(userSession.getUserId())){
                    Intent intent = new Intent(getContext(), ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void initView() {
        // The views are looked up inside rootView, so createView must have run first.
        refreshLayout = rootView.findViewById(R.id.smart_commendation);
        recyclerView = rootView.findViewById(R.id.rl_circle_dynamic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data, and rows reach it only through appendPersons.
        personAdapter = new SearchPersonAdapter(getContext(), null);
        recyclerView.setAdapter(personAdapter);

        // The first search uses the keyword taken in onAttach and shows the loading dialog. It is
        // skipped when the keyword is empty.
        if (!CommonUtils.isEmpty(searchKey)){
            searchUsers(true,searchKey,true,pageNumber);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the page comes back, and EventBus throws if the same subscriber
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("FragmentSearchPerson");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentSearchPerson");
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The fragment is handed to the application's reference watcher once it is destroyed.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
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
     * The pageNumber parameter shadows the field. isRefresh clears the rows on success, and
     * isProgress only decides whether the dialog opens, since both callbacks dismiss it.
     */
    private void searchUsers(final boolean isRefresh, String userName, boolean isProgress, int pageNumber) {
        if (isProgress) {
            LoadingDialog.show(getContext());
        }
        CircleApi.searchUser(userName, String.valueOf(pageNumber), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit returns a null body for a non-2xx reply, which leads to the branch
                // below that marks the refresh as failed.
                sendcommSearchUserModel commSearchUserModel = (sendcommSearchUserModel) response.body();
                LoadingDialog.dismiss();
                if (commSearchUserModel != null) {
                    if (commSearchUserModel.getRescode() == 0) {
                        // Rows are cleared only after the server answers with rescode 0, so a failed
                        // refresh keeps the old rows. An empty first page leaves the list empty.
                        // Clear both lists together so positions keep matching between persons
                        // and the adapter.
                        if (isRefresh){
                            persons.clear();
                            personAdapter.clear();
                        }
                        // A null or empty result adds nothing and leaves the list's visibility
                        // unchanged. This is how a last page with no rows ends up.
                        if (commSearchUserModel.getResdata() != null && commSearchUserModel.getResdata().size()>0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            persons.addAll(commSearchUserModel.getResdata());
                            personAdapter.appendPersons(commSearchUserModel.getResdata());
                        }
                    } else {
                        // A non-zero rescode hides the list and shows the server's message in a
                        // toast.
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.closeHeaderOrFooter();
                        CommonUtils.showToast(commSearchUserModel.getResmsg());
                    }
                } else {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
                // A network failure hides the list and shows no message.
                refreshLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The flag is "1" to follow and "0" to unfollow. position is the adapter position, which
     * matches the index in persons.
     */
    private void followUser(int position,final String flag,String userId) {
        CircleApi.follow(flag, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg!= null) {
                    // When the code is "0", the flag is stored on the row. For example, position 2
                    // with flag "1" sets persons.get(2) to "1", and the row is then rebound using
                    // the partial-update payload 0.
                    if (msg.getCode().equals("0")) {
                        if (flag.equals("0")) {
                            persons.get(position).setIsFollower("0");
                        } else {
                            persons.get(position).setIsFollower("1");
                        }
                        personAdapter.notifyItemChanged(position,0);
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
     * The keyword is set in onAttach and replaced by each qualifying event, and refresh and
     * load-more reuse it.
     */
    private String searchKey;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be ActivityCircleSearch, otherwise this cast throws
        // ClassCastException.
        searchKey = ((ActivityCircleSearch) activity).getKeyword();
        Log.i("qaz", "FragmentSearchPerson: "+searchKey);
    }

    // Tab-switch messages are not search keywords and are ignored
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String event) {
        // Because the subscription is sticky, the last String posted before onResume registers the
        // fragment is delivered right away. A new keyword resets the page to 1 and runs a refresh
        // search with the loading dialog.
        if (event!= null && !event.equals("切换到圈子") && !event.equals("切换到动态") && !event.equals("切换到用户")){
            Log.i("qaz", "FragmentSearchPerson: "+event);
            searchKey = event;
            pageNumber = 1;
            searchUsers(true,event,true,pageNumber);
        }
    }
}
