/*
 * Shows one bookable space and the actions around it. loadSpaceDetail fetches the space by spaceId
 * and fills the banner, host block, map marker, fee and capacity texts, sharing calendars and the
 * bed, note, recommendation and story lists. It also copies into fields the values later taps
 * need: phone, host id, follow and collect flags, fees, coordinates, address, title and
 * description. initView creates the adapters and map, and initListener reads spaceId; initData
 * needs both, then attaches the remaining listeners and starts the load. Follow and collect taps
 * send the target state and change flags and views only when the server code is "0".
 */
package com.torritor.qlj.activity.index;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.ActivityCheckIn;
import com.torritor.qlj.adapter.PageDetailsStoryAdapter;
import com.torritor.qlj.adapter.RecommendedSpaceAdapter;
import com.torritor.qlj.adapter.SharePreviewMonthAdapter;
import com.torritor.qlj.adapter.SharePreviewWeekAdapter;
import com.torritor.qlj.adapter.SpaceDetailsCheckNotesAdapter;
import com.torritor.qlj.adapter.SpacePreviwBedTypeAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.ShareTimeMonthModel;
import com.torritor.qlj.bean.ShareTimeWeekModel;
import com.torritor.qlj.bean.homeSpaceDetailsModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.BannerImageLoader;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FullyGridLayoutManager;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.utils.MapNavigationUtils;
import com.torritor.qlj.utils.ShareUtil;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.ActionPopupWindow;
import com.torritor.qlj.view.ShareDialog;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Keeps the last loaded detail in plain fields instead of holding the response model, so click and
 * toggle handlers read those fields; they stay null or zero until the first successful load, and
 * the follow, collect and dial handlers check for null before using them.
 */
public class ActivitySpaceDetails extends BaseActivity {

    //空间详情渲染显示数据
    @BindView(R.id.iv_base_back)//返回按钮
            ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
            ImageView ivBaseBackto;
    @BindView(R.id.tv_space_previe_title)//空间标题
            TextView tvSpacePrevieTitle;
    @BindView(R.id.tv_space_preview_presentation)//空间描述
            TextView tvSpacePreviewPresentation;
    @BindView(R.id.tv_space_previe_release)//确认入住按钮
            TextView tvSpacePrevieRelease;
    @BindView(R.id.ba_space_previe_banner)//轮播图
            Banner baSpacePrevieBanner;
    @BindView(R.id.iv_space_preview_head)//头象
    XCRoundImageView ivSpacePreviewHead;
    @BindView(R.id.tv_space_preview_title)//用户昵称
    TextView tvSpacePreviewTitle;
    @BindView(R.id.mv_space_preview_loction)//地图
    MapView mvSpacePreviewLoction;
    @BindView(R.id.tv_space_preview_location)//地点
    TextView tvSpacePreviewLocation;
    @BindView(R.id.tv_space_previe_price)//代币价格
    TextView tvSpacePreviePrice;
    @BindView(R.id.tv_space_preview_label)//标签信息
    TextView tvSpacePreviewLabel;
    @BindView(R.id.tv_space_preview_bedroom)//间房
    TextView tvSpacePreviewBedroom;
    @BindView(R.id.tv_space_preview_bed)//张床
    TextView tvSpacePreviewBed;
    @BindView(R.id.tv_space_preview_roommate)//位房客
    TextView tvSpacePreviewRoommate;
    @BindView(R.id.tv_space_preview_place)//地址详情
    TextView tvSpacePreviewPlace;
    @BindView(R.id.tv_space_preview_cash_pledge)//保证金
    TextView tvSpacePreviewCashPledge;
    @BindView(R.id.tv_space_preview_sanitation_fee_title)//卫生费标题
    TextView tvSpacePreviewSanitationFeeTitle;
    @BindView(R.id.tv_space_preview_sanitation_fee)//卫生费
    TextView tvSpacePreviewSanitationFee;
    @BindView(R.id.tv_space_preview_remarks)//入住须知
    TextView tvSpacePreviewRemarks;
    @BindView(R.id.sl_space_previe_scrollview)//自滚动控件
            ScrollInterceptScrollView slSpacePrevieScrollview;
    @BindView(R.id.rl_space_previe_menus)
    RelativeLayout rlSpacePrevieMenus;
    @BindView(R.id.ll_space_preview_story)//TA的故事父类布局
            LinearLayout llSpacePreviewStory;
    @BindView(R.id.tv_space_preview_mobile)//手机号
            TextView tvSpacePreviewMobile;
    @BindView(R.id.rl_space_preview_title)//头部隐藏面板
            RelativeLayout rlSpacePreviewTitle;
    @BindView(R.id.tv_space_preview_attention)//关注按钮
            TextView tvSpacePreviewAttention;
    @BindView(R.id.tv_base_preview_uncollect)//收藏按钮
            TextView tvBasePreviewUncollect;
    @BindView(R.id.tv_base_preview_share)//分享按钮
            TextView tvBasePreviewShare;
    @BindView(R.id.tv_space_preview_influence)
    TextView tvSpacePreviewInfluence;
    @BindView(R.id.tv_space_previe_amount)
    TextView tvSpacePrevieAmount;
    @BindView(R.id.tv_space_preview_parting_line)//下划线
    TextView tvSpacePreviewPartingLine;
    @BindView(R.id.rl_space_preview_month_list)
    RecyclerView rlSpacePreviewMonthList;//月份列表
    @BindView(R.id.rl_space_preview_week_list)//周列表
            RecyclerView rlSpacePreviewWeekList;
    @BindView(R.id.rl_space_preview_bed_type)
    RecyclerView rlSpacePreviewBedType;
    @BindView(R.id.rl_space_preview_check_notes)
    RecyclerView rlSpacePreviewCheckNotes;
    @BindView(R.id.rl_space_preview_recommended_space)
    RecyclerView rlSpacePreviewRecommendedSpace;
    @BindView(R.id.rl_space_preview_story)
    RecyclerView rlSpacePreviewStory;

