/*
 * Shows one lodger order for confirmation and offers navigation to its address. initView reads the
 * requestNo extra, initListener attaches the guest and daily-cost lists and configures the map
 * once, and initData installs the map click handler and fetches the order. The response fills the
 * text views and both adapters, stores the coordinates and a newline-free address, and places a
 * single marker on the map. A map click alternates between opening an ActionPopupWindow that dims
 * the window and dismissing it, with isOnclick recording which comes next. The navigation cases in
 * onClickEvent use the stored coordinates, and MapView lifecycle calls are forwarded from the
 * matching activity callbacks.
 */
package com.torritor.qlj.activity.order;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.OrderConfirmDailyDetailListAdapter;
import com.torritor.qlj.adapter.OrderConfrimPersonListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.lodgerOrderDetailsModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.MapNavigationUtils;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.view.ActionPopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 确认订单 Activity
 */

public class ActivityOrderConfirm extends BaseActivity {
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
    @BindView(R.id.rv_order_confirm_image)
    RoundedImageView rvOrderConfirmImage;
    @BindView(R.id.tv_order_confirm_title)
    TextView tvOrderConfirmTitle;
    @BindView(R.id.tv_order_confirm_info_more)
    TextView tvOrderConfirmInfoMore;
    @BindView(R.id.rl_order_confirm_info)
    RelativeLayout rlOrderConfirmInfo;
    @BindView(R.id.ll_order_confirm_info)
    LinearLayout llOrderConfirmInfo;
    @BindView(R.id.tv_order_confirm_info)
    TextView tvOrderConfirmInfo;
    @BindView(R.id.tv_order_confirm_price)
    TextView tvOrderConfirmPrice;
    @BindView(R.id.tv_order_confirm_line)
    TextView tvOrderConfirmLine;
    @BindView(R.id.rl_order_confirm_people_info)
    RecyclerView rlOrderConfirmPeopleInfo;
    @BindView(R.id.tv_order_confirm_room_cash_pledge)
    TextView tvOrderConfirmRoomCashPledge;
    @BindView(R.id.tv_order_confirm_room_invoice)
    TextView tvOrderConfirmRoomInvoice;
    @BindView(R.id.tv_order_confirm_text)
    TextView tvOrderConfirmText;
    @BindView(R.id.rl_order_confirm_check_notes)
    RecyclerView rlOrderConfirmCheckNotes;
    @BindView(R.id.rl_order_confirm_menus)
    RelativeLayout rlOrderConfirmMenus;
    @BindView(R.id.tv_order_confirm_place_title)
    TextView tvOrderConfirmPlaceTitle;
    @BindView(R.id.tv_order_confirm_place)
    TextView tvOrderConfirmPlace;
    @BindView(R.id.mv_order_confirm_loction)
    MapView mvOrderConfirmLoction;
    @BindView(R.id.tv_order_confirm_refund_day)
    TextView tvOrderConfirmRefundDay;
    @BindView(R.id.tv_order_confirm_refund_per)
    TextView tvOrderConfirmRefundPer;
    @BindView(R.id.tv_order_confirm_price_amount)
    TextView tvOrderConfirmPriceAmount;
    @BindView(R.id.tv_order_confirm_release)
    TextView tvOrderConfirmRelease;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.tv_order_confirm_ticket)
    TextView tvOrderConfirmTicket;
    @BindView(R.id.sl_order_confirm_layout)
    ScrollInterceptScrollView slOrderConfirmLayout;
    @BindView(R.id.ll_order_confirm_refund)
    LinearLayout llOrderConfirmRefund;
    @BindView(R.id.ll_order_confirm_layout)
    LinearLayout llOrderConfirmLayout;

    /**
     * true means the next tap on rlOrderConfirmInfo will show the detail section; false means it
     * will hide it.
     */
    private boolean isShow = true;
    /**
     * Null until the first map click, then replaced by a new popup on each click that opens one.
     */
    private ActionPopupWindow popup;

    private String requestNo;

    private OrderConfirmDailyDetailListAdapter dailyAdapter;
    private OrderConfrimPersonListAdapter personAdapter;

    /**
     * true means the next map click opens a popup, and false means it dismisses the open one.
     * showPopup sets it to false, and both the map click and tv_finish set it back to true.
     */
    private boolean isOnclick = true;
    private AMap aMap;
    private UiSettings uiSettings;
    private MarkerOptions markerOptions;
    private Marker marker;

    // 地图导航
    private String spaceAddress;
    /**
     * These stay 0.0, and spaceAddress stays null, until an order response is parsed. The
     * navigation cases pass whatever the fields hold at that moment.
     */
    private double lat, lng;
    private RequestOptions glideOptions;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // MapView must receive onCreate with the saved state. onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest of its lifecycle.
        mvOrderConfirmLoction.onCreate(savedInstanceState);

        tvBaseTitle.setText("确认订单");
    }

    @Override
    public void initView() {
        // A missing extra leaves requestNo null, and that null is passed straight to the order
        // request in initData.
        requestNo = getIntent().getStringExtra("requestNo");
        ivBaseBack.setOnClickListener(this);
        rlOrderConfirmInfo.setOnClickListener(this);
        tvOrderConfirmRelease.setOnClickListener(this);

        // Images are center-cropped, and head_portrait is shown both while loading and when
        // loading fails.
        glideOptions = new RequestOptions()
			    .centerCrop()
			    .placeholder(R.mipmap.head_portrait)
			    .error(R.mipmap.head_portrait);
    }

    @Override
    public void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderConfirmPeopleInfo.setLayoutManager(layoutManager);
        personAdapter = new OrderConfrimPersonListAdapter(this,null);
        rlOrderConfirmPeopleInfo.setAdapter(personAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderConfirmCheckNotes.setLayoutManager(layoutManager2);
        dailyAdapter = new OrderConfirmDailyDetailListAdapter(this,null);
        rlOrderConfirmCheckNotes.setAdapter(dailyAdapter);

        // The null check means the map is fetched and configured only once. With zoom controls and
        // zoom and scroll gestures off, the user cannot zoom or pan, and only code moves the
        // camera.
        if (aMap == null) {
            aMap = mvOrderConfirmLoction.getMap();
            aMap.setMapType(1);
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
        }
    }

    @Override
    public void initData() {
        // aMap must already be set by initListener; otherwise this call throws NullPointerException.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // With isOnclick true a new popup opens. Otherwise an earlier click has already
                // set popup, so dismissing it here cannot hit null.
                if (isOnclick) {
                    popup = showPopup(ActivityOrderConfirm.this, ActivityOrderConfirm.this, slOrderConfirmLayout);
                } else {
                    popup.dismiss();
                    isOnclick = true;
                }
                // Runs after both branches, so the listener is set again on every click. It
                // restores full window alpha whenever the popup closes.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
            }
        });

        loadOrderDetail(requestNo);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mvOrderConfirmLoction.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvOrderConfirmLoction.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvOrderConfirmLoction.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still intact.
        mvOrderConfirmLoction.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.btn_take_photo:
                // btn_take_photo is handled as the Amap navigation choice. Each map choice first
                // checks that its app is installed, and shows a toast if it is not.
                if (MapNavigationUtils.isAmapInstalled()) {//判断是否安装高德地图
                    // 第二个参数和第三个参数分别为终点坐标
                    MapNavigationUtils.navigateToAmap(this, lat, lng, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装高德地图");
                }
                break;
            case R.id.baidu_map:
                if (MapNavigationUtils.isBaiduInstalled()) {//判断是否安装百度地图
                    // The leading 0.0, 0.0 and null are fixed values; only the trailing three
                    // arguments carry the order's coordinates and address.
                    MapNavigationUtils.navigateToBaidu(this, 0.0, 0.0, null, lat, lng, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装百度地图");
                }
                break;
            case R.id.tencent_map:
                if (MapNavigationUtils.isTencentInstalled()) {//判断是否安装腾讯地图
                    MapNavigationUtils.navigateToTencent(this, 0.0, 0.0, null, lat, lng, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装腾讯地图");
                }
                break;
            case R.id.tv_finish:
                // Closes the popup and resets isOnclick, so the next map click opens a new popup
                // instead of trying to dismiss this one.
                if (popup != null) {
                    popup.dismiss();
                    isOnclick = true;
                }
                break;
            case R.id.rl_order_confirm_info:
                // isShow starts true, so the first tap takes the else branch: isShow becomes
                // false, the down_up icon is set and the section appears. The second tap restores
                // up_icon and hides the section.
                if (!isShow) {
                    isShow = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.up_icon);
                    // setCompoundDrawables draws with the bounds already on the drawable, so they
                    // must be set first or the icon has no size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderConfirmInfoMore.setCompoundDrawables(null, null, drawable, null);
                    llOrderConfirmInfo.setVisibility(View.GONE);
                } else {
                    isShow = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderConfirmInfoMore.setCompoundDrawables(null, null, drawable, null);
                    llOrderConfirmInfo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void loadOrderDetail(String requestNo) {
        CircleApi.getLodgerOrderDetails(requestNo, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A response that arrives after the activity is destroyed is dropped, because
                // Glide rejects a destroyed activity and the views are gone.
                if (isDestroyed()) {
                    return;
                }
                lodgerOrderDetailsModel model = (lodgerOrderDetailsModel) response.body();
                if (null != model) {
                    if (model.getRescode() == 0) {
                        // A rescode of 0 must come with a non-null resdata, which every line below
                        // reads directly.
                        com.bumptech.glide.Glide.with(ActivityOrderConfirm.this).load(model.getResdata().getImageSrc ()).apply(glideOptions).into (rvOrderConfirmImage);

                        tvOrderConfirmTitle.setText(model.getResdata().getSpaceTitle());
                        // Checkin and checkout are joined by " - ", and the night count is
                        // appended with no separator: A, B and 3 give "A - B3".
                        tvOrderConfirmInfo.setText(model.getResdata().getCheckin() + " - " + model.getResdata().getCheckout() + model.getResdata().getNightNum());
                        tvOrderConfirmPrice.setText(model.getResdata().getRoomNumber());
                        personAdapter.setData (model.getResdata ( ).getGuests ( ));
                        dailyAdapter.setData(model.getResdata().getRequestCostDetail());
                        tvOrderConfirmRoomCashPledge.setText(model.getResdata().getDeposit());
                        tvOrderConfirmRoomInvoice.setText(model.getResdata().getTotalCleaningFee());
                        // When CommonUtils.isEmpty reports the message empty, "无" is shown instead
                        // of a blank line.
                        if (CommonUtils.isEmpty(model.getResdata().getMessage())) {
                            tvOrderConfirmText.setText("无");
                        } else {
                            tvOrderConfirmText.setText(model.getResdata().getMessage());
                        }
                        tvOrderConfirmPlace.setText(model.getResdata().getSpaceAddress());
                        // refund_day and refund_per are inserted into fixed policy sentences; a
                        // refund_per of 30 reads as 30% of the unstayed room fee.
                        tvOrderConfirmRefundDay.setText("入住前" + model.getResdata().getRefund_day() + "天12点前取消订单，房费、房票、卫生费可全额退还；");
                        tvOrderConfirmRefundPer.setText("之后取消订单，将收取未住房费的" + model.getResdata().getRefund_per() + "%；所有间夜的卫生费，作为违约金支付给房东。（包含未入住和提前离店）");
                        tvOrderConfirmPriceAmount.setText(model.getResdata().getTotalPrice());
                        // A null or non-numeric lat or lng throws here, and then the address and
                        // marker are never set.
                        lat = Double.parseDouble(model.getResdata().getLat());
                        lng = Double.parseDouble(model.getResdata().getLng());
                        // The pattern removes every "(" + newline + ")" sequence and every other
                        // newline. "X(\n)Y" and "X\nY" both become "XY".
                        spaceAddress = model.getResdata().getSpaceAddress().replaceAll("\\(\\n\\)|\\n", "");// 字符串过滤(包括\n)
                        // Passes the original strings, which showLocationOnMap parses again.
                        showLocationOnMap(model.getResdata().getLat(), model.getResdata().getLng());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void showLocationOnMap(String lat, String lng) {
        // 设置中心点和缩放比例
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0F));

        // Removes the previous marker so that a repeated load leaves exactly one marker on the
        // map.
        if (marker != null) {
            marker.remove();
        }

        // 初始化Marker添加到amap上
        markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_space_icon)));
        // The options carry no position, so the marker is positioned right after it is added.
        marker = aMap.addMarker(markerOptions);
        marker.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));

        // 调用此方法实时显示标记物位置
        mvOrderConfirmLoction.invalidate();
    }

    /**
     * Marks the popup as open, then dims the window to half. The dismiss listener set in initData
     * restores it to 1f.
     */
    public ActionPopupWindow showPopup(Context context, View.OnClickListener listener, View parent) {
        isOnclick = false;
        setWindowAlpha(0.5f);
        ActionPopupWindow popup = new ActionPopupWindow(context, listener);
        // Anchored to the bottom centre of the window that holds parent, with zero offsets.
        popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha applies to the whole activity window, map included; 1f is fully opaque.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
