/*
 * A fragment that lists the signed-in user's listings (spaces) in a RecyclerView and lets the user
 * edit them, change their status or publish a new one. loadSpaceList fetches the list and switches
 * the screen between a list state and an empty state. It runs from initView, onResume,
 * onHiddenChanged, pull-to-refresh and after a successful status change. Adapter callbacks either
 * open another screen with the spaceId as an extra or call updateSpaceStatus, which sends a status
 * code and then removes one row or reloads. The spaceType read in initData decides where the
 * publish button leads.
 */
package com.torritor.qlj.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.bumptech.glide.Glide;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.range.ActivitySetRoomAvailability;
import com.torritor.qlj.activity.myself.space.ActivityNewAddress;
import com.torritor.qlj.activity.myself.space.ActivityStepShareTime;
import com.torritor.qlj.adapter.MySpaceListAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.GetspaceListModel;
import com.torritor.qlj.bean.spaceEditStatusModel;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.listener.OnSpaceActionListener;
import com.torritor.qlj.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 房源列表对应的Fragment
 */
public class FragmentBossSpace extends BaseFragment implements View.OnClickListener, OnSpaceActionListener {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    //我的空间 已发布
    @BindView(R.id.rl_space_myslef)
    RecyclerView rlSpaceMyslef;
    //我的空间提示语
    @BindView(R.id.tv_space_myslef_hintone)
    TextView tvSpaceMyslefHintone;
    //我的空间提示语
    @BindView(R.id.tv_space_myslef_hinttwo)
    TextView tvSpaceMyslefHinttwo;
    //我的空间发布房源
    @BindView(R.id.tv_myself_space_confrim)
    TextView tvMyselfSpaceConfrim;
    @BindView(R.id.rl_activity_main)
    RelativeLayout rlActivityMain;
    @BindView(R.id.sl_space_myslef)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.view)
    View V;

    /**
     * Inflated once and kept; createView hands back this same view each time the fragment view is
     * rebuilt.
     */
    private View rootView;
    private AppPreferences userInfo;
    /**
     * Holds getIsReal() from preferences, read only in initData. onClick maps "1" to the
     * new-listing screen, "0" to identity selection, and null or any other value to the
     * pending-review toast.
     */
    private String spaceType;
    /**
     * Built in initView with no rows; loadSpaceList is the only place that fills it, through
     * setData.
     */
    private MySpaceListAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        loadSpaceList();
        MobclickAgent.onPageStart("FragmentBossSpace");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentBossSpace");
    }

    @Override
    public void onStop() {
        // Pauses Glide image loads tied to this fragment while it is not visible.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a show/hide transaction gets this callback and not
        // onResume, so the list is reloaded here.
        if (!hidden) {
            loadSpaceList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // On the first call the layout is inflated; later calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_boss_space, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be attached to the old container, and returning a view that
        // already has a parent makes the framework throw; detaching it first avoids that.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call so the @BindView fields always point into rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        userInfo = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);//返回
        ivBasePlus.setOnClickListener(this);//用户在后发布列表的发布
        tvBaseTitle.setText("房源");
        tvMyselfSpaceConfrim.setOnClickListener(this);//发布房源
        // The second back icon is hidden; only ivBaseBack gets a click listener here.
        ivBaseBackto.setVisibility(View.GONE);
        spaceType = userInfo.getIsReal();
        if (spaceType != null) {
            if (spaceType.equals("0")){
            }
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceMyslef.setLayoutManager(manager2);
        // With null data the list starts empty until the first successful loadSpaceList.
        adapter = new MySpaceListAdapter(getContext(), null);
        rlSpaceMyslef.setAdapter(adapter);
        // A swipe-delete reaches onSpaceStatusChange, which always sends status "-1".
        adapter.setSwipeDeleteListener(this);
        //加载用户空间列表
        loadSpaceList();
        // The edit screen gets status "1", and the callback's second id goes into the "tag" extra.
        adapter.setCompileListener(new MySpaceListAdapter.OnCompileClickListener() {
            @Override
            public void onCompileClick(int position, String spaceId, String spaceId2) {
                Intent intent = new Intent(getContext(), ActivityNewAddress.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", "1");
                intent.putExtra("tag",spaceId2);
                startActivity(intent);
            }
        });
        adapter.setPutListener(new MySpaceListAdapter.OnPutClickListener() {
            @Override
            public void onPutClick(int position, String spaceId) {
                // Online sends "9", offline sends "-9" and delete sends "-1". Only "-1" removes
                // the row by position; every other status reloads the whole list.
                updateSpaceStatus(position, spaceId, "9");
            }
        });
        adapter.setTimeListener(new MySpaceListAdapter.OnTimeClickListener() {
            @Override
            public void onTimeClick(int position, String spaceId,String spaceFlag) {
                // Only spaceId and status "1" are passed; the spaceFlag argument is not forwarded.
                Intent intent = new Intent(getContext(), ActivityStepShareTime.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });
        adapter.setDeleteListener(new MySpaceListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position, String spaceId) {
                updateSpaceStatus(position, spaceId, "-9");
            }
        });
        adapter.setOnCalendarListener(new MySpaceListAdapter.OnCalendarListener() {
            @Override
            public void onCalendar(int position, String spaceId, String spaceFlag) {
                Intent intent = new Intent(getContext(), ActivitySetRoomAvailability.class);
                intent.putExtra("spaceId", spaceId);
                startActivity(intent);
            }
        });
        // 列表的刷新事件
        mSmartR.setEnableLoadMore(false);
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts after 1000 ms and finishRefresh runs right after the request
                // is sent, so the pull indicator closes before the answer arrives and the loading
                // dialog covers the wait.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSpaceList();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClick(View view) {
        // Only the plus icon and the publish button have cases, so a click on the back icon does
        // nothing here.
        switch (view.getId()) {
            // The plus icon and the publish button with spaceType "1" open the same screen with
            // status "show".
            case R.id.iv_base_plus:
                Intent intent = new Intent(getContext(), ActivityNewAddress.class);
                intent.putExtra("status","show");
                startActivity(intent);
                break;
            case R.id.tv_myself_space_confrim://如果显示的是发布房源
                // "1".equals(...) is null-safe: with spaceType null both checks fail and the toast
                // is shown.
                if ("1".equals(spaceType)) {
                    Intent intent2 = new Intent(getContext(), ActivityNewAddress.class);
                    intent2.putExtra("status","show");
                    startActivity(intent2);
                } else {
                    if ("0".equals(spaceType)){
                        Intent intent1 = new Intent(getContext(), ActivitySelectId.class);
                        startActivity(intent1);
                    }else {
                        CommonUtils.showToast("身份认证审核中");
                    }
                }
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取用户空间列表
     */
    private void loadSpaceList() {
        // An answer that comes after the fragment left its activity is dropped; every other answer
        // and every failure closes the loading dialog. An error answer (no body) changes nothing,
        // and a nonzero rescode shows the server's message. A null or empty resdata
        // switches to the empty state: prompts and background image shown, list, refresh layout,
        // divider and plus icon hidden, and the adapter keeps its old rows.
        LoadingDialog.show(getActivity());
        // The callback is raw, so the body is cast below; fetchSummary must return a
        // GetspaceListModel body.
        ApiClient.fetchSummary(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Without this check, getResources() below would throw on a fragment that is no
                // longer attached.
                if (!isAdded()) {
                    return;
                }
                LoadingDialog.dismiss();
                GetspaceListModel body = (GetspaceListModel) response.body();
                if (body != null && body.getRescode() == 0) {
                    if (body.getResdata() != null && body.getResdata().size() > 0) {
                        // 设置控件更改显示
                        tvSpaceMyslefHintone.setVisibility(View.GONE);
                        V.setVisibility(View.VISIBLE);
                        tvSpaceMyslefHinttwo.setVisibility(View.GONE);
                        tvMyselfSpaceConfrim.setVisibility(View.GONE);
                        rlSpaceMyslef.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.VISIBLE);
                        // The list state sets a plain white background and replaces the image that
                        // the empty state put on this layout.
                        rlActivityMain.setBackgroundColor(getResources()
                                .getColor(R.color.white));
                        // The adapter's rows are replaced only here, on a successful answer that
                        // has at least one item.
                        adapter.setData(body.getResdata());
                        ivBasePlus.setVisibility(View.VISIBLE);
                    } else {
                        // 设置控件更改显示
                        tvSpaceMyslefHintone.setVisibility(View.VISIBLE);
                        tvSpaceMyslefHinttwo.setVisibility(View.VISIBLE);
                        tvMyselfSpaceConfrim.setVisibility(View.VISIBLE);
                        rlActivityMain.setBackground(getResources()
                                .getDrawable(R.mipmap.myself_space_bg));
                        rlSpaceMyslef.setVisibility(View.GONE);
                        mSmartR.setVisibility(View.GONE);
                        V.setVisibility(View.GONE);
                        ivBasePlus.setVisibility(View.GONE);
                    }
                } else if (body != null) {
                    CommonUtils.showToast(body.getResmsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * 调用接口修改空间状态 下架 或
     *
     * @param spaceId 空间ID
     * @param status  目标状态码
     */
    private void updateSpaceStatus(final int position, final String spaceId, final String status) {
        // Unlike loadSpaceList, no loading dialog is shown, and the answer is not checked against
        // isAdded().
        ApiClient.deletePair(spaceId, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceEditStatusModel body = (spaceEditStatusModel) response.body();
                if (body != null) {
                    // Example: a status change for row 2 with status "-9" and rescode 0 reloads
                    // the whole list; the same answer with status "-1" removes row 2 only.
                    if (body.getRescode() == 0) {
                        if (status.equals("-1")) {
                            CommonUtils.showToast("操作成功");
                            // position is the adapter index captured when the row was tapped or
                            // swiped.
                            adapter.removeItem(position);
                        } else {
                            loadSpaceList();
                        }
                    } else {
                        // A nonzero rescode leaves the list unchanged and shows the server's
                        // message.
                        CommonUtils.showToast(body.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network failures are only logged; the user sees no message.
                Log.i("qaz", "onFailure: " + t);
            }
        });
    }
    /**
     * 空间操作 监听器
     *
     * @param position
     * @param spaceId
     * @param spaceStatus
     */
    @Override
    public void onSpaceStatusChange(int position, String spaceId, String spaceStatus) {
        // The spaceStatus argument is ignored: every swipe action is sent as "-1", which removes
        // the row locally once the server returns rescode 0.
        updateSpaceStatus(position, spaceId, "-1");
    }


}
