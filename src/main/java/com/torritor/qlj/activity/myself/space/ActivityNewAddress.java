/*
 * Builds or edits a space's address and submits it to the server. A popup is filled from a region
 * list fetched level by level, and its final pick sets the city text plus regionName and cityName.
 * Coordinates come from whichever writes last: loadSpaceInfo, a one-shot device fix, or a tip
 * returned from InputTipsActivity. The status extra decides two things: whether the existing space
 * is fetched to prefill the form, and whether spaceId goes with the submit. initData reads status,
 * so the extras must already be read in initListener.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.help.Tip;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.LoctionModel;
import com.torritor.qlj.bean.SpaceAddressModel;
import com.torritor.qlj.bean.spaceShowModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.popup.AddressPopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

/**
 * Implements the location listener so a one-shot fix lands in onLocationChanged, and the popup's
 * select listener so taps reach onPopupResult.
 */
public class ActivityNewAddress extends BaseActivity implements AMapLocationListener, AddressPopupWindow.AddressSelectListener {

    /**
     * The bound fields stay package-private because ActivityNewAddress_ViewBinding, in the same
     * package, assigns them directly.
     */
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
    @BindView(R.id.tv_myself_newaddress_phone)
    TextView tvMyselfNewaddressPhone;
    @BindView(R.id.et_myself_newaddress_phone)
    TextView etMyselfNewaddressPhone;
    @BindView(R.id.rl_myself_newaddress_phone)
    RelativeLayout rlMyselfNewaddressPhone;
    @BindView(R.id.tv_myself_newaddress_location)
    TextView tvMyselfNewaddressLocation;
    @BindView(R.id.et_myself_newaddress_location)
    TextView etMyselfNewaddressLocation;
    @BindView(R.id.tv_myself_manual_location)
    TextView tvMyselfManualLocation;
    @BindView(R.id.rl_myself_newaddress_location)
    RelativeLayout rlMyselfNewaddressLocation;
    @BindView(R.id.tv_myself_newaddress_name)
    TextView tvMyselfNewaddressName;
    @BindView(R.id.et_myself_newaddress_name)
    TextView etMyselfNewaddressName;
    @BindView(R.id.rl_myself_newaddress_name)
    RelativeLayout rlMyselfNewaddressName;
    @BindView(R.id.tv_myself_newaddress_particularlocation)
    TextView tvMyselfNewaddressParticularlocation;
    @BindView(R.id.et_myself_newaddress_particularlocation)
    EditText etMyselfNewaddressParticularlocation;
    @BindView(R.id.rl_myself_newaddress_particularlocation)
    RelativeLayout rlMyselfNewaddressParticularlocation;
    @BindView(R.id.tx_new_address_cnfrim)
    TextView txNewAddressCnfrim;

