/*
 * Shows one lodger order, fetched by the request number passed in the launching intent. The screen
 * fills its text views, two lists and a fixed map marker, and sets the header hint and footer
 * buttons from the order's status name. The labels written onto the two footer buttons are read
 * back in onClickEvent to decide what a tap does, so both places must use the same strings. For an
 * order awaiting payment, a Timer refreshes the remaining time once a second on the UI thread
 * until the time check fails or the activity is destroyed. Calling the landlord goes through the
 * runtime permission, a number-picker activity, a confirm dialog and finally the dialer, while a
 * tap on the map opens a popup for choosing a navigation app.
 */
package com.torritor.qlj.activity.order;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityCallPhone;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.activity.myself.staysingle.ActivityWriteSstory;
import com.torritor.qlj.adapter.OrderConfirmDailyDetailListAdapter;
import com.torritor.qlj.adapter.OrderConfrimPersonListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.lodgerOrderDetailsModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.DateUtils2;
import com.torritor.qlj.utils.MapNavigationUtils;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.dialog.CommonDialog;
import com.torritor.qlj.utils.popup.MapChoosePopup;
import com.torritor.qlj.view.LoadingDialog;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements MapChoosePopup.MapChooseListener so the popup created in initListener can report the
 * chosen navigation app through onMapSelected.
 */
