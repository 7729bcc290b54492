/*
 * Shows a landlord's orders in a paged RecyclerView, filtered by one of five status codes that the
 * user picks from a tab strip, with pull-to-refresh and load-more through SmartRefreshLayout. The
 * shared currentStatus field ties the flows together. Tab clicks set it and call updateTabs.
 * Refresh, load-more, re-showing the fragment and successful order actions all pass it to
 * loadOrders, which fills the adapter or shows the empty view. Row buttons in BossOrderListAdapter
 * call confirmOrder, checkIn, checkOut or showDeleteDialog according to the status string the row
 * reports. Each of these posts to CircleApi and then reloads, or removes the row after a delete.
 * initListener needs the views that initView looks up, so it must run after initView, and it
 * starts the first load.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.adapter.BossOrderListAdapter;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.LandlordOrderModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.dialog.CommonDialog;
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

/**
 * Implements View.OnClickListener so the five tab labels share one handler, onClick, which
 * dispatches on the clicked view's id.
 */
public class FragmentBossOrder extends BaseFragment implements View.OnClickListener {
    ImageView iv_base_back;

    ImageView iv_base_backto;

    TextView tv_base_title;

    /**
     * The five tab labels. updateTabs colours the selected one with essential_colour and the other
     * four with blackText.
     */
    TextView tv_order_list_all;

    TextView tv_order_list_obligation;

    TextView tv_order_list_sendgoods;

    TextView tv_order_list_delivered;

    TextView tv_order_list_evaluate;

    /**
     * Indicator views paired one-to-one with the tab labels above. updateTabs keeps at most one of
     * them visible.
     */
    TextView tv_order_list_all_lin;

    TextView tv_order_list_obligation_lin;

    TextView tv_order_list_sendgoods_lin;

    TextView tv_order_list_delivered_lin;

    TextView tv_order_list_evaluate_lin;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    /**
     * Holds the per-status empty text; it is shown together with ll_empty_image whenever a load
     * yields nothing or fails.
     */
    TextView empty_image;

    LinearLayout ll_empty_image;

