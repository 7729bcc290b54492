/*
 * Drives the cancel-order screen for one order number received through the Intent. initView reads
 * the extras and fills the refund-policy texts from them. initData builds the reason picker and
 * starts two requests. The cancel-fee request fills the refund and penalty lines and the reason
 * lists; the order-details request fills the order card and rewrites the policy texts with server
 * values. Choosing a reason stores its id in selectedReasonId, and clicking the menu sends the
 * cancellation with that id; on success the screen swaps its scroll content for the confirmation
 * layout.
 */
package com.torritor.qlj.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.lodgerOrderDetailsModel;
import com.torritor.qlj.bean.orderCancelFeeModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 取消订单
 */

public class ActivityRemoveOrder extends BaseActivity{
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
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.ll_order_remove_refund)
    LinearLayout llOrderRemoveRefund;
    //    主菜单
    @BindView(R.id.ll_order_remove_menu)
    LinearLayout llOrderRemoveMenu;
    @BindView(R.id.ll_order_remove_confrim)
    LinearLayout llOrderRemoveConfrim;
    @BindView(R.id.sl_order_remove_layout)
    ScrollInterceptScrollView slOrderRemoveLayout;
    //取消原因选择
    @BindView(R.id.rl_order_remove_reason)
    RelativeLayout rlOrderRemoveReason;
    //退款
    @BindView(R.id.tv_order_remove_refund)
    TextView tvOrderRemoveRefund;
    //违约金
    @BindView(R.id.tv_order_remove_dedit)
    TextView tvOrderRemoveDedit;
    //订单图片
    @BindView(R.id.rv_order_remove_image)
    RoundedImageView rvOrderRemoveImage;
    //订单标题
    @BindView(R.id.tv_order_remove_title)
    TextView tvOrderRemoveTitle;
    //订单信息
    @BindView(R.id.tv_order_remove_info)
    TextView tvOrderRemoveInfo;
    @BindView(R.id.tv_order_remove_price)
    TextView tvOrderRemovePrice;
    //退订日期
    @BindView(R.id.tv_order_remove_refund_day)
    TextView tvOrderRemoveRefundDay;
    //    退订剩余
    @BindView(R.id.tv_order_remove_refund_per)
    TextView tvOrderRemoveRefundPer;
    //    优惠券
    @BindView(R.id.tv_order_remove_ticket)
    TextView tvOrderRemoveTicket;
    //    取消原因
    @BindView(R.id.tv_order_remove_reason)
    TextView tvOrderRemoveReason;
    //    确认提交
    @BindView(R.id.tv_order_remove_cnfrim)
    TextView tvOrderRemoveCnfrim;
    /**
     * Built once in setupReasonPicker. Both the reason-row click and the fee callback use it, so
     * it has to exist before either runs.
     */
    private OptionsPickerView reasonPicker;
    /**
     * Parallel lists: position i of reasonNames is the label shown in the picker, and position i
     * of reasonIds is the id sent on cancellation. They are only ever cleared and filled together
     * in the fee callback, which keeps them index-aligned.
     */
    private ArrayList<String> reasonNames = new ArrayList<>();
    private ArrayList<String> reasonIds = new ArrayList<>();
    /**
     * Stays null until the user picks a reason, and is passed to cancelOrder as it stands.
     */
    private String selectedReasonId;
    //    订单编号
    private String requestNo;
    //    退订日期
    private String refundDay;
    //    退订剩余额度
    private String refundPer;
    //    房租总额
    private String totalPrice;
    /**
     * Used by the order-details image load: it crops to fill and shows the same image while
     * loading and on error.
     */
    private RequestOptions glideOptions;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remove_order);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("取消订单");
    }


    @Override
    public void initView() {
        rlOrderRemoveReason.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        llOrderRemoveMenu.setOnClickListener(this);
        Intent intent = getIntent();
        requestNo = intent.getStringExtra("requestNo");
        // These extra keys differ in case from requestNo. A caller must use these exact keys, or
        // the policy texts below show "null" in place of the number until the details response
        // replaces them.
        refundDay = intent.getStringExtra("Refund_day");
        refundPer = intent.getStringExtra("Refund_per");
        totalPrice = intent.getStringExtra("TotalPrice");
        Log.i("qaz", "initView: " + requestNo);
//        退订日期
        tvOrderRemoveRefundDay.setText("入住前" + refundDay + "天12点前取消订单，房费、房票、卫生费可全额退还；");
//        退订剩余额度
        tvOrderRemoveRefundPer.setText("之后取消订单，将收取未住房费的" + refundPer + "%；" +
                "所有间夜的卫生费，作为违约金支付给房东。（包含未入住和提前离店）");
        glideOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon);
    }

    @Override
    public void initListener() {

    }

    /**
     * setupReasonPicker runs before loadCancelFee because the fee callback calls
     * reasonPicker.setPicker. The two requests run independently, and their callbacks can arrive
     * in either order.
     */
    @Override
    public void initData() {
//        加载数据
        setupReasonPicker();
//        调用取消费用接口
        loadCancelFee(requestNo);
//        订单详情
        loadOrderDetails(requestNo);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Each case matches a view registered with this as its click listener in initView.
        switch (v.getId()) {
//            返回按钮
            case R.id.iv_base_back:
                finish();
                break;
//            菜单点击
            case R.id.ll_order_remove_menu:
                // Sends the cancellation with the current selection; if no reason has been picked
                // yet, the id passed is null.
                cancelOrder(requestNo, selectedReasonId);
                break;
//            选择取消原因
            case R.id.rl_order_remove_reason:
                // Until the fee response arrives, the picker has not yet been given the names from
                // reasonNames.
                reasonPicker.show();
                break;
        }
    }
    /*
    *    调用取消费用接口
    * */

    private void loadCancelFee(final String requestNo) {
        // Retrofit delivers these callbacks on the main thread on Android, so views are updated
        // directly. A null body, as with a non-2xx response, leaves the screen unchanged; onFailure
        // only shows a toast.
        CircleApi.getOrderCancelFee(requestNo, new Callback() {
            @Override
            public void onResponse(Call name, Response response) {
                // The raw Callback yields an untyped body, and this cast throws ClassCastException
                // if the body is of another type.
                orderCancelFeeModel body = (orderCancelFeeModel) response.body();
                if (body != null) {
//                    判断状态码
                    if (body.getRescode() == 0) {
                        // Both lists are cleared before refilling, so a repeated response does not
                        // append duplicates and the indexes stay paired.
                        reasonNames.clear();
                        reasonIds.clear();
//                        添加名称和id
                        for (orderCancelFeeModel.ResdataBean.RefundReasonBean refundReasonBean : body.getResdata().getRefundReason()) {
                            reasonNames.add(refundReasonBean.getReason());
                            reasonIds.add(refundReasonBean.getId());
                        }
//                        退款
                        tvOrderRemoveRefund.setText("退款：" + body.getResdata().getRefundCost().getRefundString());
//                        违约金
                        tvOrderRemoveDedit.setText("违约金：" + body.getResdata().getRefundCost().getPenaltyAmount());
                        // Giving the picker the refreshed names lines its wheel positions up with
                        // reasonIds, which the select listener relies on.
                        reasonPicker.setPicker(reasonNames);
                    } else {
                        // A nonzero rescode leaves the lists, texts and picker as they were and
                        // only shows the server message.
                        CommonUtils.showToast(body.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /*
    *    取消订单接口
    * */
    private void cancelOrder(final String requestNo, String selectedReasonId) {
        CircleApi.cancelOrder(requestNo, selectedReasonId, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Msg body = (Msg) response.body();
                if (body != null) {
                    // Success here is the code "0" compared as a string, unlike the integer
                    // rescode checks of the other two requests.
                    if (body.getCode().equals("0")) {
//                       显示确认提交窗口
                        llOrderRemoveConfrim.setVisibility(View.VISIBLE);
                        // Hiding the scroll content and the menu while showing the confirmation
                        // layout means the menu can no longer be clicked to send the cancellation
                        // again.
                        slOrderRemoveLayout.setVisibility(View.GONE);
                        llOrderRemoveMenu.setVisibility(View.GONE);
                    } else {
                        // On any other code the screen stays as it was, so the user can try again.
                        CommonUtils.showToast(body.getMsg());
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
     * Builds the reason picker but does not show it. It uses a custom layout whose finish button
     * confirms the selection, and isDialog(false) keeps it out of dialog mode.
     */
    private void setupReasonPicker() {
        reasonPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards against a position with no matching reason. For example, index 0 while
                // reasonNames is still empty fails 0 >= 0, so nothing is stored.
                if (options1 < 0 || options1 >= reasonNames.size()) {
                    return;
                }
                String value = reasonNames.get(options1);
                // The same index reads reasonIds, so the id sent later is the one paired with the
                // shown name.
                selectedReasonId = reasonIds.get(options1);
                tvOrderRemoveReason.setText(value);
                Log.i("qaz", "value: " + selectedReasonId);
            }
        }).setLayoutRes(R.layout.activity_dialog_remover_order, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The cast and lookup expect a TextView with id tv_finish in
                // activity_dialog_remover_order; that view is the only way the custom layout
                // confirms.
                final TextView closeButton = (TextView) v.findViewById(R.id.tv_finish);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel position to the select listener above
                        // before dismiss closes the picker. Dismissing alone would store no
                        // reason.
                        reasonPicker.returnData();
                        reasonPicker.dismiss();
                    }
                });
            }
        }).isDialog(false)
                .build();
    }


    /*
    *   订单详情接口
    * */

    private void loadOrderDetails(String requestNo) {
        CircleApi.getLodgerOrderDetails(requestNo, new Callback() {
            @Override
            public void onResponse(Call name, Response response) {
                // The response can arrive after the activity is gone. Returning then avoids
                // touching dead views and starting a Glide load for a destroyed activity, which
                // Glide rejects.
                if (isDestroyed()) {
                    return;
                }
                lodgerOrderDetailsModel body = (lodgerOrderDetailsModel) response.body();
                // A null body or a nonzero rescode is ignored silently. The info line built below
                // is checkin, " - ", checkout, and then nightNum appended with no separator.
                if (body != null&&body.getRescode()==0) {
//                    设置图片
                    Glide.with(ActivityRemoveOrder.this).load((body.getResdata().getImageSrc())).apply(glideOptions).into(rvOrderRemoveImage);
//                   标题
                    tvOrderRemoveTitle.setText((body.getResdata().getSpaceTitle()));
//                    入住、离店、天数
                    tvOrderRemoveInfo.setText((body.getResdata().getCheckin())+" - "+(body.getResdata().getCheckout())+(body.getResdata().getNightNum()));
                    // The policy lines set next overwrite the texts initView built from the Intent
                    // extras, so the server's refund_day and refund_per win once this response
                    // arrives.
                    tvOrderRemovePrice.setText(body.getResdata().getRoomNumber());
//                   退订日期
                    tvOrderRemoveRefundDay.setText("入住前" + (body.getResdata().getRefund_day()) + "天12点前取消订单，房费、房票、卫生费可全额退还；");
//                   退订剩余额度
                    tvOrderRemoveRefundPer.setText("之后取消订单，将收取未住房费的" + (body.getResdata().getRefund_per()) + "%；" +
                            "所有间夜的卫生费，作为违约金支付给房东。（包含未入住和提前离店）");


                }
            }

            // A failed details request leaves the order card empty and the policy texts as built
            // from the extras.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