    /**
     * Stays null until the first loadLocations response with rescode "0" arrives, and each later
     * successful response replaces it with a new popup.
     */
    private AddressPopupWindow addressPopup;
    /**
     * Holds whichever level list arrived last, since the root load and each level-1 expansion
     * overwrite it.
     */
    private List<LoctionModel.ResdataBean> locations;
    AppPreferences apiClient;
    /**
     * Comes from the intent and is sent on submit only when status is not "show".
     */
    private String spaceId;
    private String status;
    //标记
    private String tag;
    /**
     * regionName, cityName, latitude and longitude are the values submitted. Several asynchronous
     * callbacks write them, and the last write wins. Unset doubles stay 0.0 and are sent as "0.0".
     */
    private String regionName;
    private String cityName;
    private double latitude;
    private double longitude;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String locationText;
    private String extra;
    /**
     * Matched in onActivityResult to recognise the result of the input-tips screen.
     */
    private static final int REQUEST_CODE_TIP = 1;


    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_new_address);
        // Binding must follow setContentView because the binding finds each view in the inflated
        // layout, and a missing required view throws.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }


    @Override
    public void initListener() {
        apiClient = AppPreferences.getInstance();
        Intent intent = getIntent();
        tvBaseTitle.setText("");
        // Callers must pass status: initData and the submit path call equals on it directly.
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");

        // Each view registered with this is dispatched by its id in onClickEvent.
        ivBaseBack.setOnClickListener(this);
        txNewAddressCnfrim.setOnClickListener(this);
        tvMyselfNewaddressLocation.setOnClickListener(this);
        etMyselfNewaddressLocation.setOnClickListener(this);

        tvMyselfManualLocation.setOnClickListener(this);
        etMyselfNewaddressName.setOnClickListener(this);

        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // Any status other than "show" is the edit flow, which prefills the form from the server.
        // This request and the root region load run at the same time, in no fixed order.
        if (!status.equals("show")) {
            loadSpaceInfo(spaceId, status);
        }
        // Parent "0" at level "1" asks for the top level that seeds the popup.
        loadLocations("0", "1");
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            // The label and the value both open the region popup.
            case R.id.tv_myself_newaddress_location:
            case R.id.et_myself_newaddress_location:
                initNetworkTip();
                break;
            case R.id.tv_myself_manual_location:
                reserved();
                break;
            // The chosen tip comes back through onActivityResult under REQUEST_CODE_TIP.
            case R.id.et_myself_newaddress_name:
                startActivityForResult(new Intent(ActivityNewAddress.this, InputTipsActivity.class), REQUEST_CODE_TIP);
                break;
            case R.id.tx_new_address_cnfrim://提交
                String name = etMyselfNewaddressName.getText().toString();//详细地址位置
                String location = etMyselfNewaddressLocation.getText().toString();//城市地位位置
                String address = etMyselfNewaddressParticularlocation.getText().toString();//门牌号
                tvMyselfNewaddressLocation.getText().toString();


                // Checks run in the order city, detailed address, door number. The first empty
                // field shows a toast and returns, so nothing is submitted.
                if (CommonUtils.isEmpty(location)) {
                    showToast("\u8bf7\u9009\u62e9\u57ce\u5e02");
                    return;
                }

                if (CommonUtils.isEmpty(name)) {
                    showToast("\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
                    return;
                }
                if (CommonUtils.isEmpty(address)) {
                    showToast("\u8bf7\u8f93\u5165\u95e8\u724c\u53f7");
                    return;
                }

                // The "show" flow sends an empty spaceId. The edit flow sends the intent's
                // spaceId. Coordinates go as strings, so 31.23 becomes "31.23".
                if (status.equals("show")) {
                    submitAddress(regionName, cityName, name, String.valueOf(latitude), String.valueOf(longitude),
                            address, "");
                } else {
                    submitAddress(regionName, cityName, name, String.valueOf(latitude), String.valueOf(longitude),
                            address, spaceId);
                }


                break;


        }

    }

    //加载地址信息
    private void loadLocations(final String parentId, final String level) {

        // A failed request leaves addressPopup unchanged, so it stays null if no load has
        // succeeded yet.
        ApiClient.submitPair(parentId, level, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LoctionModel locationModel = (LoctionModel) response.body();
                if (locationModel != null) {
                    if (locationModel.getRescode().equals("0")) {
                        locations = locationModel.getResdata();
                        initPopup(locations);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }

        });
    }


    /**
     * 初始化弹窗
     */
    private void initPopup(List<LoctionModel.ResdataBean> locations) {
        // Passing this as the listener wires the popup's selections to onPopupResult.
        addressPopup = new AddressPopupWindow(this, locations, ActivityNewAddress.this);
    }

    /**
     * 显示地址选择弹窗
     */

    private void initNetworkTip() {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 90f, 1,
                0.5f, 1, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        // Needs addressPopup from the first loadLocations response. Tapping before it arrives, or
        // after that request failed, requests the list again and shows nothing.
        if (addressPopup == null) {
            loadLocations("0", "1");
            return;
        }
        // The popup is shown at the bottom, anchored to the location row. The window dims to half
        // alpha, and the dismiss listener restores full alpha.
        addressPopup.showAtLocation(rlMyselfNewaddressLocation, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
        addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }

    public void setWindowAlpha(float alpha) {
        // The attributes must be written back with setAttributes; changing lp alone does not reach
        // the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 点击地址
     */
    @Override
    public void onPopupResult(final int level, final String text, final String parentId, final String level1, final String regionName, String cityName) {
        // Level 1 expands the tapped entry by fetching its children and pushing them into the open
        // popup. Level 2 is the final pick. Other levels do nothing.
        switch (level) {
            case 1:
                ApiClient.submitPair(parentId, level1, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        LoctionModel locationModel = (LoctionModel) response.body();
                        if (locationModel != null) {
                            if (locationModel.getRescode().equals("0")) {
                                locations = locationModel.getResdata();
                                // addressPopup is non-null here because this callback can only
                                // start from a tap inside it.
                                addressPopup.updateLocations(level1, locations);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable e) {

                    }
                });

                break;
            case 2:
                etMyselfNewaddressLocation.setText(text);
                locationText = text;
                // The parameters shadow the fields of the same name, so this. is needed to store
                // them.
                this.regionName = regionName;
                this.cityName = cityName;

                break;
        }
    }

    //修改上传详细地址
    private void submitAddress(String region_code, String city_code, String text, final String latitude, final String longitude,
                               final String addressExtra, final String spaceId) {
        // When rescode is "0", it opens ActivitySpaceInfo with the spaceId from the response (not
        // the parameter) and finishes this screen.
        ApiClient.updateDetail(region_code, city_code, text, latitude, longitude, addressExtra, spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceAddressModel spaceAddressModel = (SpaceAddressModel) response.body();
                if (spaceAddressModel != null) {
                    if (spaceAddressModel.getRescode().equals("0")) {
                        if (!status.equals("show")) {
                            CommonUtils.showToast("\u7a7a\u95f4\u5730\u5740\u4fee\u6539\u6210\u529f");
                            Intent intent = new Intent(ActivityNewAddress.this, ActivitySpaceInfo.class);
                            // In the edit flow, tag "1" switches the next screen to status "show"
                            // with tag "tag". Any other tag passes status "2" and keeps the
                            // original tag.
                            if (tag.equals("1")) {
                                intent.putExtra("status", "show");
                                intent.putExtra("tag", "tag");
                            } else {
                                intent.putExtra("status", "2");
                                intent.putExtra("tag", tag);
                            }

                            intent.putExtra("type", "type");
                            intent.putExtra("spaceId", spaceAddressModel.getResdata().getSpaceId());
                            startActivity(intent);
                            finish();
                        } else {
                            CommonUtils.showToast("\u7a7a\u95f4\u5730\u5740\u4e0a\u4f20\u6210\u529f");
                            Intent intent = new Intent(ActivityNewAddress.this, ActivitySpaceInfo.class);
                            intent.putExtra("spaceId", spaceAddressModel.getResdata().getSpaceId());
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A non-zero rescode shows the server message and stays on this screen. A
                        // null body shows nothing.
                        CommonUtils.showToast(spaceAddressModel.getResmsg());
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable e) {
                CommonUtils.showToast("网络异常，地址未保存");
            }

        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only the coordinates and the shown text change here. regionName and cityName keep
            // what the popup or the prefill set.
            latitude = aMapLocation.getLatitude();//获取纬度
            longitude = aMapLocation.getLongitude();//获取经度
            aMapLocation.getAddress();
            String province = aMapLocation.getProvince();//省信息
            String city = aMapLocation.getCity();//城市信息
            // Province and city are joined with no separator, so "A" and "B" show as "AB".
            etMyselfNewaddressLocation.setText(province + city);


        }

    }

    /**
     * 定位
     */

    public void reserved() {
        // Each tap builds a fresh client. Once-location asks for a single high-accuracy fix,
        // delivered to onLocationChanged.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000L);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens where reserved never ran. Unregistering stops a late fix
        // from reaching a destroyed activity.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 101 with data is accepted, so a cancelled pick leaves every field as it
        // was.
        if (requestCode == REQUEST_CODE_TIP && resultCode == 101 && data != null) {
            Tip tip = data.getParcelableExtra("tip");
            if (tip.getName() != null) {
                // The text is the tip's address followed by its name, and the coordinates are
                // overwritten from the tip's point.
                etMyselfNewaddressName.setText(tip.getAddress() + tip.getName());
                //获取地址的坐标
                latitude = tip.getPoint().getLatitude();
                longitude = tip.getPoint().getLongitude();

            }

        }


    }


    private void loadSpaceInfo(String spaceId, String status) {
        // The status extra is forwarded unchanged as the second request argument.
        ApiClient.updatePair(spaceId, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceShowModel baseModel = (spaceShowModel) response.body();
                if (baseModel == null) {
                    return;
                }
                // This model's rescode is compared as the number 0, while the other responses
                // compare the string "0".
                if (baseModel.getRescode() == 0) {
                    regionName = baseModel.getResdata().getRegionName();
                    cityName = baseModel.getResdata().getCityName();
                    // lat and lng arrive as strings and must parse as numbers, for example
                    // "31.2304" becomes 31.2304.
                    latitude = Double.parseDouble(baseModel.getResdata().getLat());
                    longitude = Double.parseDouble(baseModel.getResdata().getLng());
                    etMyselfNewaddressLocation.setText(baseModel.getResdata().getCityStr());
                    etMyselfNewaddressName.setText(baseModel.getResdata().getAddress());
                    etMyselfNewaddressParticularlocation.setText(baseModel.getResdata().getDoor());
                } else {
                    CommonUtils.showToast(baseModel.getResmsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }


        });
    }

}