    private View rootView;
    /**
     * Read by the refresh, load-more, hidden-change and action callbacks, so they always reload
     * the tab the user last chose. Only "2", "4", "5", "6" and "-3" get a matching empty message
     * in loadOrders.
     */
    private String currentStatus = "2";     // 默认待确认订单
    /**
     * Null until initListener runs; it holds the displayed rows, the next page number and the
     * no-more-data flag that loadOrders and the load-more listener read.
     */
    private BossOrderListAdapter adapter;
    /**
     * Created in initListener and cleared in the error branch of loadOrders; loaded rows go to the
     * adapter through addOrders, not into this list.
     */
    private List<LandlordOrderModel.ResdataBean> orders;
    /**
     * Kept in a field so the button listeners built in the same builder chain can dismiss it; each
     * showDeleteDialog call replaces it.
     */
    private CommonDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under the same name that onPause uses to end it, so the two calls
        // stay paired.
        MobclickAgent.onPageStart("FragmentBossOrder");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentBossOrder");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registers this fragment with the application's reference watcher after destruction, so
        // that it can be checked for being retained.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onStop() {
        // Pauses the image requests tied to this fragment before the superclass stop runs.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflates the layout only once and reuses rootView when the view is recreated. Inflating
        // with a null root means the layout's own root layout params are not applied against a
        // parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_boss_order, null);
        }
        // A reused rootView may still be attached to its old container, and a view can have only
        // one parent, so it is detached before being returned; adding it again while attached
        // would throw IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        iv_base_back = (ImageView) rootView.findViewById(R.id.iv_base_back);
        iv_base_backto = (ImageView) rootView.findViewById(R.id.iv_base_backto);
        tv_base_title = (TextView) rootView.findViewById(R.id.tv_base_title);
        tv_order_list_all = (TextView) rootView.findViewById(R.id.tv_order_list_all);
        tv_order_list_obligation = (TextView) rootView.findViewById(R.id.tv_order_list_obligation);
        tv_order_list_sendgoods = (TextView) rootView.findViewById(R.id.tv_order_list_sendgoods);
        tv_order_list_delivered = (TextView) rootView.findViewById(R.id.tv_order_list_delivered);
        tv_order_list_evaluate = (TextView) rootView.findViewById(R.id.tv_order_list_evaluate);
        tv_order_list_all_lin = (TextView) rootView.findViewById(R.id.tv_order_list_all_lin);
        tv_order_list_obligation_lin = (TextView) rootView.findViewById(R.id.tv_order_list_obligation_lin);
        tv_order_list_sendgoods_lin = (TextView) rootView.findViewById(R.id.tv_order_list_sendgoods_lin);
        tv_order_list_delivered_lin = (TextView) rootView.findViewById(R.id.tv_order_list_delivered_lin);
        tv_order_list_evaluate_lin = (TextView) rootView.findViewById(R.id.tv_order_list_evaluate_lin);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_order_list);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sl_smartRefreshLayout);
        empty_image = (TextView) rootView.findViewById(R.id.tv_order_empty_image);
        ll_empty_image = (LinearLayout) rootView.findViewById(R.id.ll_order_empty_image);
        tv_base_title.setText("订单");
        iv_base_backto.setVisibility(View.GONE);
    }

    @Override
    public void initData() {}

    @Override
    public void onLazyLoad() {}

    @Override
    public void initListener() {
        tv_order_list_all.setOnClickListener(this);
        tv_order_list_obligation.setOnClickListener(this);
        tv_order_list_sendgoods.setOnClickListener(this);
        tv_order_list_delivered.setOnClickListener(this);
        tv_order_list_evaluate.setOnClickListener(this);
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive later through addOrders in loadOrders.
        adapter = new BossOrderListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        orders = new ArrayList<>();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 1000 ms before acting. If the adapter reports no more data, only a toast
                // is shown; otherwise the next page of currentStatus is requested. finishLoadMore
                // runs right after the request is sent, not when its callback arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            loadOrders(false,currentStatus,false);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After the same 1000 ms delay, reloads page 1 of currentStatus without the
                // loading dialog and closes the header straight away.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrders(true,currentStatus,false);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        adapter.setOrderActionListener(new BossOrderListAdapter.OnOrderActionListener() {
            @Override
            public void onClick10(int position, String orderId, String status, String orderSpacesId, String isPraise) {
                // Picks the action from the row's status. "2" confirms, "4" checks in and "5"
                // checks out. "6" opens ActivitySpaceDetails for orderSpacesId only when isPraise
                // is "1". "-3" and any other value do nothing.
                if (status.equals("2")){
                    confirmOrder(orderId);
                }else if (status.equals("4")){
                    checkIn(orderId);
                }else if (status.equals("5")){
                    checkOut(orderId);
                }else if (status.equals("6")){
                    if(isPraise.equals("1")){
                        Intent intent=new Intent(getContext(), ActivitySpaceDetails.class);
                        intent.putExtra("spaceId",orderSpacesId);
                        startActivity(intent);
                    }
                }else if (status.equals("-3")){

                }
            }
        });
        adapter.setCancelListener(new BossOrderListAdapter.OnCancelClickListener() {
            @Override
            public void onClick9(int position, String orderId, String orderstatus) {
                // Deleting always goes through a confirmation dialog first; only the position and
                // order id are passed on.
                showDeleteDialog(position,orderId);
            }
        });
        // 首次加载数据，显示loading 默认加载待确认数据
        loadOrders(true,"2" ,true );
    }

    @Override
    public void onClick(View v) {
        // Each tab sets currentStatus before calling updateTabs, so later refresh and load-more
        // requests use the same status. For example, tapping tv_order_list_sendgoods sets "5",
        // shows the third indicator and reloads page 1 of status "5". Ids outside the switch
        // change nothing.
        switch (v.getId()) {
            case R.id.tv_order_list_all:
                currentStatus="2"; // 待确认
                updateTabs("2");
                break;
            case R.id.tv_order_list_obligation:
                currentStatus="4"; // 待入住
                updateTabs("4");
                break;
            case R.id.tv_order_list_sendgoods:
                currentStatus="5"; // 已入住
                updateTabs("5");
                break;
            case R.id.tv_order_list_delivered:
                currentStatus="6"; // 已离店
                updateTabs("6");
                break;
            case R.id.tv_order_list_evaluate:
                currentStatus="-3"; // 已取消
                updateTabs("-3");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows exactly one indicator and highlights its label for the five known codes; any other
     * code hides every indicator and greys every label. Either way it then reloads page 1 of that
     * status without the loading dialog. Call equals on status, so status must be non-null.
     */
    private void updateTabs(String status) {
        // 修改指示条
        if (status.equals("2")){
            tv_order_list_all_lin.setVisibility(View.VISIBLE);
            tv_order_list_obligation_lin.setVisibility(View.GONE);
            tv_order_list_sendgoods_lin.setVisibility(View.GONE);
            tv_order_list_delivered_lin.setVisibility(View.GONE);
            tv_order_list_evaluate_lin.setVisibility(View.GONE);
            tv_order_list_obligation.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_sendgoods.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_delivered.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_evaluate.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_all.setTextColor(getResources().getColor(R.color.essential_colour));
        }else if(status.equals("4")){
            tv_order_list_all_lin.setVisibility(View.GONE);
            tv_order_list_obligation_lin.setVisibility(View.VISIBLE);
            tv_order_list_sendgoods_lin.setVisibility(View.GONE);
            tv_order_list_delivered_lin.setVisibility(View.GONE);
            tv_order_list_evaluate_lin.setVisibility(View.GONE);
            tv_order_list_obligation.setTextColor(getResources().getColor(R.color.essential_colour));
            tv_order_list_sendgoods.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_delivered.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_evaluate.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_all.setTextColor(getResources().getColor(R.color.blackText));
        }else if (status.equals("5")){
            tv_order_list_all_lin.setVisibility(View.GONE);
            tv_order_list_obligation_lin.setVisibility(View.GONE);
            tv_order_list_sendgoods_lin.setVisibility(View.VISIBLE);
            tv_order_list_delivered_lin.setVisibility(View.GONE);
            tv_order_list_evaluate_lin.setVisibility(View.GONE);
            tv_order_list_obligation.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_sendgoods.setTextColor(getResources().getColor(R.color.essential_colour));
            tv_order_list_delivered.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_evaluate.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_all.setTextColor(getResources().getColor(R.color.blackText));
        }else if (status.equals("6")){
            tv_order_list_all_lin.setVisibility(View.GONE);
            tv_order_list_obligation_lin.setVisibility(View.GONE);
            tv_order_list_sendgoods_lin.setVisibility(View.GONE);
            tv_order_list_delivered_lin.setVisibility(View.VISIBLE);
            tv_order_list_evaluate_lin.setVisibility(View.GONE);
            tv_order_list_obligation.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_sendgoods.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_delivered.setTextColor(getResources().getColor(R.color.essential_colour));
            tv_order_list_evaluate.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_all.setTextColor(getResources().getColor(R.color.blackText));
        }else if (status.equals("-3")){
            tv_order_list_all_lin.setVisibility(View.GONE);
            tv_order_list_obligation_lin.setVisibility(View.GONE);
            tv_order_list_sendgoods_lin.setVisibility(View.GONE);
            tv_order_list_delivered_lin.setVisibility(View.GONE);
            tv_order_list_evaluate_lin.setVisibility(View.VISIBLE);
            tv_order_list_obligation.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_sendgoods.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_delivered.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_evaluate.setTextColor(getResources().getColor(R.color.essential_colour));
            tv_order_list_all.setTextColor(getResources().getColor(R.color.blackText));
        }else {
            tv_order_list_all_lin.setVisibility(View.GONE);
            tv_order_list_obligation_lin.setVisibility(View.GONE);
            tv_order_list_sendgoods_lin.setVisibility(View.GONE);
            tv_order_list_delivered_lin.setVisibility(View.GONE);
            tv_order_list_evaluate_lin.setVisibility(View.GONE);
            tv_order_list_obligation.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_sendgoods.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_delivered.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_evaluate.setTextColor(getResources().getColor(R.color.blackText));
            tv_order_list_all.setTextColor(getResources().getColor(R.color.blackText));
        }


        // 重新获取数据
        loadOrders(true,status, false );
    }

    /**
     * Page 1 is requested on reset; otherwise the adapter decides the page number. For example,
     * with reset false and getPageCount() returning 3, the request carries page "3". The page is
     * sent to CircleApi as a string.
     */
    private void loadOrders(boolean  reset, String orderStatus,boolean isShowLoading) {
        int page = reset ? 1 : adapter.getPageCount();
        if(isShowLoading){
            // The dialog is dismissed when any response arrives and in the failure callback.
            LoadingDialog.show(getActivity());
        }
        CircleApi.getLandlordOrderList(orderStatus, String.valueOf(page), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The raw Callback gives an untyped body, so it is cast here. Retrofit returns a
                // null body for unsuccessful HTTP responses, and that case is handled by the outer
                // else branch.
                LandlordOrderModel landlordOrderModel = (LandlordOrderModel) response.body();
                LoadingDialog.dismiss();
                if (landlordOrderModel!=null){
                    // A rescode of 0 is treated as success; any other value falls through to the
                    // branch that hides the list and clears the adapter.
                    if (landlordOrderModel.getRescode()==0){
                        if (landlordOrderModel.getResdata()!=null&&landlordOrderModel.getResdata().size()>0){
                            empty_image.setVisibility(View.GONE);
                            ll_empty_image.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // A reset replaces the current rows, while a next page is appended
                            // after them.
                            if (reset) {
                                adapter.clearOrders();
                            }
                            // Stores the current time in the adapter before the new rows are
                            // added, on every non-empty load.
                            adapter.setTimestamp(System.currentTimeMillis());
                            adapter.addOrders(landlordOrderModel.getResdata());
                        }else if (reset) {
                            if(orderStatus.equals("2")){
                                empty_image.setText("暂无待确认订单");
                            }else if (orderStatus.equals("4")){
                                empty_image.setText("暂无待入住订单");
                            }else if (orderStatus.equals("5")){
                                empty_image.setText("暂无已入住订单");
                            }else if (orderStatus.equals("6")){
                                empty_image.setText("暂无已离店订单");
                            }else if (orderStatus.equals("-3")){
                                empty_image.setText("暂无已取消订单");
                            }
                            empty_image.setVisibility(View.VISIBLE);
                            ll_empty_image.setVisibility(View.VISIBLE);
                            // An empty reload clears every row; an empty next page keeps the
                            // loaded rows. Here the refresh layout stays visible, unlike the
                            // error branch.
                            adapter.clearOrders();
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        // A non-zero rescode shows the same per-status empty text as an empty
                        // result, but hides the refresh layout and clears all rows even when this
                        // was a load-more request.
                        if(orderStatus.equals("2")){
                            empty_image.setText("暂无待确认订单");
                        }else if (orderStatus.equals("4")){
                            empty_image.setText("暂无待入住订单");
                        }else if (orderStatus.equals("5")){
                            empty_image.setText("暂无已入住订单");
                        }else if (orderStatus.equals("6")){
                            empty_image.setText("暂无已离店订单");
                        }else if (orderStatus.equals("-3")){
                            empty_image.setText("暂无已取消订单");
                        }
                        empty_image.setVisibility(View.VISIBLE);
                        ll_empty_image.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        orders.clear();
                        adapter.clearOrders();
                        adapter.notifyDataSetChanged();
                        // Closes any open header or footer, because the refresh layout is hidden
                        // and its own finish call may already have run.
                        refreshLayout.closeHeaderOrFooter();
                    }
                }else {
                    if(orderStatus.equals("2")){
                        empty_image.setText("暂无待确认订单");
                    }else if (orderStatus.equals("4")){
                        empty_image.setText("暂无待入住订单");
                    }else if (orderStatus.equals("5")){
                        empty_image.setText("暂无已入住订单");
                    }else if (orderStatus.equals("6")){
                        empty_image.setText("暂无已离店订单");
                    }else if (orderStatus.equals("-3")){
                        empty_image.setText("暂无已取消订单");
                    }
                    empty_image.setVisibility(View.VISIBLE);
                    ll_empty_image.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                empty_image.setVisibility(View.VISIBLE);
                ll_empty_image.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                Log.i("qaz", "onFailure: "+t);
                LoadingDialog.dismiss();
            }
        });
    }
    //   退房
    private void checkOut(String orderId){
        CircleApi.checkOutOrder(orderId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg result=(Msg) response.body();
                if (result!=null){
                    if (result.getCode().equals("0")){
                        CommonUtils.showToast(result.getMsg());
                        loadOrders(true,currentStatus,true);
                    }else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络错误，请重试");
            }
        });
    }
    //    入住
    private void checkIn(String orderId){
        CircleApi.checkInOrder(orderId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg result=(Msg) response.body();
                if (result!=null){
                    if (result.getCode().equals("0")){
                        CommonUtils.showToast(result.getMsg());
                        loadOrders(true,currentStatus,true);
                    }else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络错误，请重试");
            }
        });
    }
    //    确认订单
    private void confirmOrder(String orderId){
        CircleApi.confirmOrder(orderId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg result=(Msg) response.body();
                if (result!=null){
                    if (result.getCode().equals("0")){
                        CommonUtils.showToast(result.getMsg());
                        loadOrders(true,currentStatus,true);
                    }else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络错误，请重试");
            }
        });
    }
    //    删除订单确认框
    public void showDeleteDialog(final int position, final String orderId) {
        dialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.dialog_commoditydetails)
                .setCancelable(false)
                .setText(R.id.tv_content, "确认要删除此订单？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteOrder(position,orderId,"1");
                        dialog.dismiss();
                    }
                }).show();
    }
    //    删除订单
    private void deleteOrder(final int position, String orderId,String operate){
        CircleApi.deleteOrder(orderId, operate, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg result=(Msg) response.body();
                if (result!=null){
                    if (result.getCode().equals("0")){
                        adapter.removeOrder(position);
                    }else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("qaz", "sendDelOrder: "+t);
                CommonUtils.showToast("网络错误，请重试");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can arrive before initListener has created the adapter, hence the null
        // check. Re-showing always reloads page 1 of the current tab with the loading dialog.
        if (hidden) {
            if (adapter != null) {
                // Stops the adapter's countdowns while the fragment is hidden; they are not
                // restarted here, but re-showing reloads the list.
                adapter.cancelCountdowns();
            }
        } else {
            // 刷新列表
            loadOrders(true,currentStatus, true);
        }
    }

}
