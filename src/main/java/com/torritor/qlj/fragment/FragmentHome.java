/*
 * Builds the home screen: a rotating banner, a horizontal strip of moments, a vertical list of
 * popular spaces and a horizontal strip of user stories. All four are filled from one home-data
 * request keyed by the city shown in the search label. initData binds the views and adapters and
 * then starts that request and a separate city-list request; initView wires the click handlers and
 * relies on the adapters initData created. A refresh replaces the popular list, while the "more"
 * link appends the next page. Like and follow calls patch the tapped entry in hotSpaces and redraw
 * the list.
 */
package com.torritor.qlj.fragment;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityPersonalHomepage;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.index.ActivitySpaceSearch;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.space.ActivityNewAddress;
import com.torritor.qlj.adapter.LandlordStoryAdapter;
import com.torritor.qlj.adapter.PopularSpaceAdapter;
import com.torritor.qlj.adapter.TheTrendsAdapter;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.HomeCity;
import com.torritor.qlj.bean.HomeModel;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.BannerImageLoader;
import com.torritor.qlj.utils.BannerTransformer;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.popup.CityPicker;
import com.torritor.qlj.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the release, "more" and city label views, and as the city
 * picker's listener so a chosen city comes back through onCitySelected.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener, CityPicker.CityPickerListener {
    /**
     * Inflated once and reused on later createView calls, so the views bound in initData stay
     * valid across view recreation.
     */
    private View rootView;

    private TheTrendsAdapter trendsAdapter;
    private PopularSpaceAdapter popularAdapter;
    private LandlordStoryAdapter storyAdapter;
    /**
     * Context captured in onAttach; it is used for adapters, dialogs, intents and banner launches.
     */
    private Context context2;

    /**
     * Shown only for refresh loads, and dismissed and nulled by whichever callback arrives first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the city-list request succeeds; showCityPopup checks this before showing
     * anything.
     */
    private CityPicker cityPicker;
    private AppPreferences userSession;

    private RelativeLayout titleLayout, releaseSpaceLayout;
    private Banner homeBanner;
    private TextView spaceSearchUnfold, spaceSearchEdit, popularSpaceMore;
    private RecyclerView trendsRecycler, popularRecycler, landlordStoryRecycler;
    private SmartRefreshLayout refreshLayout;

    /**
     * Holds the same items handed to popularAdapter, in the same order. Positions from the
     * adapter's callbacks index into it, so both are always cleared and appended together.
     */
    private List<HomeModel.ResdataBean.HotSpaceBean> hotSpaces = new ArrayList<>();
    /**
     * Last page loaded successfully; "more" asks for pageIndex + 1, and the value only advances
     * when that response arrives.
     */
    private int pageIndex = 2;
    /**
     * Blocks repeated "more" taps while a request is in flight; both response and failure clear
     * it.
     */
    private boolean loadingMore;
    /**
     * Parallel to bannerList: index i in both describes the same banner, and a banner click's
     * position indexes bannerList.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    private ArrayList<HomeModel.ResdataBean.BannerBean> bannerList = new ArrayList<HomeModel.ResdataBean.BannerBean>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context2 = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and end are paired through resume and pause, so each visible
        // stretch is timed once.
        MobclickAgent.onPageStart("FragmentHome");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentHome");
    }

    @Override
    public void onStop() {
        // Pauses Glide loads tied to this fragment before it stops.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_home, null);
        }
        // A reused view can still be attached to its previous container; detaching it avoids the
        // "child already has a parent" error when it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initListener() {
        // Only fetches the session here; initView fetches it again before installing any handler
        // that reads it.
        userSession = AppPreferences.getInstance();
    }

    @Override
    public void initData() {
        spaceSearchUnfold = (TextView) rootView.findViewById(R.id.tv_space_serch_unfold);
        spaceSearchEdit = (TextView) rootView.findViewById(R.id.iv_space_serch_edit);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        homeBanner = (Banner) rootView.findViewById(R.id.ba_space_home_banner);
        releaseSpaceLayout = (RelativeLayout) rootView.findViewById(R.id.tl_release_the_space);
        trendsRecycler = (RecyclerView) rootView.findViewById(R.id.rl_the_trends);
        popularRecycler = (RecyclerView) rootView.findViewById(R.id.rl_popular_space);
        popularSpaceMore = (TextView) rootView.findViewById(R.id.tv_popular_space_more);
        landlordStoryRecycler = (RecyclerView) rootView.findViewById(R.id.rl_landlord_story);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);

        // Each list gets its own LinearLayoutManager, because a layout manager can serve only one
        // RecyclerView. The adapters start without data and are filled by loadHomeData.
        LinearLayoutManager trendsLayoutManager = new LinearLayoutManager(context2);
        trendsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        trendsRecycler.setLayoutManager(trendsLayoutManager);
        trendsAdapter = new TheTrendsAdapter(context2, null);
        trendsRecycler.setAdapter(trendsAdapter);
        LinearLayoutManager popularLayoutManager = new LinearLayoutManager(context2);
        popularLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popularRecycler.setLayoutManager(popularLayoutManager);
        popularAdapter = new PopularSpaceAdapter(context2, null);
        popularRecycler.setAdapter(popularAdapter);
        // no flicker when a single item changes
        popularRecycler.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) popularRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager storyLayoutManager = new LinearLayoutManager(context2);
        storyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        landlordStoryRecycler.setLayoutManager(storyLayoutManager);
        storyAdapter = new LandlordStoryAdapter(context2, null);
        landlordStoryRecycler.setAdapter(storyAdapter);
        // The first load is a refresh of page 1 with the loading dialog, for whatever city text
        // the label holds.
        loadHomeData(true, spaceSearchUnfold.getText().toString(), "", 1);
        // Fetched in parallel so the city popup is usually ready before the label is tapped.
        loadCity();

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void initView() {
        userSession = AppPreferences.getInstance();
        releaseSpaceLayout.setOnClickListener(this);
        popularSpaceMore.setOnClickListener(this);
        spaceSearchUnfold.setOnClickListener(this);
        spaceSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only for a logged-in session; otherwise the login flow starts
                // instead.
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.toLogin(context2);
                } else {
                    Intent intent = new Intent(context2, ActivitySpaceSearch.class);
                    startActivity(intent);
                }
            }
        });
        popularAdapter.setSpaceClickListener(new PopularSpaceAdapter.OnSpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String id, String messsage) {
                Intent intent = new Intent(context2, ActivitySpaceDetails.class);
                intent.putExtra("spaceId", id);
                intent.putExtra("tod", messsage);
                startActivity(intent);
            }
        });
        popularAdapter.setCollectListener(new PopularSpaceAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(int position, String id, String message) {
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.toLogin(context2);
                } else {
                    // message carries the current collected state: "0" sends "1" to collect, and
                    // any other value sends "0" to uncollect. For example, message "0" leads to
                    // toggleLike(position, id, "1").
                    if (message.equals("0")) {
                        toggleLike(position, id, "1");
                    } else {
                        toggleLike(position, id, "0");
                    }
                }
            }
        });
        popularAdapter.setAttentionListener(new PopularSpaceAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(int position, String IsLike, String spaceId) {
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.toLogin(context2);
                } else {
                    // Same toggling rule as collecting, but toggleFollow takes the new state
                    // before the space id, unlike toggleLike.
                    if (IsLike.equals("0")) {
                        toggleFollow(position, "1", spaceId);
                    } else {
                        toggleFollow(position, "0", spaceId);
                    }
                }
            }
        });
        storyAdapter.setOnStoryClickListener(new LandlordStoryAdapter.OnStoryClickListener() {
            @Override
            public void onStoryClick(int position, String userId) {
                Intent intent = new Intent(context2, ActivityPersonalHomepage.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        trendsAdapter.setOnTrendClickListener(new TheTrendsAdapter.OnTrendClickListener() {
            @Override
            public void onTrendClick(int position, String sportId, String trendId) {
                Intent intent = new Intent(context2, ActivitySpaceDetails.class);
                // Opens the same details screen as a popular item, with trendId as the space id
                // and sportId as tod.
                intent.putExtra("spaceId", trendId);
                intent.putExtra("tod", sportId);
                startActivity(intent);
            }
        });

        homeBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                try {
                    // the banner names the activity class to open
                    Class c = Class.forName(bannerList.get(position).getVcName());
                    intent.putExtra("spaceId", bannerList.get(position).getParams().getRegionId());
                    intent.putExtra("url", bannerList.get(position).getParams().getUrl());
                    // The activity is started through context2 rather than the fragment, with
                    // FLAG_ACTIVITY_NEW_TASK set.
                    intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context2, c);
                    context2.startActivity(intent);
                } catch (Exception e) {
                    // Any exception, whether from an unknown class name, missing params or a stale
                    // position, is only printed, so the tap does nothing.
                    e.printStackTrace();
                }
            }
        });

        refreshLayout.setEnableRefresh(true);
        // Pull-up load-more is off; paging happens only through the "more" text.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is told to finish after 2000 ms regardless of the request, which
                // shows its own loading dialog because refresh is true.
                refreshlayout.finishRefresh(2000);
                loadHomeData(true, spaceSearchUnfold.getText().toString(), "", 1);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_space_serch_unfold:
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.toLogin(context2);
                } else {
                    showCityPopup();
                }
                break;
            case R.id.tl_release_the_space:
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.toLogin(context2);
                } else {
                    // isReal "0" opens identity selection, "1" opens the address form in "show"
                    // status, and "2" shows a toast. Any other value, such as the empty string
                    // stored after rescode 2007, does nothing.
                    if (userSession.getIsReal().equals("0")) {
                        startActivity(new Intent(context2, ActivitySelectId.class));
                    } else if (userSession.getIsReal().equals("1")) {
                        Intent intent = new Intent(context2, ActivityNewAddress.class);
                        intent.putExtra("status", "show");
                        startActivity(intent);
                    } else if (userSession.getIsReal().equals("2")) {
                        CommonUtils.showToast("\u8eab\u4efd\u8ba4\u8bc1\u5ba1\u6838\u4e2d");
                    }
                }
                break;
            case R.id.tv_popular_space_more:
                if (loadingMore) {
                    break;
                }
                loadingMore = true;
                // Loads without the dialog and without clearing. For example, with pageIndex 1 it
                // asks for page 2, and pageIndex becomes 2 only on success.
                loadHomeData(false, spaceSearchUnfold.getText().toString(), "", pageIndex + 1);
                break;
        }
    }

    /**
     * refresh decides two things: whether the loading dialog is shown and whether the popular list
     * is cleared before appending. The city is sent as the filter and the second query value is
     * always an empty string.
     */
    private void loadHomeData(final boolean refresh, String city, String city2, final int page) {
        if (refresh) {
            loadingDialog = LoadingDialog.createLoadingDialog(context2);
            loadingDialog.show();
        }
        ApiClient.getHomeData(city, "", page, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The body is null for unsuccessful HTTP responses; then only the flag and dialog
                // are reset.
                HomeModel homeData = (HomeModel) response.body();
                // Reset before inspecting the body so that every response, usable or not,
                // re-enables "more" and closes the dialog.
                loadingMore = false;
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                loadingDialog = null;
                if (null != homeData) {
                    if (homeData.getRescode() == 0) {
                        // Banner state is rebuilt from scratch on every successful load, paging
                        // included, so it always mirrors the latest response.
                        bannerImages.clear();
                        bannerList.clear();
                        for (int i = 0; i < homeData.getResdata().getBanner().size(); i++) {
                            // Only the image, url, regionId and class name are copied into fresh
                            // beans, which is all the banner click reads.
                            HomeModel.ResdataBean.BannerBean bannerBean=new HomeModel.ResdataBean.BannerBean();
                            HomeModel.ResdataBean.BannerBean.ParamsBean paramsBean = new HomeModel.ResdataBean.BannerBean.ParamsBean();
                            bannerImages.add(homeData.getResdata().getBanner().get(i).getImageSrc());

                            paramsBean.setUrl(homeData.getResdata().getBanner().get(i).getParams().getUrl());
                            paramsBean.setRegionId(homeData.getResdata().getBanner().get(i).getParams().getRegionId());
                            bannerBean.setParams(paramsBean);
                            bannerBean.setVcName(homeData.getResdata().getBanner().get(i).getVcName());
                            bannerList.add(bannerBean);

                        }
                        // The loader and transformer are reassigned on every response before the
                        // banner restarts with the new images.
                        homeBanner.setImageLoader(new BannerImageLoader());
                        homeBanner.setPageTransformer(true, new BannerTransformer());
                        homeBanner.setImages(bannerImages);
                        homeBanner.start();

                        // Clearing both lists together keeps adapter positions aligned with
                        // hotSpaces; the pageIndex of 1 set here is overwritten just below by
                        // page.
                        if (refresh) {
                            pageIndex = 1;
                            hotSpaces.clear();
                            popularAdapter.clear();
                        }
                        pageIndex = page;
                        // Appending the same response list to both keeps each position pointing at
                        // the same item.
                        hotSpaces.addAll(homeData.getResdata().getHotSpace());
                        popularAdapter.addData(homeData.getResdata().getHotSpace());
                        // Stories go through replaceStories and moments through appendItems on
                        // every successful load, refresh or not.
                        storyAdapter.replaceStories(homeData.getResdata().getUserStory());
                        trendsAdapter.appendItems(homeData.getResdata().getMoments());


                    } else if (homeData.getRescode() == 2007) {
                        // For rescode 2007 the server message is shown and the stored session
                        // fields are reset; other non-zero codes change nothing.
                        CommonUtils.showToast(homeData.getResmsg());
                        // clear the stored login state
                        userSession.setToken("");
                        userSession.setFirstInto(0);
                        userSession.setUserName("");
                        userSession.setLoginSuccess(false);
                        userSession.setIsReal("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the list is left as it was, but "more" can be tapped again and the
                // dialog closes.
                loadingMore = false;
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    /**
     * leave is the requested state, "1" to collect and "0" to uncollect. Only a reply with code
     * "0" updates isLike on the hotSpaces entry and redraws that row; any other code toasts the
     * server message, and a network failure is ignored.
     */
    private void toggleLike(final int position, String id, final String leave) {
        ApiClient.rateItem(id, leave, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        if (leave.equals("0")) {
                            hotSpaces.get(position).setIsLike("0");
                            CommonUtils.showToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        } else {
                            hotSpaces.get(position).setIsLike("1");
                            CommonUtils.showToast("\u6536\u85cf\u6210\u529f");
                        }
                        // Only the tapped row is redrawn; change animations were disabled in
                        // initData so the redraw does not flicker.
                        popularAdapter.notifyItemChanged(position);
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
     * Mirrors toggleLike for following: on code "0" it updates isFollow at position, and otherwise
     * it toasts the server message. Here the whole list is redrawn rather than one row.
     */
    private void toggleFollow(final int position, final String leave, String id) {
        ApiClient.addFavorite(leave, id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        if (leave.equals("0")) {
                            hotSpaces.get(position).setIsFollow("0");
                            CommonUtils.showToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                        } else {
                            hotSpaces.get(position).setIsFollow("1");
                            CommonUtils.showToast("\u5173\u6ce8\u6210\u529f");
                        }
                        popularAdapter.notifyDataSetChanged();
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
     * If the city list has not arrived, a new request is started and nothing is shown, so the user
     * must tap again once it lands.
     */
    private void showCityPopup() {
        // the city list has not been loaded yet
        if (cityPicker == null) {
            loadCity();
            return;
        }
        RotateAnimation animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        // The popup is centered over the title bar while the window is dimmed to 0.4 alpha, and
        // the dismiss listener restores full opacity.
        cityPicker.showAtLocation(titleLayout, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.4f);
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window. It needs the fragment attached, because
     * getActivity() supplies the window.
     */
    public void setWindowAlpha(float f2) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f2;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * The picker is built only for rescode 0 with non-null data; any other outcome leaves
     * cityPicker null, so showCityPopup will retry.
     */
    private void loadCity() {
        ApiClient.getHomeCity(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HomeCity HomeCity = (HomeCity) response.body();
                if (HomeCity != null) {
                    if (HomeCity.getRescode() == 0) {
                        if (null != HomeCity.getResdata()) {
                            // Passing this fragment as the listener routes the picked city back
                            // into onCitySelected.
                            cityPicker = new CityPicker(HomeCity.getResdata(), getActivity(), FragmentHome.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void onCitySelected(int i, String city, String city2) {
        // The label is updated first because every later reload (pull refresh, "more", unhide)
        // reads its text as the city.
        spaceSearchUnfold.setText(city);
        loadHomeData(true, city, "", 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the list is cleared here and page 1 is reloaded
        // without the dialog. The response does not clear again because refresh is false; it
        // appends to the now-empty list.
        if (!hidden) {
            pageIndex = 1;
            hotSpaces.clear();
            popularAdapter.clear();
            loadHomeData(false, spaceSearchUnfold.getText().toString(), "", 1);
        }
    }
}