    @BindView(R.id.ll_space_preview_bed_type)//床型父类布局
            LinearLayout llSpacePreviewBedType;
    @BindView(R.id.ll_space_list_icon)
            LinearLayout llSpaceListIcon;

    private LoadingDialog loadingDialog;

    private AlertDialog mobileDialog;
    private ImageView mobileDialogClose;
    private TextView mobileDialogConfirm;

    /**
     * loadSpaceDetail appends one model per entry of monthNames and weekNames to these lists and
     * hands them to the two calendar adapters.
     */
    private ArrayList<ShareTimeMonthModel> shareMonthList = new ArrayList<>();
    private ArrayList<ShareTimeWeekModel> shareWeekList = new ArrayList<>();
    /**
     * Reference labels built in initListener, twelve month entries and seven weekday entries;
     * server sharing values are matched against them by exact string equality.
     */
    private ArrayList<String> monthNames = new ArrayList<>();
    private ArrayList<String> weekNames = new ArrayList<>();

    private SharePreviewMonthAdapter monthAdapter;
    private SharePreviewWeekAdapter weekAdapter;
    private SpaceDetailsCheckNotesAdapter checkNotesAdapter;
    private RecommendedSpaceAdapter recommendedSpaceAdapter;
    private PageDetailsStoryAdapter storyAdapter;
    private SpacePreviwBedTypeAdapter bedTypeAdapter;

    /**
     * Snapshot of the loaded detail used by later taps; for isFollow and isCollected, "0" means
     * not followed or not collected and any other value is treated as set.
     */
    private String mobileNumber;
    private String spaceId;
    private String isFollow;
    private String userId;
    private String deposit;
    private String hygieneCost;
    private String spaceAddress;
    /**
     * Decimal string kept in step with the collect button text; toggleCollect parses it with
     * Integer.parseInt on every change.
     */
    private String collectionCount;
    private String isCollected;
    private String spaceTitle;
    private String spaceDesc;
    private String tokenPrice;
    private String timeOfDay;
    /**
     * Destination for the navigation intents, parsed from the detail's lat and lng strings; 0.0
     * until a load succeeds.
     */
    private double latitude;
    private double longitude;

    /**
     * localMediaList and pictureUrls are rebuilt together from the same picture set, so index i in
     * the banner and in the full-screen preview refers to the same picture.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    private AMap aMap;
    private Marker locationMarker;
    private UiSettings mapUiSettings;
    /**
     * Gates the loading dialog in loadSpaceDetail.
     */
    private boolean showLoading = true;
    /**
     * True while no map-action popup is counted as open; the map click listener reads it to choose
     * between opening a new popup and dismissing the current one.
     */
    private boolean popupDismissed = true;
    /**
     * Recommended and story items from the last load; the toggle callbacks change flags on these
     * objects, by adapter position or by user id, and then notify the adapters.
     */
    private List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> recommendSpaceList;
    private List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> storyList;
    private ArrayList<String> pictureUrls = new ArrayList<>();
    private RequestOptions glideOptions;
    private AppPreferences userManager;
    private MarkerOptions markerOptions;
    private HighLight guideHelper;

    private SHARE_MEDIA shareMedia;
    /**
     * Measured once after layout in initView; the scroll listener fades the title bar over this
     * many pixels, and it is 0 until that measurement arrives.
     */
    private int bannerHeight;
    private ActionPopupWindow actionPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParams(Bundle bundle) {
        // The layout is set here and ButterKnife.bind runs again right after, so every @BindView
        // field points at a view of this layout.
        setContentView(R.layout.activity_space_detailes);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        // MapView needs its own onCreate with the bundle before the map is used; the lifecycle
        // overrides below forward resume, pause, destroy and state saving.
        mvSpacePreviewLoction.onCreate(bundle);

        //动态修改banner宽高
        DisplayMetrics dm = new DisplayMetrics();
        // The banner is sized to the full screen width at a 4:3 ratio, and the integer division
        // runs first: width 1080 gives 1080 / 4 = 270, times 3 = 810; width 1082 also gives 810
        // because the remainder is dropped.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = baSpacePrevieBanner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width / 4 * 3;
        baSpacePrevieBanner.setLayoutParams(layoutParams);
    }

    @Override
    public void initListener() {
        // The stored flag limits the guide to the first visit: 0 shows it, and it is set to 1
        // straight away whether or not the guide was shown.
        userManager = AppPreferences.getInstance();
        //引导未执行时执行引导
        int spaceDetails = userManager.getFirstSpaceDetails();
        if (spaceDetails == 0) {
            showGuide();
        }
        userManager.setFirstSpaceDetails(1);
        //Intent传过来的数据
        Intent intent = getIntent();
        // An in-app start provides spaceId as an extra; a start through a URI replaces it below.
        spaceId = intent.getStringExtra("spaceId");
        timeOfDay = intent.getStringExtra("tod");

        //从Uri获取传过来的参数
        Uri data = intent.getData();
        // When the activity is opened from a URI, its spaceId query parameter takes precedence
        // over the extra, and spaceId becomes null if the URI carries no such parameter.
        if (data != null) {
            String scheme = data.toString();
            spaceId = data.getQueryParameter("spaceId");
            Log.i("qaz", "setContentLayout: " + scheme);
            Log.i("qaz", "setContentLayout: " + spaceId);
        }

        //点击事件绑定
        ivBaseBack.setOnClickListener(this);
        // Each of these views registers this activity as listener, so onClickEvent must keep a
        // case for its id.
        tvSpacePreviewMobile.setOnClickListener(this);
        tvSpacePrevieRelease.setOnClickListener(this);
        ivSpacePreviewHead.setOnClickListener(this);
        tvSpacePreviewTitle.setOnClickListener(this);
        tvSpacePreviewAttention.setOnClickListener(this);
        tvBasePreviewUncollect.setOnClickListener(this);
        tvBasePreviewShare.setOnClickListener(this);

        //初始化月份，周
        monthNames.add("\u4e00\u6708");
        // Order matters: the month loop in loadSpaceDetail numbers these entries 1 to 12 by
        // position, and the weekday loop keeps this order for the seven week cells.
        monthNames.add("\u4e8c\u6708");
        monthNames.add("\u4e09\u6708");
        monthNames.add("\u56db\u6708");
        monthNames.add("\u4e94\u6708");
        monthNames.add("\u516d\u6708");
        monthNames.add("\u4e03\u6708");
        monthNames.add("\u516b\u6708");
        monthNames.add("\u4e5d\u6708");
        monthNames.add("\u5341\u6708");
        monthNames.add("\u5341\u4e00\u6708");
        monthNames.add("\u5341\u4e8c\u6708");

        // Seven weekday labels; a server share-week entry matches one when its text after the
        // first character equals the label.
        weekNames.add("\u4e00");
        weekNames.add("\u4e8c");
        weekNames.add("\u4e09");
        weekNames.add("\u56db");
        weekNames.add("\u4e94");
        weekNames.add("\u516d");
        weekNames.add("\u65e5");
    }

