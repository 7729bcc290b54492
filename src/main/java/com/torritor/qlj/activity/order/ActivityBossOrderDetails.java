/*
 * Shows a landlord's view of one order: it takes the order number from the launching Intent,
 * fetches the order from CircleApi, fills the bound views and keeps the lodger, phone, space and
 * status values that the click handlers read later. The state button sends confirm, check-in or
 * check-out depending on the kept status code, and each success reloads the details so the screen
 * shows the new state. The phone row checks the CALL_PHONE permission and opens ActivityCallPhone
 * for a result; a returned number goes through a confirm dialog before the dialer opens. The kept
 * order fields stay null until a details response with rescode 0 arrives, so the click actions
 * depend on that first load.
 */
package com.torritor.qlj.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.AppPreferences;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityCallPhone;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.adapter.BossOrderPersonListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.landlordOrderDetailsModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 房东 订单详情
 */

public class ActivityBossOrderDetails extends BaseActivity {
    @BindView(R.id.tv_boss_order_income_state)
    TextView tvBossOrderIncomeState;
    @BindView(R.id.tv_boss_order_income_state_info)
    TextView tvBossOrderIncomeStateInfo;
    @BindView(R.id.tv_boss_order_number)
    TextView tvBossOrderNumber;
    @BindView(R.id.tv_boss_order_time)
    TextView tvBossOrderTime;
    @BindView(R.id.tv_boss_order_price_amount)
    TextView tvBossOrderPriceAmount;
    @BindView(R.id.tv_boss_order_income_hint)
    TextView tvBossOrderIncomeHint;
    @BindView(R.id.tv_boss_order_deposit)
    TextView tvBossOrderDeposit;
    @BindView(R.id.tv_boss_order_deposit_hint)
    TextView tvBossOrderDepositHint;
    @BindView(R.id.rv_boss_order_image)
    RoundedImageView rvBossOrderImage;
    @BindView(R.id.tv_boss_order_title)
    TextView tvBossOrderTitle;
    @BindView(R.id.tv_boss_order_info)
    TextView tvBossOrderInfo;
    @BindView(R.id.tv_boss_order_price)
    TextView tvBossOrderPrice;
    @BindView(R.id.tv_boss_order_ticket)
    TextView tvBossOrderTicket;
    @BindView(R.id.rl_boss_order_people_info)
    RecyclerView rlBossOrderPeopleInfo;
    @BindView(R.id.rl_boss_order_messge)
    RelativeLayout rlBossOrderMessge;
    @BindView(R.id.rl_boss_order_mobile)
    RelativeLayout rlBossOrderMobile;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.tv_boss_order_hint)
    TextView tvBossOrderHint;
    @BindView(R.id.sl_boss_order_layout)
    ScrollInterceptScrollView slBossOrderLayout;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.rl_boss_order_state)
    RelativeLayout rlBossOrderState;
    @BindView(R.id.tv_boss_order_state_hint)
    TextView tvBossOrderStateHint;
    /**
     * Created with a null list in initData and given the guest list through setData once the
     * details arrive.
     */
    private BossOrderPersonListAdapter personAdapter;
    /**
     * Order number read from the "requestNo" Intent extra; every API call on this screen and each
     * reload after an action uses it.
     */
    private String requestNo;
    private AppPreferences apiClient;
    private RequestOptions imageOptions;
    /**
     * These values are set only from a details response with rescode 0; until then they are null,
     * and the chat, call and story actions read whatever they hold at click time.
     */
    private String lodgerUid;//房客ID
    private String lodgerName;//房客名称
    private String linkPhone;
    private String spaceId;//空间ID
    private String contactMobile;

    /**
     * Server status code; the state button's click action branches on it, while its label is
     * chosen from statusName, and both come from the same response.
     */
    private String status;
    private String statusName;// 订单状态
    private String statusDesc;//订单状态 描述
    /**
     * Compared with isStory.equals("1"), so the status "6" click and the "已离店" label branch both
     * expect the server to send a value.
     */
    private String isStory;//按钮访问故事

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_boss_order_details);
        // Must follow setContentView, because the generated binder looks up each @BindView id in
        // the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }



    @Override
    public void initView() {
        apiClient = AppPreferences.getInstance();
        requestNo = getIntent().getStringExtra("requestNo");//订单号
        // The activity itself is the listener; these four ids are the cases handled in
        // onClickEvent.
        ivBaseBack.setOnClickListener(this);
        rlBossOrderMessge.setOnClickListener(this);
        rlBossOrderMobile.setOnClickListener(this);
        rlBossOrderState.setOnClickListener(this);

        // Used for the space image: centre-cropped, with addimg_icon shown while loading and on a
        // load error.
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlBossOrderPeopleInfo.setLayoutManager(layoutManager);
        // The list starts empty and fills when loadOrderDetails delivers the guests.
        personAdapter = new BossOrderPersonListAdapter(this, null);
        rlBossOrderPeopleInfo.setAdapter(personAdapter);
        // Reads the requestNo stored in initView, so initView must have run before this; a missing
        // extra sends null to the API.
        loadOrderDetails(requestNo);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Routes clicks by view id; the chat and call actions use fields from the last successful
        // load.
        switch (v.getId()) {
            case R.id.iv_base_back://返回
                finish();
                break;
            case R.id.rl_boss_order_messge://出租方 联系房客
                Intent intent = new Intent(ActivityBossOrderDetails.this, ChatActivity.class);
                // The chat id is lodgerUid with a "torritor_" prefix, so "123" becomes "torritor_123".
                // The same value is sent as both userId and to_user_id.
                intent.putExtra("userId", "torritor_" + lodgerUid);
                intent.putExtra("username", lodgerName);
                intent.putExtra("to_user_id", "torritor_" + lodgerUid);
                startActivity(intent);
                // The details screen closes after opening chat, so backing out of the chat does
                // not return here.
                finish();
                break;
            case R.id.rl_boss_order_mobile:// 电话拨打
                callPhone();
                break;

            case R.id.rl_boss_order_state://按钮
                // status is null until the first successful load, so the button does nothing
                // before that.
                if (status == null) break;
                // "2" confirms, "4" checks in and "5" checks out, each through its handler, which
                // reloads on success; "6" opens the space when isStory is "1", and "-3" or any
                // other code does nothing.
                if (status.equals("2")) {
                    handleStatusTwo(requestNo);
                } else if (status.equals("4")) {
                    handleStatusFour(requestNo);
                } else if (status.equals("5")) {
                    handleStatusFive(requestNo);
                } else if (status.equals("6")) {
                    if (isStory.equals("1")) {
                        Intent intent1 = new Intent(ActivityBossOrderDetails.this, ActivitySpaceDetails.class);
                        intent1.putExtra("spaceId", spaceId);
                        startActivity(intent1);
                    }
                } else if (status.equals("-3")) {
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, fetches the order and on rescode 0 fills the views and sets the
     * order fields; a null body only dismisses the dialog, and any other rescode shows resmsg as a
     * toast.
     */
    private void loadOrderDetails(String requestNo) {
        LoadingDialog.show(this);
        CircleApi.getLandlordOrderDetails(requestNo, new Callback<landlordOrderDetailsModel>() {
            @Override
            public void onResponse(Call<landlordOrderDetailsModel> call, Response<landlordOrderDetailsModel> response) {
                // A response that arrives after the activity is destroyed returns before any view
                // is touched.
                if (isDestroyed()) {
                    return;
                }
                LoadingDialog.dismiss();
                landlordOrderDetailsModel body = response.body();
                if (body != null) {
                    if (body.getRescode() == 0) {
                        com.bumptech.glide.Glide.with(ActivityBossOrderDetails.this).load(body.getResdata().getImageSrc()).apply(imageOptions).into(rvBossOrderImage);
                        tvBossOrderTitle.setText(body.getResdata().getSpaceTitle());
                        // Joins the parts with no separator before the night count: check-in "A",
                        // check-out "B" and nights "2" give "A - B2".
                        tvBossOrderInfo.setText(body.getResdata().getCheckin() + " - " + body.getResdata().getCheckout() + body.getResdata().getNightNum());
                        tvBossOrderPrice.setText(body.getResdata().getRoomNumber());
                        personAdapter.setData(body.getResdata().getGuests());
                        tvBossOrderNumber.setText(body.getResdata().getRequestNo());
                        tvBossOrderTime.setText(body.getResdata().getUpdateTime());
                        tvBossOrderDeposit.setText(body.getResdata().getDeposit());
                        if (CommonUtils.isEmpty(body.getResdata().getMessage())) {
                            // An empty message shows "无" instead of a blank field.
                            tvBossOrderHint.setText("无");
                        } else {
                            tvBossOrderHint.setText(body.getResdata().getMessage());
                        }
                        tvBossOrderPriceAmount.setText(body.getResdata().getTotalPrice());
                        lodgerUid = body.getResdata().getLodgerUid();
                        lodgerName = body.getResdata().getLodgerName();
                        linkPhone = body.getResdata().getLinkPhone();
                        contactMobile = body.getResdata().getUserContactMobile();
                        spaceId = body.getResdata().getSpaceId();
                        status = body.getResdata().getStatus();
                        statusName = body.getResdata().getStatusName();
                        statusDesc = body.getResdata().getStatusDesc();
                        isStory = body.getResdata().getIsStory();
                        tvBossOrderIncomeState.setText(statusName);
                        // The title is the status name plus a fixed suffix, so "待入住" gives
                        // "待入住订单详情".
                        tvBaseTitle.setText(statusName + "订单详情");
                        // The status description is shown in parentheses, so "X" shows as "(X)".
                        tvBossOrderIncomeStateInfo.setText("(" + statusDesc + ")");
                        tvBossOrderDepositHint.setText(body.getResdata().getDepositDesc());
                        tvBossOrderIncomeHint.setText(body.getResdata().getIncomeDesc());
                        // Picks the button label from statusName: "待确认" gives "确认", "待入住" gives
                        // "确认入住", "已入住" gives "确认离店", "已离店" gives "查看故事" with a different
                        // background when isStory is "1" and hides the button otherwise, and "已取消"
                        // hides it. No branch sets the button back to VISIBLE, so once it is
                        // hidden, a later reload leaves it hidden.
                        if (statusName.equals("待确认")) {//待确认
                            rlBossOrderState.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_confirm));
                            tvBossOrderStateHint.setTextColor(getResources().getColor(R.color.white));
                            tvBossOrderStateHint.setText("确认");
                        } else if (statusName.equals("待入住")) {//待入住
                            rlBossOrderState.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_confirm));
                            tvBossOrderStateHint.setTextColor(getResources().getColor(R.color.white));
                            tvBossOrderStateHint.setText("确认入住");
                        } else if (statusName.equals("已入住")) {//已入住 确认离店
                            rlBossOrderState.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_confirm));
                            tvBossOrderStateHint.setTextColor(getResources().getColor(R.color.white));
                            tvBossOrderStateHint.setText("确认离店");
                        } else if (statusName.equals("已离店")) {//已离店
                            if (isStory.equals("1")) {
                                rlBossOrderState.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_log_in));
                                tvBossOrderStateHint.setTextColor(getResources().getColor(R.color.essential_colour));
                                tvBossOrderStateHint.setText("查看故事");
                            } else {
                                rlBossOrderState.setVisibility(View.GONE);
                            }
                        } else if (statusName.equals("已取消")) {//已取消
                            rlBossOrderState.setVisibility(View.GONE);
                        } else if (statusName.equals("已完成")) {//已完成
                        }

                    } else {
                        // A non-zero rescode leaves the views as they were and only shows the
                        // server message.
                        CommonUtils.showToast(body.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<landlordOrderDetailsModel> call, Throwable t) {
                // On a network failure the screen keeps its previous content and shows no message.
                LoadingDialog.dismiss();
            }
        });
    }

    // 状态为 5 时的操作, 成功后重新加载订单
    private void handleStatusFive(String orderNo) {
        // A success is a code equal to the string "0"; the server message is toasted either way. A
        // null body or a network failure gives no feedback.
        CircleApi.checkOutOrder(orderNo, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                if (body != null) {
                    if (body.getCode().equals("0")) {
                        CommonUtils.showToast(body.getMsg());
                        loadOrderDetails(orderNo);

                    } else {
                        CommonUtils.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
            }
        });
    }

    // 状态为 4 时的操作, 成功后重新加载订单
    private void handleStatusFour(String orderNo) {
        // Same flow as the check-out handler, but with checkInOrder; a success reloads the order
        // so the label moves to the next state.
        CircleApi.checkInOrder(orderNo, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                if (body != null) {
                    if (body.getCode().equals("0")) {
                        CommonUtils.showToast(body.getMsg());
                        loadOrderDetails(orderNo);

                    } else {
                        CommonUtils.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    // 状态为 2 时的操作, 成功后重新加载订单
    private void handleStatusTwo(String orderNo) {
        // Same flow as the other two handlers, with confirmOrder; a null body or a network failure
        // leaves the screen unchanged and silent.
        CircleApi.confirmOrder(orderNo, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg body = response.body();
                if (body != null) {
                    if (body.getCode().equals("0")) {
                        CommonUtils.showToast(body.getMsg());
                        loadOrderDetails(orderNo);
                    } else {
                        CommonUtils.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /**
     * Reused by showPhoneDialog; each call builds a new dialog and overwrites these references.
     */
    private AlertDialog dialog;
    private ImageView closeImage;
    private TextView contentView;
    private TextView confirmView;
    /**
     * Serves as both the permission request code and the request code for ActivityCallPhone;
     * onActivityResult matches it together with RESULT_PHONE.
     */
    private final static int REQUEST_CALL_PHONE = 1; //拨打电话标记请求码


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            //当请求码== 请求拨打电话标记的code时，判断权限
            case REQUEST_CALL_PHONE:
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Builds the same Intent as the granted branch of callPhone; the two sets of
                    // extras must be kept in step.
                    Intent intent = new Intent(ActivityBossOrderDetails.this, ActivityCallPhone.class);
                    intent.putExtra("phone", contactMobile);
                    intent.putExtra("mobile", linkPhone);
                    startActivityForResult(intent, REQUEST_CALL_PHONE);
                } else {
                    //当权限被拒绝时./即权限没有被允许时
                    Toast.makeText(ActivityBossOrderDetails.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * With the permission already granted it opens ActivityCallPhone at once; otherwise it
     * requests the permission and onRequestPermissionsResult continues from there.
     */
    public void callPhone() {
        if (ActivityCompat.checkSelfPermission(ActivityBossOrderDetails.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityBossOrderDetails.this, new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        } else {
            Intent intent = new Intent(ActivityBossOrderDetails.this, ActivityCallPhone.class);
            // The "phone" extra carries contactMobile and the "mobile" extra carries linkPhone,
            // both taken from the last details load.
            intent.putExtra("phone", contactMobile);
            intent.putExtra("mobile", linkPhone);
            startActivityForResult(intent, REQUEST_CALL_PHONE);
        }
    }

    /**
     * The dialog text and the number dialed on confirm are both the phone argument returned by
     * ActivityCallPhone.
     */
    public void showPhoneDialog(String phone) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 获取布局
        View view = View.inflate(this, R.layout.dialog_space_boss_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);
        // The ids iv_close, tv_content and tv_confrim must exist in dialog_space_boss_mobile, or
        // these casts receive null.
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        confirmView = (TextView) view.findViewById(R.id.tv_confrim);

        contentView.setText(phone);//设置 dialog 内容

        confirmView.setOnClickListener(new View.OnClickListener() {//设置 dialog 确定按钮点击事件
            @Override
            public void onClick(View v) {
                // The click listeners read the dialog field when clicked, which is after
                // builder.create() has assigned it below.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // An empty number is caught here as well, although onActivityResult already skips
                // empty numbers.
                if (!CommonUtils.isEmpty(phone)) {
                    dialPhone(phone);

                } else {
                    CommonUtils.showToast("电话号码为空");
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = builder.create();
        // The window background is made transparent so that only the inflated layout's own
        // background shows; getWindow is called after create.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();


    }


    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but places no call, so this step
        // does not need CALL_PHONE.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to a "tel:" scheme, so "123" becomes "tel:123".
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result with RESULT_PHONE and non-null data is handled; cancelling or any other
        // result code is ignored.
        if (requestCode == REQUEST_CALL_PHONE && resultCode == RESULT_PHONE && intent != null) {
            String phoneNum = intent.getStringExtra("phone");
            Log.i("qaz", "onActivityResult: " + phoneNum);
            if (!CommonUtils.isEmpty(phoneNum)) {
                showPhoneDialog(phoneNum);
            }
        }
    }

    /**
     * Result code matched in onActivityResult; any other code returned by ActivityCallPhone shows
     * no dialog.
     */
    private static final int RESULT_PHONE = 2;
}
