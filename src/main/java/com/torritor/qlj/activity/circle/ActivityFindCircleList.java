/*
 * Shows a paged list of circles from the server, with pull-to-refresh, load-more and a join/leave
 * toggle per row. initView sets up the RecyclerView and requests page 1 with a loading dialog. The
 * refresh listener resets pageNum to 1 and replaces the rows; the load-more listener increments
 * pageNum and appends. circleList and the adapter receive the same clears and additions, because
 * toggleJoin indexes circleList by adapter position. initListener uses adapter1, which initView
 * creates, so initView has to run first.
 */
package com.torritor.qlj.activity.circle;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.FindCircleListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendCommFindCoterieModel;
import com.torritor.qlj.net.CircleApi;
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

public class ActivityFindCircleList extends BaseActivity {

    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rl_circle_list)
    RecyclerView rlCircleList;
    @BindView(R.id.sf_circle_list_refresh)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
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
    @BindView(R.id.tv_base_search)
    TextView tvBaseSearch;


    /**
     * Holds the same rows as adapter1, in the same order, so an adapter position is also a valid
     * index here.
     */
    private List<sendCommFindCoterieModel.ResdataBean> circleList = new ArrayList<>();
    private FindCircleListAdapter adapter1;
    /**
     * 1-based index of the last page requested. A failed load-more decrements it again, so the
     * next load-more asks for the same page; after pages 1 and 2, a failed page 3 leaves it at 2.
     */
    private int pageNum = 1;

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up
        // inside it.
        setContentView(R.layout.activity_circle_list);//布局文件
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("发现圈子");
        tvBaseSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

        ivBaseBack.setOnClickListener(this);

    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleList.setLayoutManager(manager);
        // The adapter starts with no data; rows arrive only through addData in requestCircleList.
        adapter1 = new FindCircleListAdapter(this, null);
        rlCircleList.setAdapter(adapter1);

        // The first load shows the dialog and, with type true, would replace any existing rows.
        requestCircleList(true, pageNum, true);
    }

    @Override
    public void initListener() {
        //加载更多
        mSmartR.setEnableLoadMore(true);
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The work runs one second later on the refresh layout's handler.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports all loaded, no request is sent and the footer
                        // enters the no-more-data state. Otherwise the next page is requested as
                        // an append, without a dialog.
                        if (adapter1.isAllLoaded()) {
                            CommonUtils.showToast("数据全部加载完毕");
                            refreshLayout.setNoMoreData(true);
                        } else {
                            pageNum++;
                            requestCircleList(false, pageNum, false);
                        }
                        // This runs right after the asynchronous request starts, so the footer
                        // closes before the new rows arrive.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        //下拉刷新
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the no-more-data state that load-more may have set, then restarts
                        // from page 1 with type true so the response replaces the list.
                        refreshLayout.setNoMoreData(false);
                        pageNum = 1;
                        requestCircleList(true, pageNum, false);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // The footer can be absent. When present, its create button opens ActivityCreateCircle and
        // finishes this list.
        if (mSmartR.getRefreshFooter() != null) {
            mSmartR.getRefreshFooter().getView().findViewById(R.id.tv_create_circle_create).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActivityFindCircleList.this, ActivityCreateCircle.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        adapter1.setOnJoinClickListener(new FindCircleListAdapter.OnJoinClickListener() {
            @Override
            public void onJoinClick(int id, String coterieId, String isJoin) {
                // The request sends the opposite of the row's current isJoin: "0" becomes "1" and
                // any other value becomes "0". isJoin must be non-null here.
                if (isJoin.equals("0")) {
                    toggleJoin(id, "1", coterieId);
                } else {
                    toggleJoin(id, "0", coterieId);
                }
            }

        });

        adapter1.setOnItemClickListener(new FindCircleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String coterieId) {
                // The circle's id is passed to the home page under the key "CoterieId".
                Intent intent = new Intent(ActivityFindCircleList.this, ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", coterieId);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Only the back icon is handled; its listener is registered in initData.
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 请求圈子列表
     *
     * @param type true 下拉刷新 false 加载更多
     */
    private void requestCircleList(final boolean type, int pageNum, boolean isShowDialog) {
        // type true replaces the rows and false appends them. onResponse and onFailure both
        // dismiss the dialog, even when none was shown.
        Log.i("qaz", "sendCommFindCoterie: " + pageNum);
        if (isShowDialog) {
            LoadingDialog.show(this);
        }

        // The page number is sent as its decimal string, so page 3 goes as "3".
        CircleApi.findCoterie("", String.valueOf(pageNum), new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                sendCommFindCoterieModel model = (sendCommFindCoterieModel) response.body();
                LoadingDialog.dismiss();
                if (model != null) {

                    if (model.getRescode() == 0) {
                        // A null or empty resdata changes nothing, even on refresh: old rows stay
                        // and pageNum is not stepped back.
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            mSmartR.setVisibility(View.VISIBLE);
                            // The clear happens only after new rows have arrived, so the old rows
                            // remain visible until they can be replaced.
                            if (type) {
                                circleList.clear();
                                adapter1.clearData();
                            }
                            circleList.addAll(model.getResdata());
                            adapter1.addData(model.getResdata());
                        }
                    } else {
                        // A non-zero rescode hides the whole list, closes any open header or
                        // footer and shows the server's message.
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.closeHeaderOrFooter();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    // A null body on load-more steps pageNum back, so the same page is requested
                    // again next time.
                    if (!type) {
                        ActivityFindCircleList.this.pageNum--;
                    }
                    mSmartR.finishRefresh(false);
                    mSmartR.closeHeaderOrFooter();
                }
            }


            @Override
            public void onFailure(Call call, Throwable throwable) {
                Log.i("qaz", "onFailure: " + throwable);
                // A network failure also steps back a load-more page. The list is hidden only if
                // it has no rows yet.
                if (!type) {
                    ActivityFindCircleList.this.pageNum--;
                }
                LoadingDialog.dismiss();
                if (circleList.isEmpty()) {
                    mSmartR.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * id is the adapter position of the row and also its index in circleList. type is the new join
     * state to send, "1" or "0".
     */
    private void toggleJoin(final int id, final String type, String coterieId) {

        CircleApi.joinCoterie(coterieId, type
                , new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        Msg model = (Msg) response.body();
                        if (model != null) {
                            // Only code "0" stores the new state on the circleList entry. The
                            // change is redrawn with a payload, so the adapter can do a partial
                            // rebind of that row.
                            if (model.getCode().equals("0")) {
                                if (type.equals("0")) {
                                    circleList.get(id).setIsJoin("0");
                                } else {
                                    circleList.get(id).setIsJoin("1");
                                }
                                adapter1.notifyItemChanged(id, "payload");
                            } else {
                                CommonUtils.showToast(model.getMsg());
                            }
                        }
                    }

                    // Failures are ignored, so the row keeps its previous join state.
                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                    }
                });
    }
}