    @Override
    public void initView() {
        //分享月份
        FullyGridLayoutManager monthLayoutManager = new FullyGridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        // The month calendar uses six columns, so twelve months fill two rows, and the week
        // calendar uses seven for one row; both adapters start empty and get their data in
        // loadSpaceDetail.
        rlSpacePreviewMonthList.setLayoutManager(monthLayoutManager);
        monthAdapter = new SharePreviewMonthAdapter(this, null);
        rlSpacePreviewMonthList.setAdapter(monthAdapter);
        //分享周
        FullyGridLayoutManager weekLayoutManager = new FullyGridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false);
        rlSpacePreviewWeekList.setLayoutManager(weekLayoutManager);
        weekAdapter = new SharePreviewWeekAdapter(this, null);
        weekAdapter.replaceData(shareWeekList);
        rlSpacePreviewWeekList.setAdapter(weekAdapter);
        //入住须知
        FullyGridLayoutManager checkLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Check-in notes show three per row; the adapter gets the server list in loadSpaceDetail.
        rlSpacePreviewCheckNotes.setLayoutManager(checkLayoutManager);
        checkNotesAdapter = new SpaceDetailsCheckNotesAdapter(this, null);
        rlSpacePreviewCheckNotes.setAdapter(checkNotesAdapter);

