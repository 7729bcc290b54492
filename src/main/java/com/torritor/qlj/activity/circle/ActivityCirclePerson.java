/*
 * Shows the members of one circle, whose ID comes from the "CoterieId" intent extra, in a vertical
 * RecyclerView inside a pull-to-refresh layout. loadMembers fetches one page through CircleApi: on
 * a refresh it replaces both the local members list and the adapter's rows, and otherwise it
 * appends to both. The page field holds the last page requested and is rolled back when a
 * load-more fails. Follow buttons go through followMember, which updates the member at the tapped
 * adapter position in members, so members and the adapter must keep the same order.
 */
package com.torritor.qlj.activity.circle;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.CirclePersonListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.commCoterieMemberModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityCirclePerson extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_circle_person)
    RecyclerView rlCirclePerson;
    @BindView(R.id.sr_circle_person)
    SmartRefreshLayout mSmartR;
    /**
     * Mirrors the adapter's rows in the same order; followMember indexes it by adapter position,
     * so every add or clear here is paired with the same change on the adapter.
     */
    private List<commCoterieMemberModel.ResdataBean.CoterieMemberBean> members = new ArrayList<>();
    private CirclePersonListAdapter adapter;
    private AppPreferences userManager;
    private String coterieId;
    /**
     * Incremented before each load-more request and reset to 1 on refresh; load failures decrement
     * it again, but a successful response with no members leaves it at the incremented value.
     */
    private int page = 1;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_person);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // content just set.
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initData() {
        userManager = AppPreferences.getInstance();
        // If the extra is missing or empty, no first load is made and the list stays empty until a
        // pull triggers one.
        coterieId = getIntent().getStringExtra("CoterieId");
        ivBaseBack.setOnClickListener(this);
        if (!CommonUtils.isEmpty(coterieId)) {
            // The first load is a refresh of page 1 and shows the loading dialog, unlike the
            // pull-triggered loads below.
            loadMembers(true, coterieId, true, page);
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCirclePerson.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows arrive only through addData in loadMembers.
        adapter = new CirclePersonListAdapter(this, null);
        rlCirclePerson.setAdapter(adapter);
        // A zero change duration makes notifyItemChanged after a follow redraw the row without a
        // change animation.
        rlCirclePerson.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public void initListener() {
        adapter.setOnFollowClickListener(new CirclePersonListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, String userId, String isFollower) {
                // Any value other than "0" counts as already followed and sends "0" to unfollow.
                if (isFollower.equals("0")) { //未关注->关注
                    followMember(position, "1", userId);
                } else {
                    followMember(position, "0", userId);
                }
            }
        });
        adapter.setOnItemClickListener(new CirclePersonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String userId) {
                // The logged-in user's own ID opens ActivityMineHomePage; every other ID opens
                // ActivityUserHomePage.
                if (userId.equals(userManager.getUserId())) {
                    Intent intent = new Intent(ActivityCirclePerson.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityCirclePerson.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The work runs 1000 ms later, and finishLoadMore is called right after the
                // request starts, not when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports everything loaded, only a toast is shown and
                        // page is left unchanged.
                        if (adapter.isLoadedAll()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            // page is raised before the request; if the request fails,
                            // loadMembers' callbacks lower it again, e.g. 3 back to 2, so the next
                            // pull asks for 3 again.
                            page++;
                            loadMembers(false, coterieId, false, page);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull-to-refresh always restarts at page 1 and shows no loading dialog.
                        page = 1;
                        loadMembers(true, coterieId, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 关注/取消关注圈子成员
     *
     * @param followState 1.关注，0.取消关注
     */
    private void followMember(final int position, final String followState, String userId) {
        // Success is judged only by a Msg code of "0"; any other code shows the server's message
        // and leaves the row unchanged.
        CircleApi.follow(followState, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body is ignored without feedback; a network failure in the handler below
                // shows a toast.
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // The row's flag is set to the state just sent, e.g. followState "1" sets
                        // isFollower "1", and then only that row is redrawn.
                        if (followState.equals("0")) {
                            members.get(position).setIsFollower("0");
                        } else {
                            members.get(position).setIsFollower("1");
                        }
                        adapter.notifyItemChanged(position);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 获取圈子成员
     *
     * @param isRefresh 是否刷新
     * @param coterieId 圈子id
     * @param isLoad    是否加载弹窗
     * @param page      页码
     */
    private void loadMembers(final boolean isRefresh, String coterieId, boolean isLoad, int page) {
        if (isLoad) {
            LoadingDialog.show(this);
        }
        CircleApi.getCoterieMembers(coterieId, String.valueOf(page), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                commCoterieMemberModel coterieMemberModel = (commCoterieMemberModel) response.body();
                // The dialog is dismissed on every response, even when this load did not show it.
                LoadingDialog.dismiss();
                if (coterieMemberModel == null) {
                    if (!isRefresh) {
                        // The page parameter shadows the field, so the field is reached through
                        // the outer instance here.
                        ActivityCirclePerson.this.page--;
                    }
                    return;
                }
                // A rescode of 0 means success; any other value takes the error branch below.
                if (coterieMemberModel.getRescode() == 0) {
                    // The screen title is replaced by the total member count from the response.
                    tvBaseTitle.setText(coterieMemberModel.getResdata().getCoterieTotalNum());
                    // An absent or empty member list leaves the current rows in place, so a
                    // refresh that returns nobody keeps the old list.
                    if (coterieMemberModel.getResdata().getCoterieMember() != null && coterieMemberModel.getResdata().getCoterieMember().size() > 0) {
                        mSmartR.setVisibility(View.VISIBLE);
                        // Both lists are cleared only when new members have arrived, and they are
                        // cleared together to keep positions aligned.
                        if (isRefresh) {
                            members.clear();
                            adapter.clear();
                        }
                        members.addAll(coterieMemberModel.getResdata().getCoterieMember());
                        adapter.addData(coterieMemberModel.getResdata().getCoterieMember());
                    }
                } else {
                    // An error code hides the whole list, closes any open header or footer and
                    // shows the server's message.
                    mSmartR.setVisibility(View.GONE);
                    mSmartR.closeHeaderOrFooter();
                    CommonUtils.showToast(coterieMemberModel.getResmsg());
                    if (!isRefresh) {
                        ActivityCirclePerson.this.page--;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure shows no message; it only closes the dialog and, for a
                // load-more, rolls page back.
                LoadingDialog.dismiss();
                if (!isRefresh) {
                    ActivityCirclePerson.this.page--;
                }
            }
        });
    }
}