public class ActivityOrderDetails extends BaseActivity implements MapChoosePopup.MapChooseListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.sl_order_details_layout)
    ScrollInterceptScrollView slOrderDetailsLayout;
    @BindView(R.id.tv_order_details_status)
    TextView tvOrderDetailsStatus;
    @BindView(R.id.tv_order_details_hint)
    TextView tvOrderDetailsHint;
    @BindView(R.id.tv_order_details_min)
    TextView tvOrderDetailsMin;
    @BindView(R.id.tv_order_details_Sec)
    TextView tvOrderDetailsSec;
    @BindView(R.id.tv_order_details_time)
    LinearLayout tvOrderDetailsTime;
    @BindView(R.id.tv_order_details_designation)
    TextView tvOrderDetailsDesignation;
    @BindView(R.id.rl_order_details_hint)
    RelativeLayout rlOrderDetailsHint;
    @BindView(R.id.iv_order_details_bg)
    ImageView ivOrderDetailsBg;
    @BindView(R.id.rv_order_details_image)
    RoundedImageView rvOrderDetailsImage;
    @BindView(R.id.tv_order_details_title)
    TextView tvOrderDetailsTitle;
    @BindView(R.id.tv_order_details_info)
    TextView tvOrderDetailsInfo;
    @BindView(R.id.tv_order_details_price)
    TextView tvOrderDetailsPrice;
    @BindView(R.id.rl_order_details_people_info)
    RecyclerView rlOrderDetailsPeopleInfo;
    @BindView(R.id.tv_order_confirm_text)
    TextView tvOrderConfirmText;
    @BindView(R.id.rl_order_details_check_notes)
    RecyclerView rlOrderDetailsCheckNotes;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.tv_order_details_refund_day)
    TextView tvOrderDetailsRefundDay;
    @BindView(R.id.tv_order_details_refund_per)
    TextView tvOrderDetailsRefundPer;
    @BindView(R.id.tv_order_details_place_title)
    TextView tvOrderDetailsPlaceTitle;
    @BindView(R.id.tv_order_details_place)
    TextView tvOrderDetailsPlace;
    @BindView(R.id.mv_order_details_loction)
    MapView mvOrderDetailsLoction;
    @BindView(R.id.rl_order_details_info)
    RelativeLayout rlOrderDetailsInfo;
    @BindView(R.id.tv_order_details_info_more)
    TextView tvOrderDetailsInfoMore;
    @BindView(R.id.iv_order_details_mobile)
    ImageView ivOrderDetailsMobile;
    @BindView(R.id.iv_order_details_message)
    ImageView ivOrderDetailsMessage;
    @BindView(R.id.ll_order_details_info)
    LinearLayout llOrderDetailsInfo;
    @BindView(R.id.tv_order_details_price_amount)
    TextView tvOrderDetailsPriceAmount;
    @BindView(R.id.tv_order_details_cancel)
    TextView tvOrderDetailsCancel;
    @BindView(R.id.tv_order_details_release)
    TextView tvOrderDetailsRelease;
    @BindView(R.id.rl_order_details_menus)
    RelativeLayout rlOrderDetailsMenus;
    @BindView(R.id.rl_order_details_title)
    RelativeLayout rlOrderDetailsTitle;
    @BindView(R.id.ll_order_details_refund)
    LinearLayout llOrderDetailsRefund;
    @BindView(R.id.tv_order_details_line)
    TextView tvOrderDetailsLine;
    @BindView(R.id.rl_order_details_reserve)
    RelativeLayout rlOrderDetailsReserve;
    @BindView(R.id.rl_order_details_release)
    RelativeLayout rlOrderDetailsRelease;
    @BindView(R.id.tv_order_details_ticket)
    TextView tvOrderDetailsTicket;
    /**
     * Read once in initView from the "requestNo" extra and reused for the title, the detail
     * request, cancelling, paying and deleting.
     */
    private String requestNo;
    private RequestOptions glideOptions;
    private String refundDay;
    private AMap aMap;
    private UiSettings uiSettings;
    private MarkerOptions markerOptions;
    /**
     * Kept between calls so showLocation can remove the previous marker before adding a new one,
     * leaving at most one marker on the map.
     */
    private Marker marker;
    private CommonDialog deleteDialog;
    private String spaceId;
    private String refundPer;
    /**
     * Created in initListener and reused for every map tap; onDestroy dismisses it and clears the
     * reference.
     */
    private MapChoosePopup mapPopup;



    /**
     * Holds the address with its line breaks removed, as prepared in loadOrderDetails; the
     * navigation calls in onMapSelected use this value.
     */
    private String spaceAddress;
    private String status;
    /**
     * Drives the whole status branch in loadOrderDetails; only the six names compared there change
     * the header and footer.
     */
    private String statusName;
    private String statusDesc;
    /**
     * Filled by loadOrderDetails and sent to ActivityCallPhone as the "phone" and "mobile" extras;
     * both stay null until a load succeeds.
     */
    private String contactMobile;
    private String lodgerMobile;
    /**
     * Rebuilt on every showCallDialog call; the confirm and close listeners read this field when
     * clicked, so they act on the most recent dialog.
     */
    private AlertDialog previewDialog;
    private ImageView closeImage;
    private TextView contentText;
    private TextView confirmText;

    /**
     * Used both as the permission request code and as the startActivityForResult code (the literal
     * 1 in those calls has the same value), so onActivityResult and onRequestPermissionsResult
     * both match it.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 1;
    /**
     * The result code ActivityCallPhone must return for onActivityResult to open the call dialog;
     * any other result code is ignored.
     */
    private static final int RESULT_CODE_PHONE = 2;
    /**
     * A new Timer is made for each countdown; it is cancelled when the time runs out, when a new
     * countdown starts and in onDestroy.
     */
    private Timer countdownTimer;

    private TimerTask countdownTask;

    private AppPreferences userManager;

    /**
     * Null until loadOrderDetails succeeds; the message button's self-chat check calls equals on
     * it.
     */
    private String landlordUid;
    private String landlordName;
    /**
     * Starts true, so the first tap on the info row expands the details.
     */
    private boolean infoCollapsed = true;
    private OrderConfrimPersonListAdapter personAdapter;
    private OrderConfirmDailyDetailListAdapter dailyAdapter;
    /**
     * Stays 0 until the first layout pass measures the hint area; while it is 0 the scroll
     * listener jumps straight from transparent to opaque.
     */
    private float hintHeight;
    private double latitude;
    private double longitude;
    private String totalPrice;

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mvOrderDetailsLoction.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mvOrderDetailsLoction.onPause();
    }

    /**
     * Releases the map and stops the countdown so no further ticks post view updates after the
     * screen is gone, then dismisses the popup so no window stays attached to the finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvOrderDetailsLoction.onDestroy();
        if(countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if(countdownTask != null) {
            countdownTask.cancel();
        }

        if(mapPopup != null && mapPopup != null) {
            mapPopup.dismiss();
            mapPopup = null;
        }
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView, because the bound views are looked up
        // in the layout inflated here.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // Passes the saved state on to the MapView; its other lifecycle calls are forwarded in
        // onResume, onPause and onDestroy.
        mvOrderDetailsLoction.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        userManager = AppPreferences.getInstance();
        // If the extra is missing, requestNo is null and the title below shows the text "null"
        // after the prefix, because string concatenation turns null into "null".
        requestNo = getIntent().getStringExtra("requestNo");
        ivBaseBack.setOnClickListener(this);
        rlOrderDetailsInfo.setOnClickListener(this);
        ivOrderDetailsMobile.setOnClickListener(this);
        ivOrderDetailsMessage.setOnClickListener(this);
        tvOrderDetailsRelease.setOnClickListener(this);
        tvOrderDetailsCancel.setOnClickListener(this);
        // The same image is used as the placeholder and as the error image, so a failed load looks
        // the same as one still loading.
        glideOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon);
        tvBaseTitle.setText("订单号" + requestNo);
    }


    @Override
    public void initListener() {
        LinearLayoutManager managerPersonInfo = new LinearLayoutManager(this);
        managerPersonInfo.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderDetailsPeopleInfo.setLayoutManager(managerPersonInfo);

        // Both adapters start with null data and are filled through setData when the order arrives
        // in loadOrderDetails.
        personAdapter = new OrderConfrimPersonListAdapter(this, null);
        rlOrderDetailsPeopleInfo.setAdapter(personAdapter);

        LinearLayoutManager managerCheckNotes = new LinearLayoutManager(this);
        managerCheckNotes.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderDetailsCheckNotes.setLayoutManager(managerCheckNotes);

        dailyAdapter = new OrderConfirmDailyDetailListAdapter(this, null);
        rlOrderDetailsCheckNotes.setAdapter(dailyAdapter);

        // The map and its UI settings are set up only once, guarded by the null check.
        // initData uses aMap to register the click listener, so this must run first.
        if (aMap == null) {
            aMap = mvOrderDetailsLoction.getMap();
            aMap.setMapType(1);
            uiSettings = aMap.getUiSettings();
            // With zoom and scroll gestures off, the map stays centred on the order's marker; taps
            // still reach the click listener set in initData.
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
        }

        mapPopup = new MapChoosePopup(this, this);
    }

    @Override
    public void initData() {

        // 监听地图的点击方法
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                showMapPopup();

            }
        });

        // Removing itself first makes this listener run only once, on the first layout, just to
        // record the hint area's height for the scroll fade.
        rlOrderDetailsHint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                rlOrderDetailsHint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                hintHeight = rlOrderDetailsHint.getHeight();
            }
        });

        // Fades the title bar from transparent to white as the content scrolls across the hint
        // area.
        slOrderDetailsLayout.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollPositionChanged(ScrollInterceptScrollView scrollView, int x, int y, int oldx, int oldy) {
                if(y <= 0) {
                    //alpha = 0(透明) - 255(纯色)
                    rlOrderDetailsTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (y > 0 && y <= hintHeight) { //滑动距离小于提示区域的高度时，设置背景透明度渐变
                    //获取alpha值
                    float scale = (float) y / hintHeight;
                    float alpha = scale * 130.0F;
                    rlOrderDetailsTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {    //滑动到提示区域下面设置普通颜色
                    // Past the hint area the bar is fully opaque, so the alpha jumps from at most
                    // 130 straight to 255.
                    rlOrderDetailsTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });


        // Runs after the map listener is set, so the marker and status views filled by the
        // response land on a map that is already wired up.
        loadOrderDetails(requestNo);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {

        switch(v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;

            case R.id.rl_order_details_info:
                // Toggles the details block; from the initial collapsed state a tap shows the
                // block with the down_up icon, and the next tap hides it again with up_icon.
                if(!infoCollapsed) {
                    infoCollapsed = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.up_icon);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderDetailsInfoMore.setCompoundDrawables(null, null, drawable, null);
                    llOrderDetailsInfo.setVisibility(View.GONE);
                } else {
                    infoCollapsed = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_up);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderDetailsInfoMore.setCompoundDrawables(null, null, drawable, null);
                    llOrderDetailsInfo.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_order_details_mobile:

                callLandlord();

                break;

            case R.id.iv_order_details_message:
                //不能和自己聊天
                if(landlordUid.equals(userManager.getUserId())) {
                    CommonUtils.showToast("不能和自己聊天");
                } else {
                    //进入聊天页面
                    Intent chatIntent = new Intent(this, ChatActivity.class);
                    // The landlord uid gets the "torritor_" prefix for both the userId and
                    // to_user_id extras. The self-chat check above compares the bare uid against
                    // the current user's uid.
                    chatIntent.putExtra("userId", "torritor_" + landlordUid);
                    chatIntent.putExtra("username", landlordName);
                    chatIntent.putExtra("to_user_id", "torritor_" + landlordUid);
                    startActivity(chatIntent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // chat does not return here.
                    finish();
                }

                break;

            case R.id.tv_order_details_cancel:

                // Each footer action runs only when CommonUtils.isNotFastClick() returns true.
                if(CommonUtils.isNotFastClick()) {
                    // The action is chosen by the button's current label, which loadOrderDetails
                    // sets from the status; a label that matches none of the three does nothing.
                    if (tvOrderDetailsCancel.getText().equals("取消订单")) {
                        Intent removeOrderIntent = new Intent(this, ActivityRemoveOrder.class);
                        removeOrderIntent.putExtra("spaceId", spaceId);
                        removeOrderIntent.putExtra("requestNo", requestNo);
                        startActivity(removeOrderIntent);
                        finish();
                    } else if (tvOrderDetailsCancel.getText().equals("删除订单")) {
                        showDeleteDialog(requestNo);
                    } else if (tvOrderDetailsCancel.getText().equals("写故事")) {
                        Intent writeStayIntent = new Intent(this, ActivityWriteSstory.class);
                        writeStayIntent.putExtra("spaceId", spaceId);
                        writeStayIntent.putExtra("requestNo", requestNo);
                        startActivity(writeStayIntent);
                        finish();
                    }
                }

                break;

            case R.id.tv_order_details_release:

                if(CommonUtils.isNotFastClick()) {
                    // Same label dispatch as the cancel button: "再次预订" (book again) opens the
                    // space, "去支付" (go pay) opens payment, and any other label does nothing.
                    if (tvOrderDetailsRelease.getText().equals("再次预订")) {
                        Intent spaceDetailsIntent = new Intent(this, ActivitySpaceDetails.class);
                        spaceDetailsIntent.putExtra("spaceId", spaceId);
                        // The "tod" extra is always sent as an empty string from this screen.
                        spaceDetailsIntent.putExtra("tod", "");
                        startActivity(spaceDetailsIntent);
                        finish();
                    } else if (tvOrderDetailsRelease.getText().equals("去支付")) {
                        Intent orderPayIntent = new Intent(this, ActivityOrderPayment.class);
                        orderPayIntent.putExtra("requestNo", requestNo);
                        startActivity(orderPayIntent);
                        finish();
                    }
                }

                break;

        }

    }

    /**
     * Shows the loading dialog, requests the order and, on rescode 0, fills every section and then
     * applies the status-specific header and footer.
     */
    private void loadOrderDetails(String requestNo) {
        LoadingDialog.show(this);
        CircleApi.getLodgerOrderDetails(requestNo, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Once the activity is destroyed the callback returns before touching any view.
                if (isDestroyed()) {
                    return;
                }
                lodgerOrderDetailsModel ordersModel = (lodgerOrderDetailsModel) response.body();
                // The dialog is dismissed before the body is checked, so a null body just ends the
                // load without a message.
                LoadingDialog.dismiss();
                if(ordersModel != null) {
                    if(ordersModel.getRescode() == 0) {

                        Glide.with(ActivityOrderDetails.this).load(ordersModel.getResdata().getImageSrc()).apply(glideOptions).into(rvOrderDetailsImage);
                        tvOrderDetailsTitle.setText(ordersModel.getResdata().getSpaceTitle());
                        // The night count is appended directly after the checkout date, with no
                        // separator added here.
                        tvOrderDetailsInfo.setText(ordersModel.getResdata().getCheckin() + " - " + ordersModel.getResdata().getCheckout() + ordersModel.getResdata().getNightNum());
                        tvOrderDetailsPrice.setText(ordersModel.getResdata().getRoomNumber());

                        if(ordersModel.getResdata().getGuests() != null && ordersModel.getResdata().getGuests().size() >= 0) {
                            personAdapter.setData(ordersModel.getResdata().getGuests());
                        }

                        dailyAdapter.setData(ordersModel.getResdata().getRequestCostDetail());

                        statusDesc = ordersModel.getResdata().getStatusDesc();
                        // An empty guest message is shown as "无" (none) instead of a blank line.
                        if(CommonUtils.isEmpty(ordersModel.getResdata().getMessage())) {
                            tvOrderConfirmText.setText("无");
                        } else {
                            tvOrderConfirmText.setText(ordersModel.getResdata().getMessage());
                        }

                        tvOrderDetailsPlace.setText(ordersModel.getResdata().getSpaceAddress());
                        refundDay = ordersModel.getResdata().getRefund_day();
                        refundPer = ordersModel.getResdata().getRefund_per();
                        totalPrice = ordersModel.getResdata().getTotalPrice();
                        // Both refund lines embed the server's day and percent strings as they
                        // are, e.g. a refund_per of "50" appears as "50%".
                        tvOrderDetailsRefundDay.setText("入住前" + ordersModel.getResdata().getRefund_day() + "天12点前取消订单，房费、房票、卫生费可全额退还；");
                        tvOrderDetailsRefundPer.setText("之后取消订单，将收取未住房费的" + ordersModel.getResdata().getRefund_per() + "%；所有间夜的卫生费，作为违约金支付给房东。（包含未入住和提前离店）");
                        tvOrderDetailsPriceAmount.setText(ordersModel.getResdata().getTotalPrice());
                        // Lat and lng must be numeric strings: Double.parseDouble throws on null
                        // or on text that is not a number, and showLocation parses them again.
                        latitude = Double.parseDouble(ordersModel.getResdata().getLat());
                        longitude = Double.parseDouble(ordersModel.getResdata().getLng());
                        landlordUid = ordersModel.getResdata().getLandlordUid();
                        landlordName = ordersModel.getResdata().getLandlordName();
                        lodgerMobile = ordersModel.getResdata().getLodgerMobile();
                        contactMobile = ordersModel.getResdata().getUserContactMobile();
                        spaceId = ordersModel.getResdata().getSpaceId();
                        // The regex removes every "(" + newline + ")" sequence and every other
                        // newline, so "A(\n)B" and "A\nB" become "AB". This cleaned text is
                        // what onMapSelected passes to the navigation apps, while the view above
                        // shows the raw address.
                        spaceAddress = ordersModel.getResdata().getSpaceAddress().replaceAll("\\(\\n\\)|\\n", "");
                        tvOrderDetailsDesignation.setText(ordersModel.getResdata().getSpaceTitle());

                        showLocation(ordersModel.getResdata().getLat(), ordersModel.getResdata().getLng());

                        status = ordersModel.getResdata().getStatus();
                        statusName = ordersModel.getResdata().getStatusName();
                        tvOrderDetailsStatus.setText(statusName);


                        // Each known status name sets the hint, the countdown row, the footer
                        // labels and whether the call and message buttons show; any other name
                        // leaves these views as they already were.
                        if(statusName.equals("待支付")) {
                            ivOrderDetailsBg.setVisibility(View.VISIBLE);
                            tvOrderDetailsTime.setVisibility(View.VISIBLE);
                            tvOrderDetailsHint.setTextColor(mContext.getResources().getColor(R.color.blackText));
                            tvOrderDetailsHint.setVisibility(View.VISIBLE);
                            // Only an order awaiting payment starts the countdown, which uses the
                            // update and expire times from this response.
                            startCountdown(ordersModel.getResdata().getUpdateTime(), ordersModel.getResdata().getExpireTime());
                            tvOrderDetailsDesignation.setVisibility(View.VISIBLE);
                            tvOrderDetailsCancel.setVisibility(View.VISIBLE);
                            tvOrderDetailsCancel.setText("取消订单");
                            tvOrderDetailsRelease.setVisibility(View.VISIBLE);
                            tvOrderDetailsRelease.setText("去支付");

                            // The call and message buttons are hidden before payment and after
                            // cancellation, so their click paths are only reachable in the paid,
                            // awaiting-check-in, checked-in and completed states.
                            ivOrderDetailsMobile.setVisibility(View.GONE);
                            ivOrderDetailsMessage.setVisibility(View.GONE);
                        } else if(statusName.equals("已取消")) {

                            ivOrderDetailsBg.setVisibility(View.GONE);
                            tvOrderDetailsStatus.setTextColor(mContext.getResources().getColor(R.color.blackText));
                            tvOrderDetailsHint.setTextColor(mContext.getResources().getColor(R.color.blackText));
                            tvOrderDetailsHint.setText("订单已取消，您可以尝试重新下单预定");
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            tvOrderDetailsDesignation.setVisibility(View.GONE);
                            tvOrderDetailsCancel.setVisibility(View.VISIBLE);
                            tvOrderDetailsCancel.setText("删除订单");
                            tvOrderDetailsRelease.setVisibility(View.VISIBLE);
                            tvOrderDetailsRelease.setText("再次预订");

                            ivOrderDetailsMobile.setVisibility(View.GONE);
                            ivOrderDetailsMessage.setVisibility(View.GONE);

                        } else if(statusName.equals("待入住")) {

                            tvOrderDetailsHint.setTextColor(mContext.getResources().getColor(R.color.white));
                            ivOrderDetailsBg.setVisibility(View.VISIBLE);
                            tvOrderDetailsHint.setText("商家已确认");
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            tvOrderDetailsDesignation.setVisibility(View.GONE);
                            tvOrderDetailsCancel.setVisibility(View.VISIBLE);
                            tvOrderDetailsCancel.setText("取消订单");
                            tvOrderDetailsRelease.setVisibility(View.VISIBLE);
                            tvOrderDetailsRelease.setText("再次预订");

                            ivOrderDetailsMobile.setVisibility(View.VISIBLE);
                            ivOrderDetailsMessage.setVisibility(View.VISIBLE);

                        } else if(statusName.equals("已入住")) {

                            tvOrderDetailsHint.setTextColor(mContext.getResources().getColor(R.color.white));
                            ivOrderDetailsBg.setVisibility(View.VISIBLE);
                            tvOrderDetailsHint.setText("感谢您的入住");
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            tvOrderDetailsDesignation.setVisibility(View.GONE);
                            // For a checked-in order the cancel button is hidden, though its label
                            // is still set.
                            tvOrderDetailsCancel.setVisibility(View.GONE);
                            tvOrderDetailsCancel.setText("取消订单");
                            tvOrderDetailsRelease.setVisibility(View.VISIBLE);
                            tvOrderDetailsRelease.setText("再次预订");

                            ivOrderDetailsMobile.setVisibility(View.VISIBLE);
                            ivOrderDetailsMessage.setVisibility(View.VISIBLE);

                        } else if(statusName.equals("已完成")) {

                            tvOrderDetailsHint.setTextColor(mContext.getResources().getColor(R.color.white));
                            ivOrderDetailsBg.setVisibility(View.VISIBLE);
                            tvOrderDetailsHint.setText("感谢您的入住");
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            tvOrderDetailsDesignation.setVisibility(View.GONE);
                            tvOrderDetailsCancel.setVisibility(View.VISIBLE);
                            // A completed order turns the left button into "写故事" (write a story),
                            // which onClickEvent opens with the space id and request number.
                            tvOrderDetailsCancel.setText("写故事");
                            tvOrderDetailsRelease.setVisibility(View.VISIBLE);
                            tvOrderDetailsRelease.setText("再次预订");

                            ivOrderDetailsMobile.setVisibility(View.VISIBLE);
                            ivOrderDetailsMessage.setVisibility(View.VISIBLE);

                        } else if(statusName.equals("已支付")) {

                            tvOrderDetailsHint.setTextColor(mContext.getResources().getColor(R.color.white));
                            ivOrderDetailsBg.setVisibility(View.VISIBLE);
                            tvOrderDetailsHint.setText("等待商家确认");
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            tvOrderDetailsDesignation.setVisibility(View.GONE);
                            tvOrderDetailsCancel.setVisibility(View.VISIBLE);
                            tvOrderDetailsCancel.setText("取消订单");
                            tvOrderDetailsRelease.setVisibility(View.VISIBLE);
                            tvOrderDetailsRelease.setText("再次预订");

                            ivOrderDetailsMobile.setVisibility(View.VISIBLE);
                            ivOrderDetailsMessage.setVisibility(View.VISIBLE);

                        }



                    } else {

                        // A non-zero rescode shows the server's resmsg and leaves the screen
                        // unfilled.
                        CommonUtils.showToast(ordersModel.getResmsg());

                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure only closes the loading dialog and shows a toast; nothing is
                // retried.
                LoadingDialog.dismiss();
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }


    /**
     * Centres the camera on the given coordinates at zoom 12, then replaces any earlier marker
     * with one fixed marker at that point.
     */
    private void showLocation(String lat, String lng) {

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
        aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 12.0));

        if (marker != null) {
            marker.remove();
        }
        markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.location_space_icon)));
        marker = aMap.addMarker(markerOptions);
        // The options carry no position, so the marker is placed after it is added to the map.
        marker.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        mvOrderDetailsLoction.invalidate();
    }

    /**
     * Starts a countdown for the awaiting-payment header, replacing any countdown already running.
     */
    private void startCountdown(final String updateTime, final String expireTime) {

        if(countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // A fresh Timer is needed because a cancelled java.util.Timer cannot schedule new tasks.
        countdownTimer = new Timer();

        if(countdownTask != null) {
            countdownTask.cancel();
        }

        // A cancelled TimerTask cannot be scheduled again either, so each countdown gets a new
        // task.
        countdownTask = new TimerTask() {
            @Override
            public void run() {

                // TimerTask.run executes on the Timer's background thread, while the text views
                // must be changed on the UI thread.
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        updateCountdown(updateTime, expireTime);
                    }
                });
            }
        };
        // A delay of 0 shows the first value at once; after that the task repeats every 1000 ms.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Reads the current time and either shows the remaining minutes and seconds from
     * DateUtils2.getTimeDiff or, once the check fails, shows zeros and stops the timer.
     */
    private void updateCountdown(String updateTime, String expireTime) {

        String nowTime = DateUtils2.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // Only a compareTime result of 3 keeps the countdown running; every other result goes to
        // the zeroing branch below.
        if(DateUtils2.compareTime(nowTime, expireTime) == 3) {
            String[] ms = DateUtils2.getTimeDiff(updateTime, nowTime, expireTime);
            // When getTimeDiff returns null the views keep their previous values for this tick.
            if (ms != null) {
                // Pads every element from index 1 on to two digits, while index 0 is left as it
                // is: {"4","7"} is shown as minutes "4" and seconds "07".
                for(int i=1;i < ms.length;i++) {
                    if(ms[i].length() == 1) {
                        ms[i] = "0" + ms[i];
                    }
                }
                tvOrderDetailsMin.setText(ms[0]);
                tvOrderDetailsSec.setText(ms[1]);
            }

        } else {
            tvOrderDetailsMin.setText("0");
            tvOrderDetailsSec.setText("0");
            // Cancelling here, on the UI thread, stops later ticks, so the zeros stay on screen.
            if(countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }

            if(countdownTask != null) {
                countdownTask.cancel();
            }
        }
    }

    /**
     * 拨打电话
     */
    public void callLandlord() {
        // 检查该权限是否已经获取
        int i = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        if (i != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
        } else {
            //拨打电话
            Intent callPhoneIntent = new Intent(this, ActivityCallPhone.class);
            // ActivityCallPhone gets both numbers; the one picked there comes back through
            // onActivityResult under the "phone" extra.
            callPhoneIntent.putExtra("phone", contactMobile);
            callPhoneIntent.putExtra("mobile", lodgerMobile);
            startActivityForResult(callPhoneIntent, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                // An empty grantResults array is treated the same as a denial, so only an explicit
                // grant opens the number picker.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callPhoneIntent = new Intent(this, ActivityCallPhone.class);
                    callPhoneIntent.putExtra("phone", contactMobile);
                    callPhoneIntent.putExtra("mobile", lodgerMobile);
                    startActivityForResult(callPhoneIntent, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }



    /**
     * Builds a custom confirm dialog showing the number; confirming closes it and opens the
     * dialer, while the close icon only closes it.
     */
    public void showCallDialog(final String phone) {

        // 使用自定义的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 将自定的xml布局添加
        View view = View.inflate(this, R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);
        // 点击空白区域允许对话框消失
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        confirmText = (TextView) view.findViewById(R.id.tv_confrim);

        contentText.setText(phone);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before dialing, so it is no longer showing when the app
                // returns from the dialer.
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.dismiss();
                }

                // An empty number shows a toast instead of opening the dialer.
                if(!CommonUtils.isEmpty(phone)) {
                    dialPhone(phone);
                } else {
                    CommonUtils.showToast("电话号码为空");
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previewDialog != null)
                    previewDialog.dismiss();
            }
        });

        // 将自定义好布局的dialog显示对话框
        previewDialog = builder.create();
        // The transparent window background lets the custom layout's own background show through.
        previewDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        previewDialog.show();
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number already entered but does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 删除的dialog
     * @param requestNo 订单号
     */

    public void showDeleteDialog(final String requestNo) {
        // The dialog cannot be dismissed by touching outside it, so it closes only through its
        // cancel or confirm button; both listeners read deleteDialog when clicked, after the
        // assignment has finished.
        deleteDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_commoditydetails)
                .setCancelable(false)
                .setText(R.id.tv_content,"确认要删除此订单？")
                .setOnClickListener(R.id.cancel,new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes,new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {

                        // Sends the delete with the fixed status "2" and closes the dialog at
                        // once; the server's reply is handled later in sendDeleteOrder.
                        sendDeleteOrder(requestNo, "2");
                        deleteDialog.dismiss();


                    }
                })
                .show();
    }

    /**
     * Asks the server to change the order; a code of "0" finishes this screen, and any other code
     * shows the server's message.
     */
    private void sendDeleteOrder(String requestNo, String status) {
        CircleApi.deleteOrder(requestNo, status, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Msg delOrderModel = (Msg) response.body();
                // A null body ends the request without any feedback to the user.
                if(delOrderModel != null) {
                    if(delOrderModel.getCode().equals("0")) {
                        finish();
                    } else {
                        CommonUtils.showToast(delOrderModel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("qaz", "sendDelOrder: " + t);
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void showMapPopup() {
        RotateAnimation anin = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anin.setDuration(300);
        anin.setFillAfter(true);

        // The popup is placed at the bottom of the window; rlOrderDetailsRelease only provides the
        // window it is attached to.
        mapPopup.showAtLocation(rlOrderDetailsRelease,
                Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window while the popup is open; the dismiss listener below
        // restores full opacity.
        setWindowAlpha(0.5f);
        // The listener is replaced on each show, so only one restore runs per dismiss.
        mapPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of this activity's whole window, where 1 is opaque and 0.5 is half
     * transparent, by writing the changed attributes back to the window.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void onMapSelected(String type) {
        // Type "1", "2" and "3" each first check that their app is installed and show a toast if
        // it is not; any other type does nothing.
        if(type.equals("1")) {
            //高德地图
            if(MapNavigationUtils.isAmapInstalled()) {
                // Navigation uses the parsed coordinates and the cleaned address stored by
                // loadOrderDetails; before a successful load these are 0.0 and null.
                MapNavigationUtils.navigateToAmap(this, latitude, longitude, spaceAddress);
            } else {
                CommonUtils.showToast("尚未安装高德地图");
            }
        } else if(type.equals("2")) {
            //百度地图
            if(MapNavigationUtils.isBaiduInstalled()) {
                // Types "2" and "3" pass zeros and null for their first three values, followed by
                // the same coordinates and address as type "1".
                MapNavigationUtils.navigateToBaidu(this, 0.0, 0.0, null, latitude, longitude, spaceAddress);
            } else {
                CommonUtils.showToast("尚未安装百度地图");
            }
        } else if(type.equals("3")) {
            //腾讯地图
            if(MapNavigationUtils.isTencentInstalled()) {
                MapNavigationUtils.navigateToTencent(this, 0.0, 0.0, null, latitude, longitude, spaceAddress);
            } else {
                CommonUtils.showToast("尚未安装腾讯地图");
            }
        }
    }


    /**
     * 回调方法，从第二个页面回来的时候会执行这个方法
     * @param requestCode  请求码，即调用startActivityForResult()传递过去的值
     * @param resultCode  结果码，结果码用于标识返回数据来自哪个新Activity
     * @param data  返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the call-phone request that returns RESULT_CODE_PHONE is handled; other results, a
        // null intent or an empty "phone" extra open no dialog.
        if(requestCode == REQUEST_CODE_CALL_PHONE && resultCode == RESULT_CODE_PHONE) {
            if(data != null) {
                String phone = data.getStringExtra("phone");
                Log.i("qaz", "onActivityResult: " + phone);
                if(!CommonUtils.isEmpty(phone)) {
                    showCallDialog(phone);
                }

            }
        }
    }
}
