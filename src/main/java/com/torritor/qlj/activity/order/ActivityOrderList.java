/*
 * Shows lodging orders in a vertical list and turns taps on a row into navigation or deletion.
 * initListener builds the list with an empty LodgerOrderListAdapter and starts loadOrderList,
 * which fills it from CircleApi.getLodgerOrderList and switches between the list and a placeholder
 * view; onResume repeats the load. initData registers one listener per row action on that same
 * adapter, so it depends on initListener having created it. Every action except deletion only
 * starts another screen with ids from the row; deletion goes through a confirmation dialog, then
 * sendDelOrder, then adapter.removeItem at the tapped position.
 */
package com.torritor.qlj.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.activity.myself.staysingle.ActivityWriteSstory;
import com.torritor.qlj.adapter.LodgerOrderListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.LodgerOrderModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.dialog.CommonDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityOrderList extends BaseActivity {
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
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    /**
     * Placeholder for an empty result; loadOrderList always sets it opposite to
     * rlMyselfStaySingle, so only one of the two is visible.
     */
    @BindView(R.id.rl_no_backgroud)
    RelativeLayout rlSNobackgroud;
    @BindView(R.id.rl_myself_stay_single)
    RecyclerView rlMyselfStaySingle;
    private String requestNo;
    /**
     * Holds the dialog last built by showDeleteDialog so its button handlers can dismiss it; each
     * new call replaces it.
     */
    private CommonDialog dialog;
    private AppPreferences apiClient;
    /**
     * Created in initListener with null data; initData, both network callbacks and sendDelOrder
     * dereference it, so none of them may run before initListener.
     */
    private LodgerOrderListAdapter adapter;


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, so returning from payment, notes or removal
        // shows the current list. The callback writes into adapter, so initListener must have run
        // before a response arrives.
        loadOrderList();
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myself_stay_single);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("我的入住单");
    }

    /**
     * Only the back arrow is routed to onClickEvent; the other header views are bound but get no
     * listener here.
     */
    @Override
    public void initView() {
        apiClient = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        getIntent();
    }

    /**
     * Uses a vertical LinearLayoutManager and an adapter with no rows, then starts the first load;
     * the empty placeholder is decided only when the response arrives.
     */
    @Override
    public void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyselfStaySingle.setLayoutManager(manager);
        adapter = new LodgerOrderListAdapter(this, null);
        rlMyselfStaySingle.setAdapter(adapter);
        loadOrderList();
    }

    @Override
    public void initData() {
        // Tapping a row opens the space detail screen for its spaceId with an empty tod extra;
        // position and requestNo are not used.
        adapter.setOnItemClickListener(new LodgerOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String requestNo, String spaceId) {
                Intent intent = new Intent(ActivityOrderList.this, ActivitySpaceDetails.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("tod", "");
                startActivity(intent);
            }
        });
        adapter.setOnNoteClickListener(new LodgerOrderListAdapter.OnNoteClickListener() {
            /**
             *  写笔记
             */
            @Override
            public void onNoteClick(int position, String requestNo, String spaceId, String status) {
                // status "0" opens the note editor with both the space and the order id; any other
                // status opens the space detail screen instead. status must be non-null, since
                // equals is called on it.
                if (status.equals("0")) {
                    Intent intent = new Intent(ActivityOrderList.this, ActivityWriteSstory.class);
                    intent.putExtra("spaceId", spaceId);
                    intent.putExtra("requestNo", requestNo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityOrderList.this, ActivitySpaceDetails.class);
                    intent.putExtra("spaceId", spaceId);
                    intent.putExtra("tod", "");
                    startActivity(intent);
                }
            }
        });
        adapter.setOnChatClickListener(new LodgerOrderListAdapter.OnChatClickListener() {
            /**
             *  聊一聊
             */
            @Override
            public void onChatClick(int position, String userName, String userId) {
                Intent intent = new Intent(ActivityOrderList.this, ChatActivity.class);
                // The same prefixed id goes into both userId and to_user_id; for example userId 42
                // is sent as appuser_42.
                intent.putExtra("userId", "appuser_" + userId);
                intent.putExtra("username", userName);
                intent.putExtra("to_user_id", "appuser_" + userId);
                startActivity(intent);
            }
        });
        adapter.setOnPayClickListener(new LodgerOrderListAdapter.OnPayClickListener() {
            /**
             *  付款
             */
            @Override
            public void onPayClick(int position, String requestNo) {
                Intent intent = new Intent(ActivityOrderList.this, ActivityOrderPayment.class);
                intent.putExtra("requestNo", requestNo);
                startActivity(intent);
            }
        });
        adapter.setOnDeleteClickListener(new LodgerOrderListAdapter.OnDeleteClickListener() {
            /**
             *  删除入住单
             *
             */
            @Override
            public void onDeleteClick(int position, String orderNo) {
                // Nothing is deleted yet; the position travels through the dialog so the row can
                // be removed once the server confirms.
                showDeleteDialog(position, orderNo);
            }
        });
        adapter.setOnDetailClickListener(new LodgerOrderListAdapter.OnDetailClickListener() {
            /**
             * 查看详情
             */
            @Override
            public void onDetailClick(int position, String requestNo) {
                Intent intent = new Intent(ActivityOrderList.this, ActivityOrderDetails.class);
                intent.putExtra("requestNo", requestNo);
                startActivity(intent);
            }
        });
        adapter.setOnRemoveClickListener(new LodgerOrderListAdapter.OnRemoveClickListener() {
            @Override
            public void onRemoveClick(int position, String requestNo, String spaceId) {
                // Opens the remove screen with the space id and the order id.
                Intent intent = new Intent(ActivityOrderList.this, ActivityRemoveOrder.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("requestNo", requestNo);
                intent.putExtra("spaceId", spaceId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Only the back arrow has a case; clicks from any other view fall through and do nothing.
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }



    /**
     * 入住单列表
     */
    private void loadOrderList() {
        // A successful response replaces the adapter's whole data set instead of appending, so
        // repeated loads from initListener and onResume do not duplicate rows.
        CircleApi.getLodgerOrderList(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body or a nonzero rescode leaves both views as they were and shows no
                // message.
                LodgerOrderModel model = (LodgerOrderModel) response.body();
                if (model != null && model.getRescode() == 0) {
                    // A list with at least one entry shows the RecyclerView; a null or empty list
                    // shows the placeholder but leaves the adapter's earlier rows in place.
                    if (model.getResdata() != null && model.getResdata().size() > 0) {
                        rlMyselfStaySingle.setVisibility(View.VISIBLE);
                        rlSNobackgroud.setVisibility(View.GONE);
                        adapter.setData(model.getResdata());
                        adapter.notifyDataSetChanged();
                    } else {
                        rlSNobackgroud.setVisibility(View.VISIBLE);
                        rlMyselfStaySingle.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The placeholder appears on failure only when nothing was loaded before, so a
                // failed refresh keeps showing the earlier rows.
                if (adapter.getItemCount() == 0) {
                    rlSNobackgroud.setVisibility(View.VISIBLE);
                    rlMyselfStaySingle.setVisibility(View.GONE);
                }
                CommonUtils.showToast("网络请求失败");
            }
        });
    }

    /**
     * 删除入住单
     */
    public void showDeleteDialog(final int position, final String orderNo) {
        // setCancelable(false) keeps the dialog open until one of its two buttons is pressed, and
        // both of them dismiss it.
        dialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_commoditydetails).setCancelable(false)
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
                        // The request starts before the dialog closes and its result arrives later
                        // in sendDelOrder; the "2" is passed through to deleteOrder unchanged.
                        sendDelOrder(position, orderNo, "2");
                        dialog.dismiss();

                    }
                }).show();
    }

    /**
     * The list is not reloaded after a delete; the local row is removed by position instead.
     */
    private void sendDelOrder(final int position, String orderNo, String order) {
        CircleApi.deleteOrder(orderNo, order, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                // A null body is ignored, with no toast and no change to the list.
                if (msg != null) {
                    // Code "0" removes the row at the position captured when the dialog opened;
                    // any other code shows the server's message and keeps the row.
                    if (msg.getCode().equals("0")) {
                        adapter.removeItem(position);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure is logged and reported; the row stays in place.
                Log.i("qaz", "sendDelOrder: " + t);
                CommonUtils.showToast("网络请求失败");
            }
        });
    }
}