        //获取banner的高度
        baSpacePrevieBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so bannerHeight is
                // measured once, after initParams has applied the 4:3 size.
                baSpacePrevieBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = baSpacePrevieBanner.getHeight();
            }
        });
        //自滚控件的滚动监听方法
        slSpacePrevieScrollview.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollPositionChanged(ScrollInterceptScrollView slSpacePrevieScrollview, int x, int y, int oldX, int oldY) {
                // The title bar alpha rises linearly from 0 to 130 of 255 while the scroll offset
                // moves across the banner height and stays at 130 beyond it; the colour itself
                // stays grey 128,128,128.
                if (y <= 0) {
                    rlSpacePreviewTitle.setBackgroundColor(Color.argb(0, 128, 128, 128));
                } else if (y > 0 && y <= bannerHeight) {
                    // Example: bannerHeight 810 and y 405 give scale 0.5 and alpha 65. While
                    // bannerHeight is still 0, no y above 0 passes y <= bannerHeight, so the else
                    // branch applies 130 and this division is never reached.
                    float scale = (float) y / bannerHeight;
                    float alpha = scale * 130.0F;
                    rlSpacePreviewTitle.setBackgroundColor(Color.argb((int) alpha, 128, 128, 128));
                } else {
                    rlSpacePreviewTitle.setBackgroundColor(Color.argb(130, 128, 128, 128));
                }
            }
        });

        //床型
        LinearLayoutManager bedTypeLayoutManager = new LinearLayoutManager(this);
        // Bed types and stories stack vertically; the recommended spaces scroll sideways in a
        // single row.
        bedTypeLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlSpacePreviewBedType.setLayoutManager(bedTypeLayoutManager);
        bedTypeAdapter = new SpacePreviwBedTypeAdapter(this, null);
        rlSpacePreviewBedType.setAdapter(bedTypeAdapter);

        //类似空间
        LinearLayoutManager similarSpaceLayoutManager = new LinearLayoutManager(this);
        similarSpaceLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rlSpacePreviewRecommendedSpace.setLayoutManager(similarSpaceLayoutManager);
        recommendedSpaceAdapter = new RecommendedSpaceAdapter(this, null);
        rlSpacePreviewRecommendedSpace.setAdapter(recommendedSpaceAdapter);

        //TA的故事
        LinearLayoutManager storyLayoutManager = new LinearLayoutManager(this);
        storyLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlSpacePreviewStory.setLayoutManager(storyLayoutManager);
        storyAdapter = new PageDetailsStoryAdapter(this, null);
        rlSpacePreviewStory.setAdapter(storyAdapter);

        //地图地点
        if (aMap == null) {
            // The map is created once and held still: zoom buttons, pinch zoom and panning are
            // off, so it stays on the marker, and taps are handled by the click listener set in
            // initData.
            aMap = mvSpacePreviewLoction.getMap();
            aMap.setMapType(1);
            mapUiSettings = aMap.getUiSettings();
            //关闭地图界面控件
            mapUiSettings.setZoomControlsEnabled(false);
            mapUiSettings.setZoomGesturesEnabled(false);
            mapUiSettings.setScrollGesturesEnabled(false);
        }

    }

    /**
     * Needs initView to have run, because it uses recommendedSpaceAdapter, storyAdapter and aMap
     * created there, and initListener, because the load uses its spaceId. glideOptions must exist
     * before the response arrives, since the host avatar is loaded with it.
     */
    @Override
    public void initData() {
        glideOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).diskCacheStrategy(DiskCacheStrategy.ALL);
        //类似空间收藏按钮点击监听
        recommendedSpaceAdapter.setCollectListener(new RecommendedSpaceAdapter.CollectClickListener() {
            @Override
            public void onCollectClick(int position, String spaceId, String isCollection) {
                // The adapter passes the item's current flag; the request asks for the opposite
                // state, "0" becoming "1" and any other value becoming "0".
                if (isCollection.equals("0")) {
                    toggleRecommendCollect(position, spaceId, "1");
                } else {
                    toggleRecommendCollect(position, spaceId, "0");
                }
            }
        });
        //加载空间详情
        loadSpaceDetail(spaceId);
        //地图的点击监听方法
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The first tap opens the popup and clears popupDismissed; the next tap dismisses
                // it and sets the flag back. The dismiss listener is attached again on every tap
                // so the window dim is undone however the popup closes.
                if (popupDismissed) {
                    actionPopup = showActionPopup(ActivitySpaceDetails.this, ActivitySpaceDetails.this, slSpacePrevieScrollview);
                } else {
                    actionPopup.dismiss();
                    popupDismissed = true;
                }
                actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1);
                    }
                });
            }
        });
        //类似空间点击监听
        recommendedSpaceAdapter.setTokenListener(new RecommendedSpaceAdapter.TokenClickListener() {
            @Override
            public void onTokenClick(int position, String spaceId, String address) {
                // Opens a fresh detail screen for the chosen space and finishes this one, so only
                // one detail screen from this chain stays on the back stack.
                Intent intent = new Intent(ActivitySpaceDetails.this, ActivitySpaceDetails.class);
                intent.putExtra("spaceId", spaceId);
                startActivity(intent);
                ActivitySpaceDetails.this.finish();
            }
        });
        //banner点击监听
        baSpacePrevieBanner.setOnBannerListener(new OnBannerListener() {//放大图片
            @Override
            public void OnBannerClick(int i) {
                // Banner index i is used directly as the index into localMediaList, which was
                // built in the same order as the banner URLs.
                ImagePreviewHelper.create(ActivitySpaceDetails.this).previewImages(i, localMediaList);
            }
        });
        //TA的故事关注按钮的点击监听
        storyAdapter.setFollowListener(new PageDetailsStoryAdapter.FollowClickListener() {
            @Override
            public void onFollowClick(int position, String userId, String isFollow) {
                // Same flip rule as the collect toggle; toggleFollow then updates every story by
                // that user.
                if (isFollow.equals("0")) {
                    toggleFollow("1", userId);
                } else {
                    toggleFollow("0", userId);
                }
            }
        });
    }

    /**
     * Nothing is reloaded when connectivity returns.
     */
    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Handles the activity's own views and also the buttons of the map-action popup and the
        // phone dialog, since both are created with this activity as their click listener.
        switch (v.getId()) {
            case R.id.iv_base_back://返回按钮
                finish();
                break;
            // Resetting popupDismissed makes the next map tap open a new popup instead of
            // dismissing one.
            case R.id.tv_finish://关闭map弹框
                if (actionPopup != null) {
                    actionPopup.dismiss();
                    popupDismissed = true;
                }
                break;
            // The three map-app cases share one shape: close the phone dialog if it is showing,
            // then launch the matching app with the stored latitude, longitude and spaceAddress,
            // or show a toast when it is not installed.
            case R.id.btn_take_photo://map弹框中高德按钮
                if (mobileDialog != null && mobileDialog.isShowing()) {
                    mobileDialog.dismiss();
                }
                // isAmapInstalled is checked here and navigateWithAmap checks the package list
                // again with isAppInstalled; either check failing shows a toast instead of
                // navigating.
                if (MapNavigationUtils.isAmapInstalled()) {
                    navigateWithAmap();
                } else {
                    CommonUtils.showToast("尚未安装高德地图");
                }
                break;
            case R.id.baidu_map://map弹框中百度按钮
                if (mobileDialog != null && mobileDialog.isShowing()) {
                    mobileDialog.dismiss();
                }
                if (MapNavigationUtils.isBaiduInstalled()) {
                    // The coordinates and address come from the last successful load; before one
                    // they are 0.0 and null.
                    MapNavigationUtils.navigateToBaidu(this, 0, 0, null, latitude, longitude, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装百度地图");
                }
                break;
            case R.id.tencent_map://map弹框中腾讯按钮
                if (mobileDialog != null && mobileDialog.isShowing()) {
                    mobileDialog.dismiss();
                }
                if (MapNavigationUtils.isTencentInstalled()) {
                    MapNavigationUtils.navigateToTencent(this, 0, 0, null, latitude, longitude, spaceAddress);
                } else {
                    CommonUtils.showToast("尚未安装腾讯地图");
                }
                break;
            case R.id.iv_space_preview_head://房东头象点击
            case R.id.tv_space_preview_title://房东昵称
                // Avatar and nickname both open the host's page with userId, which is null until
                // the detail has loaded.
                Intent headIntent = new Intent(ActivitySpaceDetails.this, ActivityPersonalHomepage.class);
                headIntent.putExtra("userId", userId);
                startActivity(headIntent);
                break;
            case R.id.tv_space_preview_attention://关注按钮
                // A null flag means no detail has loaded yet, so the tap is ignored instead of
                // calling equals on null.
                if (isFollow == null) {
                    break;
                }
                if (isFollow.equals("0")) {
                    toggleFollow("1", userId);
                } else {
                    toggleFollow("0", userId);
                }
                break;
            case R.id.tv_space_preview_mobile://预约联系按钮
                initNetworkTip();
                break;
            case R.id.tv_space_previe_release://立即预订按钮
                // Booking needs a logged-in user; a second tap right after the first is ignored. Deposit, hygiene cost and
                // token price are passed on as the raw server strings.
                if (!userManager.isLoginSuccess()) {
                    CommonUtils.toLogin(this);
                } else {
                    boolean verified = CommonUtils.isNotFastClick();
                    if (verified) {
                        Intent intent = new Intent(ActivitySpaceDetails.this, ActivityCheckIn.class);
                        intent.putExtra("spaceId", spaceId);
                        intent.putExtra("deposit", deposit);
                        intent.putExtra("hygieneCost", hygieneCost);
                        intent.putExtra("tokenPrice", tokenPrice);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_base_preview_uncollect://收藏按钮
                // Same null guard as follow; the target state is the opposite of isCollected, and
                // toggleCollect updates the count text on success.
                if (isCollected == null) {
                    break;
                }
                if (isCollected.equals("0")) {
                    toggleCollect("1", spaceId);
                } else {
                    toggleCollect("0", spaceId);
                }
                break;
            case R.id.tv_base_preview_share://分享按钮
                showShareDialog(spaceId);
                break;
            case R.id.tv_confrim://拨号确认按钮
                // Dialing happens only when a phone number came with the detail; with a null
                // number the tap just closes the dialog.
                if (mobileDialog != null && mobileDialog.isShowing()) {
                    mobileDialog.dismiss();
                }
                if (mobileNumber != null) {
                    callPhone(mobileNumber);
                }
                break;
            case R.id.tv_cancel://拨号取消按钮
                if (mobileDialog != null && mobileDialog.isShowing()) {
                    mobileDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Centres the map on the given point at zoom 15 and shows one non-draggable marker there; an
     * earlier marker is removed first, so repeated loads do not pile markers up. Both strings must
     * parse as doubles, otherwise Double.parseDouble throws before the marker is placed.
     */
    private void showLocationOnMap(String lat, String lng) {
        //设置中心点和缩放比例
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0F));
        if (locationMarker != null) {
            locationMarker.remove();
        }
        //获取坐标、显示标注的图片
        markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                decodeResource(getResources(), R.mipmap.location_t_icon)));
        // The marker is added without a position and moved right after; invalidate asks the map
        // view to redraw with it.
        locationMarker = aMap.addMarker(markerOptions);
        locationMarker.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        mvSpacePreviewLoction.invalidate();
    }

    /**
     * Fetches the detail for spaceId through ApiClient.cancelItem and, when rescode is 0, fills
     * every section of the screen and the fields the click handlers read. A non-zero rescode shows
     * the server message and closes the screen; a null body or a failure only closes the loading
     * dialog, leaving the screen empty.
     */
    private void loadSpaceDetail(String spaceId) {
        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
        }
        ApiClient.cancelItem(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The response can arrive after the activity is gone; returning here keeps the
                // callback from touching destroyed views and dialogs.
                if (isDestroyed()) {
                    return;
                }
                homeSpaceDetailsModel model = (homeSpaceDetailsModel) response.body();
                // The dialog is dismissed and cleared in both callbacks so a later load can create
                // a new one.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (model != null) {
                    if (model.getRescode() == 0) {
                        //banner加载图片
                        pictureUrls.clear();
                        // Both lists are cleared before refilling, so a repeated load replaces the
                        // banner pictures instead of adding to them.
                        localMediaList.clear();
                        for (int i = 0; i < model.getResdata().getPictureSet().size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(model.getResdata().getPictureSet().get(i).getPictureUrl());
                            localMedia.setPictureType("image/jpeg");
                            localMedia.setCompressed(false);
                            pictureUrls.add(model.getResdata().getPictureSet().get(i).getPictureUrl());
                            localMediaList.add(localMedia);
                        }

                        // Images are handed over as URLs and loaded by BannerImageLoader.
                        baSpacePrevieBanner.setBannerStyle(2);
                        baSpacePrevieBanner.setImageLoader(new BannerImageLoader());
                        baSpacePrevieBanner.setImages(pictureUrls);
                        baSpacePrevieBanner.start();

                        // These fields feed later taps: the phone dialog, the follow button and
                        // the booking intent.
                        mobileNumber = model.getResdata().getMobile();
                        isFollow = model.getResdata().getIsFollow();
                        tokenPrice = model.getResdata().getTokenPrice();
                        //空间标题、介绍
                        tvSpacePrevieTitle.setText(model.getResdata().getSpaceTitle());
                        tvSpacePreviewPresentation.setText(model.getResdata().getSpaceDesc());
                        spaceTitle = model.getResdata().getSpaceTitle();
                        spaceDesc = model.getResdata().getSpaceDesc();
                        //房东信息
                        tvSpacePreviewTitle.setText(model.getResdata().getUserNickname());
                        // The avatar uses glideOptions from initData: centre crop, head_portrait
                        // placeholder and full disk caching.
                        Glide.with(ActivitySpaceDetails.this).load(model.getResdata().getUserIcon()).apply(glideOptions).into(ivSpacePreviewHead);
                        tvSpacePreviewLocation.setText(model.getResdata().getSpaceLocation() + " · " + model.getResdata().getCName());
                        //地图
                        showLocationOnMap(model.getResdata().getLat(), model.getResdata().getLng());
                        // The same lat and lng strings are parsed again into doubles for the
                        // navigation intents; a malformed value has already failed inside
                        // showLocationOnMap.
                        latitude = Double.parseDouble(model.getResdata().getLat());
                        longitude = Double.parseDouble(model.getResdata().getLng());

                        //入住须知
                        tvSpacePreviewRemarks.setText(model.getResdata().getLiveNotesMore());
                        //底部代币
                        tvSpacePreviePrice.setText(String.valueOf(model.getResdata().getTokenPrice()) + "房票");
                        //房客数
                        tvSpacePreviewBedroom.setText(String.valueOf(model.getResdata().getRoomNumber()) + "间客房");
                        tvSpacePreviewBed.setText(String.valueOf(model.getResdata().getBedNumber()) + "张床");
                        tvSpacePreviewRoommate.setText(String.valueOf(model.getResdata().getPeopleNumber()) + "位房客");
                        //保证金
                        tvSpacePreviewCashPledge.setText(model.getResdata().getDeposit());
                        //卫生费
                        tvSpacePreviewSanitationFee.setText(String.valueOf(model.getResdata().getHygieneCost()) + "元");
                        //底部的收藏、分享按钮
                        collectionCount = model.getResdata().getCollectionNum();
                        // The share count is only displayed; collectionCount is kept as a string
                        // because toggleCollect rewrites the button text from it.
                        tvBasePreviewShare.setText(model.getResdata().getShareNum());
                        userId = model.getResdata().getUserId();
                        deposit = model.getResdata().getDeposit();
                        isCollected = model.getResdata().getIsCollection();
                        hygieneCost = model.getResdata().getHygieneCost();
                        // The regex removes every "(" + newline + ")" sequence and every other
                        // newline, so "A(\n)B" and "A\nB" become "AB". Navigation and the address
                        // line both use this cleaned value.
                        spaceAddress = model.getResdata().getSpaceAddress().replaceAll("\\(\\n\\)|\\n", "");
                        tvSpacePreviewPlace.setText(spaceAddress);
                        //标签
                        if (model.getResdata().getIsReal().equals("0")) {//未验证
                            // Four combinations set a label background, isReal "0" or "1" with
                            // isBusiness "0" or "1"; for example isReal "1" with isBusiness "0"
                            // picks authenticated_icon. Any other combination, including "2",
                            // leaves the background as it was.
                            if (model.getResdata().getIsBusiness().equals("0")) {//个人
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.unverified_icon));
                            } else if (model.getResdata().getIsBusiness().equals("1")) {//商家
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.com_unverified_icon));
                            } else if (model.getResdata().getIsBusiness().equals("2")) {

                            }
                        } else if (model.getResdata().getIsReal().equals("1")) {//已验证
                            if (model.getResdata().getIsBusiness().equals("0")) {//个人
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.authenticated_icon));
                            } else if (model.getResdata().getIsBusiness().equals("1")) {//商家
                                tvSpacePreviewLabel.setBackground(getResources().getDrawable(R.mipmap.com_authenticated_icon));
                            } else if (model.getResdata().getIsBusiness().equals("2")) {

                            }
                        } else if (model.getResdata().getIsReal().equals("2")) {

                        }
                        //床型
                        bedTypeAdapter.setData(model.getResdata().getBedType());
                        //入住须知
                        checkNotesAdapter.setData(model.getResdata().getLiveNotes());
                        //类似空间
                        recommendSpaceList = (ArrayList<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean>) model.getResdata().getRecommendSpace();
                        // recommendSpaceList keeps the model's list so toggleRecommendCollect can
                        // change an item at the position the adapter reports.
                        recommendedSpaceAdapter.appendSpaces(model.getResdata().getRecommendSpace());

                        //详情介绍下的关注按钮
                        if (isFollow.equals("0")) {
                            // The follow style is used only for "0"; any other value is shown as
                            // followed. toggleFollow applies the same two styles.
                            tvSpacePreviewAttention.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_confirm));
                            tvSpacePreviewAttention.setText("关注");
                            tvSpacePreviewAttention.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tvSpacePreviewAttention.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
                            tvSpacePreviewAttention.setText("已关注");
                            tvSpacePreviewAttention.setTextColor(getResources().getColor(R.color.blackText));
                        }
                        //底部收藏
                        tvBasePreviewUncollect.setText(model.getResdata().getCollectionNum());
                        // setCompoundDrawables draws with the drawable's own bounds, so setBounds
                        // to 60 by 52 pixels has to come first or the icon is not drawn;
                        // toggleCollect repeats the same pair of calls.
                        if (isCollected.equals("0")) {
                            Drawable up = getResources().getDrawable(R.mipmap.preview_uncollect_icon);
                            up.setBounds(0, 0, 60, 52);
                            tvBasePreviewUncollect.setCompoundDrawables(up, null, null, null);
                            tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                        } else {
                            Drawable up = getResources().getDrawable(R.mipmap.preview_collect_icon);
                            up.setBounds(0, 0, 60, 52);
                            tvBasePreviewUncollect.setCompoundDrawables(up, null, null, null);
                            tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                        }

                        // i numbers the month cells 1 to 12 in monthNames order, and a cell is
                        // checked when any getShareMonth entry equals its month name exactly; if
                        // the server list holds only the fifth entry of monthNames, cell "5" is
                        // checked and the other eleven are not.
                        int i = 1;
                        for (String monthName : monthNames) {
                            ShareTimeMonthModel shareTimeMonthModel = new ShareTimeMonthModel();
                            for (String s : model.getResdata().getShareMonth()) {
                                if (monthName.equals(s)) {
                                    shareTimeMonthModel.setChecked(true);
                                }
                            }
                            shareTimeMonthModel.setData(String.valueOf(i));
                            shareMonthList.add(shareTimeMonthModel);
                            i++;
                        }
                        monthAdapter.replaceData(shareMonthList);

                        for (int j = 0; j < weekNames.size(); j++) {
                            ShareTimeWeekModel shareTimeWeekModel = new ShareTimeWeekModel();
                            for (int k = 0; k < model.getResdata().getShareWeek().size(); k++) {
                                // substring(1) drops the first character of each server entry
                                // before comparing, so an entry made of one leading character plus
                                // a weekday label checks that weekday.
                                if (weekNames.get(j).equals((model.getResdata().getShareWeek().get(k)).substring(1))) {
                                    shareTimeWeekModel.setChecked(true);
                                }
                            }
                            // Unlike months, week cells carry the label itself as their data
                            // rather than a number.
                            shareTimeWeekModel.setData(weekNames.get(j));
                            shareWeekList.add(shareTimeWeekModel);
                        }
                        weekAdapter.replaceData(shareWeekList);

                        // storyList is set only in the non-empty branch; otherwise it keeps its
                        // earlier value, null on a first load, and toggleFollow skips the story
                        // update while it is null.
                        if (model.getResdata().getSpaceStoryArr() != null && model.getResdata().getSpaceStoryArr().size() > 0) {
                            llSpacePreviewStory.setVisibility(View.VISIBLE);
                            storyList = model.getResdata().getSpaceStoryArr();
                            storyAdapter.setData(model.getResdata().getSpaceStoryArr());
                        } else {
                            llSpacePreviewStory.setVisibility(View.GONE);
                        }
                        //是否显示预订联系
                        if (model.getResdata().getIsBusiness().equals("1")) {
                            // Booking contact is offered only when isBusiness is "1"; the button
                            // then opens the phone dialog through initNetworkTip.
                            tvSpacePreviewMobile.setVisibility(View.VISIBLE);
                        } else {
                            tvSpacePreviewMobile.setVisibility(View.GONE);
                        }
                    } else {
                        // With a non-zero rescode nothing is rendered: the server message is shown
                        // and the screen closes.
                        CommonUtils.showToast(model.getResmsg());
                        ActivitySpaceDetails.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // On a network failure the dialog closes, no message is shown and the screen stays
                // open without data.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    ///////////////////////各种item点击调用////////////////////////////
    public void reserved() {
        // Builds a new phone dialog on every call and keeps it in mobileDialog so onClickEvent can
        // dismiss it. Its confirm button reports to onClickEvent, whose tv_confrim case dials
        // mobileNumber; its close icon only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);
        mobileDialogClose = (ImageView) view.findViewById(R.id.iv_close);
        mobileDialogConfirm = (TextView) view.findViewById(R.id.tv_confrim);
        mobileDialogConfirm.setOnClickListener(this);
        mobileDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobileDialog != null) {
                    mobileDialog.dismiss();
                }
            }
        });
        mobileDialog = builder.create();
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        mobileDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        mobileDialog.show();
    }

    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; for number 123 the data is tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Collects or uncollects a recommended space; on code "0" it writes the new flag into
     * recommendSpaceList at the adapter's position and refreshes the whole list. Failures are
     * dropped silently and the flag stays unchanged.
     */
    private void toggleRecommendCollect(final int position, String spaceId, final String isCollection) {
        ApiClient.rateItem(spaceId, isCollection, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        if (isCollection.equals("0")) {
                            // The flag changes only after the server confirms, so the adapter
                            // shows the confirmed state.
                            recommendSpaceList.get(position).setIsCollection("0");
                            CommonUtils.showToast("取消收藏成功");
                        } else {
                            recommendSpaceList.get(position).setIsCollection("1");
                            CommonUtils.showToast("收藏成功");
                        }
                        recommendedSpaceAdapter.notifyDataSetChanged();
                    } else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * isFollow is the target state. On server code "0" the stories of that user take it, and the
     * host follow button is restyled only when that user is the host.
     */
    private void toggleFollow(final String isFollow, final String userId) {
        // The request sends the target state and the user id; stories and the host button change
        // only after code "0".
        ApiClient.addFavorite(isFollow, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        if (storyList != null) {
                            for (homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean story : storyList) {
                                // Every story by that user takes the new state, so several stories
                                // by one author stay consistent; stories without a user id are
                                // skipped.
                                if (story.getStoryUserId() != null && story.getStoryUserId().equals(userId)) {
                                    story.setIsLike(isFollow);
                                }
                            }
                            storyAdapter.notifyDataSetChanged();
                        }
                        // A follow tap from a story about someone other than the host stops here,
                        // after the stories have been updated.
                        if (userId == null || !userId.equals(ActivitySpaceDetails.this.userId)) {
                            return;
                        }
                        // Updating the field makes the next header tap flip from the new state.
                        ActivitySpaceDetails.this.isFollow = isFollow;
                        if (isFollow.equals("0")) {
                            tvSpacePreviewAttention.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
                            tvSpacePreviewAttention.setText("关注");
                            tvSpacePreviewAttention.setTextColor(mContext.getResources().getColor(R.color.white));
                        } else {
                            tvSpacePreviewAttention.setBackground(mContext.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
                            tvSpacePreviewAttention.setText("已关注");
                            tvSpacePreviewAttention.setTextColor(mContext.getResources().getColor(R.color.blackText));
                        }
                    } else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Only the follow path reports a network failure; both collect toggles fail
                // silently.
                CommonUtils.showToast("网络错误");
            }
        });
    }

    /**
     * Starts route planning in the external map app through its URI scheme, with the loaded
     * latitude, longitude and URI-encoded spaceAddress as destination. The intent is pinned to
     * that app's package, so no chooser appears and no other app receives it.
     */
    private void navigateWithAmap() {
        if (!isAppInstalled("com.autonavi.minimap")) {
            CommonUtils.showToast("请先安装高德地图客户端");
            return;
        }
        // dev and t are fixed at 0; the destination values come from the fields set by
        // loadSpaceDetail.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append("amap");
        stringBuffer.append("&dlat=")
                .append(latitude)
                .append("&dlon=")
                .append(longitude)
                .append("&dname=")
                .append(Uri.encode(spaceAddress))
                .append("&dev=")
                .append(0)
                .append("&t=")
                .append(0);
        // Without an app for that package, startActivity would throw ActivityNotFoundException,
        // which the install check above avoids by returning early.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    //判断应用是否已经安装
    private boolean isAppInstalled(String uri) {
        // Scans all installed packages and returns true on the first exact name match; a null or
        // empty list, or no match, gives false. Flag 0 requests only basic package info.
        PackageManager pm = mContext.getPackageManager();
        boolean installed = false;
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null) {
            for (PackageInfo packageInfo : list) {
                if (packageInfo.packageName.equals(uri)) {
                    installed = true;
                    break;
                } else {
                    installed = false;
                }
            }
        }
        return installed;
    }

    /**
     * Dims the window to half alpha and shows a new ActionPopupWindow at the bottom centre of
     * view, with itemsOnClick for its buttons. popupDismissed is cleared here and set back to true
     * by the tv_finish case and by the map click listener's dismiss branch; the caller restores
     * alpha through the dismiss listener.
     */
    public ActionPopupWindow showActionPopup(Context context, View.OnClickListener itemsOnClick, View view) {
        popupDismissed = false;
        //设置背景颜色渐变
        setWindowAlpha(0.5f);
        //实例化popupWindow
        ActionPopupWindow actionPopup = new ActionPopupWindow(context, itemsOnClick);
        //显示窗口,设置layout在PopupWindow中显示的位置
        actionPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return actionPopup;
    }

    /**
     * 设置屏幕背景透明效果
     */
    private void setWindowAlpha(float alpha) {
        // alpha is the window attribute from 0 to 1: 0.5 dims the screen behind the popup and 1
        // restores it; setAttributes applies the changed copy.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Only calls super and does not call setIntent, so getIntent keeps returning the launching
     * intent and the shown space does not change.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view resumes and pauses its rendering together with the activity.
        mvSpacePreviewLoction.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvSpacePreviewLoction.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view together with the activity.
        mvSpacePreviewLoction.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view add its own state to the saved bundle.
        mvSpacePreviewLoction.onSaveInstanceState(outState);
    }

    /**
     * The phone dialog opens only once CALL_PHONE is granted; otherwise the permission is
     * requested with request code 1 and onRequestPermissionsResult opens the dialog on grant.
     */
    public void initNetworkTip() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            reserved();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 matches the request in initNetworkTip; an empty result array, which the
                // platform returns for an interrupted request, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    reserved();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    ///////////////////////分享收藏活动接口定义///////////////////////////

    private void toggleCollect(final String isCollection, String spaceId) {
        // Collects ("1") or uncollects ("0") this space and, on code "0", updates isCollected, the
        // icon and the count. collectionCount must hold a decimal integer, or Integer.parseInt
        // throws.
        ApiClient.rateItem(spaceId, isCollection, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        if (isCollection.equals("0")) {
                            // Uncollecting never shows a negative count: "3" becomes "2", while
                            // "0" stays "0" both on the button and in collectionCount.
                            if (Integer.parseInt(collectionCount) == 0) {
                                tvBasePreviewUncollect.setText(collectionCount);
                            } else {
                                tvBasePreviewUncollect.setText(String.valueOf(Integer.parseInt(collectionCount) - 1));
                            }
                            collectionCount = String.valueOf(Math.max(0, Integer.parseInt(collectionCount) - 1));
                            isCollected = "0";
                            Drawable up = getResources().getDrawable(R.mipmap.preview_uncollect_icon);
                            up.setBounds(0, 0, 60, 52);
                            tvBasePreviewUncollect.setCompoundDrawables(up, null, null, null);
                            tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                            CommonUtils.showToast("取消收藏成功");
                        } else {
                            // Collecting adds one without a cap: "3" becomes "4" on the button and
                            // in collectionCount.
                            isCollected = "1";
                            CommonUtils.showToast("收藏成功");
                            Drawable up = getResources().getDrawable(R.mipmap.preview_collect_icon);
                            up.setBounds(0, 0, 60, 52);
                            tvBasePreviewUncollect.setCompoundDrawables(up, null, null, null);
                            tvBasePreviewUncollect.setCompoundDrawablePadding(6);
                            tvBasePreviewUncollect.setText(String.valueOf(Integer.parseInt(collectionCount) + 1));
                            collectionCount = String.valueOf(Integer.parseInt(collectionCount) + 1);
                        }
                    } else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    //分享好友，微信，朋友圈
    private void showShareDialog(final String spaceId) {
        // Both share buttons require the same client check for SHARE_MEDIA.WEIXIN and differ only
        // in the flag passed to shareToWeixin; back or a touch outside closes the dialog.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int viewId) {
                switch (viewId) {

                    case R.id.imgbtn_share_weixin:
                        if (UMShareAPI.get(ActivitySpaceDetails.this).isInstall(ActivitySpaceDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareToWeixin(spaceId, 1);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                    case R.id.imgbtn_share_friends:
                        if (UMShareAPI.get(ActivitySpaceDetails.this).isInstall(ActivitySpaceDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareToWeixin(spaceId, 2);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    private void shareToWeixin(String spaceId, int flag) {
        // Flag 1 shares to SHARE_MEDIA.WEIXIN and 2 to SHARE_MEDIA.WEIXIN_CIRCLE; any other flag
        // keeps the previous shareMedia, which is null if none was set.
        if (flag == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (flag == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        // The link is the share page with spaceId appended as query value; title and description
        // come from the last successful load and are null before one.
        String url = "http://www.app-share.example/shareSpaceDetail/Template/html/spaceDetail.html?spaceId=" + spaceId;
        ShareUtil.share(this, spaceTitle, spaceDesc, url, shareMedia);

    }

    //初次进入引导//
    public void showGuide() {
        // The guide walks through three highlights, one per click: the click callback moves on
        // while a next step exists and removes the overlay after the last. autoRemove(false) and
        // intercept(true) keep the overlay up and catch taps until then. Highlights are added in
        // the layout callback because their positions come from laid-out views.
        guideHelper = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        if (guideHelper.isShowing() && guideHelper.isNext()) {
                            guideHelper.next();
                        } else {
                            guideHelper.remove();
                        }
                    }
                })
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() { //布局完成后添加高亮并显示
                    @Override
                    public void onLayouted() {
                        guideHelper.addHighLight(R.id.ba_space_previe_banner, R.layout.info_details_banner_down, new OnBottomPosCallback(45.0F), new RectLightShape())
                                .addHighLight(R.id.iv_space_preview_head, R.layout.info_details_head_down, new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float viewWidth, float viewHeight, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        // The tip's left edge sits at the avatar's horizontal
                                        // centre, right minus half the width, so a rect from 100
                                        // to 200 gives 150; its bottom margin adds the rect
                                        // height, the tip view's height and offset.
                                        marginInfo.leftMargin = rectF.right - rectF.width() / 2;
                                        marginInfo.bottomMargin = rectF.height() + viewHeight + offset;
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.tv_space_previe_release, R.layout.info_details_confrim_down, new OnTopPosCallback(10f), new RectLightShape());
                        // show runs inside the layout callback, after all three highlights have
                        // been added.
                        guideHelper.show();
                    }
                });
    }
}
