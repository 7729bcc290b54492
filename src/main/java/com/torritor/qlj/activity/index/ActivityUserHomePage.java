/*
 * Shows one user's profile page, identified by the "userId" intent extra: a header filled from the
 * server, a horizontal row of suggested users, follow and chat buttons, and three tabs backed by
 * fragments. loadUserInfo fills the header and caches nickname and isFollower, which onClickEvent
 * later reads for the chat and follow actions. A successful follow or unfollow re-runs
 * loadUserInfo, so the button is redrawn from fresh server data. The fragments array and
 * selectedIndex are saved in onSaveInstanceState and restored in initParams. setupTabs builds the
 * switcher from them, so that restore has to happen before setupTabs runs.
 */
package com.torritor.qlj.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.adapter.CommPersonalInterestedAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendcommPersonalInterestedModel;
import com.torritor.qlj.bean.sendcommPersonalModel;
import com.torritor.qlj.fragment.FragmentUserCircle;
import com.torritor.qlj.fragment.FragmentUserCommodity;
import com.torritor.qlj.fragment.FragmentUserDynamic;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.FragmentSwitcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityUserHomePage extends BaseActivity {
    @BindView(R.id.ri_user_home_info_heanding)
    RoundedImageView  riUserHomeInfoHeanding ;
    @BindView(R.id.tv_user_home_info_name)
    TextView  tvUserHomeInfoName ;
    @BindView(R.id.tv_user_home_info_medal)
    TextView  tvUserHomeInfoMedal ;
    @BindView(R.id.tv_user_home_info_landlord)
    TextView  tvUserHomeInfoLandlord ;
    @BindView(R.id.tv_user_home_info_amusing)
    TextView  tvUserHomeInfoAmusing ;
    @BindView(R.id.tv_user_home_info_attention)
    TextView  tvUserHomeInfoAttention ;
    @BindView(R.id.rl_user_home_info_attention)
    LinearLayout  rlUserHomeInfoAttention ;
    @BindView(R.id.tv_user_home_info_praise)
    TextView  tvUserHomeInfoPraise ;
    @BindView(R.id.ll_user_home_info_praise)
    LinearLayout  llUserHomeInfoPraise ;
    @BindView(R.id.rl_user_home_info_message_button)
    RelativeLayout  rlUserHomeInfoMessageButton ;
    @BindView(R.id.tv_user_home_info_attention_button)
    TextView  tvUserHomeInfoAttentionButton ;
    @BindView(R.id.tv_user_home_info_compile_button)
    TextView  tvUserHomeInfoCompileButton ;
    @BindView(R.id.tv_user_home_info_introduce)
    TextView  tvUserHomeInfoIntroduce ;
    @BindView(R.id.iv_user_home_info_interested_close)
    ImageView  ivUserHomeInfoInterestedClose ;
    @BindView(R.id.rl_user_home_info_interested)
    RecyclerView  rlUserHomeInfoInterested ;
    @BindView(R.id.rl_user_home_info_interested_layout)
    RelativeLayout  rlUserHomeInfoInterestedLayout ;
    @BindView(R.id.ll_user_home_info_layout)
    LinearLayout  llUserHomeInfoLayout ;
    @BindView(R.id.iv_base_back)
    ImageView  ivBaseBack ;
    @BindView(R.id.tv_base_title)
    TextView  tvBaseTitle ;
    @BindView(R.id.iv_base_plus)
    ImageView  ivBasePlus ;
    @BindView(R.id.tl_circle_home_info_toolbar)
    Toolbar  tlCircleHomeInfoToolbar ;
    @BindView(R.id.ct_user_home_info_tool_layout)
    CollapsingToolbarLayout  ctUserHomeInfoToolLayout ;
    @BindView(R.id.rb_circle_home_info_dynamic)
    RadioButton rbCircleHomeInfoDynamic;
    @BindView(R.id.rb_circle_home_info_circle)
    RadioButton rbCircleHomeInfoCircle;
    @BindView(R.id.rb_circle_home_info_commodity)
    RadioButton rbCircleHomeInfoCommodity;
    @BindView(R.id.rg_user_home_page)
    RadioGroup rgUserHomePage;
    @BindView(R.id.ab_user_home_page_layout)
    AppBarLayout abUserHomePageLayout;
    @BindView(R.id.fl_user_home_page)
    FrameLayout flUserHomePage;
    @BindView(R.id.rv_circle_home_info)
    RecyclerView rvCircleHomeInfo;
    @BindView(R.id.sr_circle_home_info)
    SmartRefreshLayout srCircleHomeInfo;
    @BindView(R.id.cd_circle_home_page)
    CoordinatorLayout cdCircleHomePage;
    private RequestManager requestManager;

    /**
     * The default portrait shows while an avatar loads and again if the load fails; centerCrop
     * fills the round view without distortion.
     */
    private RequestOptions headOptions = new RequestOptions()
            .placeholder(R.mipmap.head_portrait)
            .error(R.mipmap.head_portrait)
            .centerCrop();
    /**
     * Read from the intent in initListener and replaced in onNewIntent; null or empty when the
     * extra is absent.
     */
    private String userId;
    /**
     * Stays null until a loadUserInfo response with rescode 0 arrives; it is passed to the chat
     * screen as-is.
     */
    private String nickname;
    /**
     * "0" is treated as not following and anything else as following; null until the first
     * successful load, and the follow click is ignored while it is null.
     */
    private String isFollower;
    private CommPersonalInterestedAdapter interestedAdapter;
    private FragmentSwitcher fragmentSwitcher;

    /**
     * Created with the activity; after recreation initParams may swap them for the instances the
     * FragmentManager restored.
     */
    FragmentUserDynamic dynamicFragment=new FragmentUserDynamic();
    FragmentUserCircle circleFragment=new FragmentUserCircle();
    FragmentUserCommodity  commodityFragment=new FragmentUserCommodity();
    /**
     * Array positions are the tab indexes used by setupTabs, selectedIndex and the save keys: 0
     * dynamic, 1 circle, 2 commodity.
     */
    Fragment[] fragments=new Fragment[]{dynamicFragment,circleFragment,commodityFragment};
    /**
     * The default of 0 opens the first tab; the radio listener keeps this current so
     * onSaveInstanceState can store it.
     */
    private int selectedIndex=0;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_home_page);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("个人主页");
        // The FragmentManager brings back fragments it held, so they are fetched under the keys
        // written in onSaveInstanceState. The array then refers to those restored instances
        // instead of the fresh, unattached ones from field initialisation.
        if (savedInstanceState!=null){
            FragmentManager fragmentManager=getSupportFragmentManager();
            FragmentUserDynamic temp1= (FragmentUserDynamic) fragmentManager.getFragment(savedInstanceState,"FragmentUserDynamic");
            FragmentUserCircle temp2=(FragmentUserCircle)fragmentManager.getFragment(savedInstanceState,"FragmentUserCircle");
            FragmentUserCommodity temp3= (FragmentUserCommodity) fragmentManager.getFragment(savedInstanceState,"FragmentUserCommodity");
            // A key comes back null when that fragment was not added at save time, and then the
            // new instance stays in the array.
            if (temp1!=null){
                fragments[0]=temp1;
            }
            if (temp2!=null){
                fragments[1]=temp2;
            }
            if (temp3!=null){
                fragments[2]=temp3;
            }
            // getInt yields 0 when the key is missing, which means the first tab.
            selectedIndex=savedInstanceState.getInt("selectedindex");
        }
    }

    @Override
    public void initListener() {
        // Glide.with(this) ties image requests to this activity's lifecycle; it is created before
        // loadUserInfo so the callback can use it.
        requestManager = Glide.with(this);
        ivBaseBack.setOnClickListener(this);
        ivBasePlus.setOnClickListener(this);
        ivUserHomeInfoInterestedClose.setOnClickListener(this);
        rlUserHomeInfoMessageButton.setOnClickListener(this);
        tvUserHomeInfoAttentionButton.setOnClickListener(this);
        // With no id, neither request runs: the header keeps its layout defaults and isFollower
        // stays null, so the follow button does nothing.
        userId = getIntent().getStringExtra("userId");
        if (!CommonUtils.isEmpty(userId)) {
            loadUserInfo(userId);
            loadInterestedList();
        }

    }

    @Override
    public void initView() {
        // Horizontal orientation lays the suggested users out as a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlUserHomeInfoInterested.setLayoutManager(linearLayoutManager);
        // 设置布局管理器
        interestedAdapter = new CommPersonalInterestedAdapter(this, null);
        rlUserHomeInfoInterested.setAdapter(interestedAdapter);
    }

    @Override
    public void initData() {
        setupTabs();
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager=getSupportFragmentManager();
        // putFragment throws for a fragment that is not added to the manager, so only added ones
        // are stored; initParams reads them back under the same keys.
        if (fragments[0].isAdded()){
            fragmentManager.putFragment(outState,"FragmentUserDynamic",fragments[0]);
        }
        if (fragments[1].isAdded()){
            fragmentManager.putFragment(outState,"FragmentUserCircle",fragments[1]);
        }
        if (fragments[2].isAdded()){
            fragmentManager.putFragment(outState,"FragmentUserCommodity",fragments[2]);
        }
        outState.putInt("selectedindex",selectedIndex);
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Each view that initListener registered with this is handled here by its id.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            // The chat peer id is the user id with a "torritor_" prefix, e.g. "42" becomes
            // "torritor_42". Both extras carry that same value. nickname stays null until
            // loadUserInfo has succeeded.
            case R.id.rl_user_home_info_message_button:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", "torritor_"+userId);
                intent.putExtra("username", nickname);
                intent.putExtra("to_user_id","torritor_"+userId);
                startActivity(intent);
                break;
            case R.id.tv_user_home_info_attention_button:
                // Tapping before the profile has loaded, or after a load that failed, does
                // nothing.
                if (isFollower == null) {
                    break;
                }
                // "1" asks to follow and "0" to unfollow. This branch leaves the button unchanged;
                // it is redrawn only when changeFollow succeeds and reloads the profile.
                if (isFollower.equals("0")) {
                    changeFollow("1", userId);
                } else {
                    changeFollow("0", userId);
                    // 取消关注
                }
                break;
            case R.id.iv_user_home_info_interested_close:
                closeInterestedList();
                break;



        }
    }

    /**
     * The listener is registered before the initial button is checked. That check then fires the
     * listener, which shows the same tab again and sets selectedIndex to the value it already has.
     */
    private void setupTabs() {
        fragmentSwitcher=new FragmentSwitcher(fragments,getSupportFragmentManager(),R.id.fl_user_home_page);
        rgUserHomePage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                rgUserHomePage.setSelected(false);
                switch (i){
                    case R.id.rb_circle_home_info_dynamic:
                        fragmentSwitcher.showFragment(0);
                        selectedIndex=0;
                        break;
                    case R.id.rb_circle_home_info_circle:
                        fragmentSwitcher.showFragment(1);
                        selectedIndex=1;
                        rbCircleHomeInfoDynamic.setChecked(false);
                        break;
                    case R.id.rb_circle_home_info_commodity:
                        fragmentSwitcher.showFragment(2);
                        selectedIndex=2;
                        rbCircleHomeInfoDynamic.setChecked(false);
                        break;
                }
            }
        });
        // selectedIndex here is either 0 or the value restored in initParams.
        fragmentSwitcher.showFragment(selectedIndex);
        switch (selectedIndex){
            case 0:
                rbCircleHomeInfoDynamic.setChecked(true);
                break;
            case 1:
                rbCircleHomeInfoCircle.setChecked(true);
                break;
            case 2:
                rbCircleHomeInfoCommodity.setChecked(true);
                break;
        }

    }

    /**
     * Returns the current profile id; it may be null or empty when the activity was started
     * without the extra.
     */
    public String getProfileUserId() {
        return userId;
    }

    /**
     * A response is used only when its body is non-null and rescode is 0; otherwise, and on
     * failure, the header stays as it was. The parameter shadows the field of the same name, so
     * onNewIntent and changeFollow pass in the id they want loaded.
     */
    private void loadUserInfo(final String userId) {
        CircleApi.getPersonalInfo(userId, new Callback<sendcommPersonalModel>() {
            @Override
            public void onResponse(Call<sendcommPersonalModel> call, Response<sendcommPersonalModel> response) {
                sendcommPersonalModel sendcommPersonalModel = response.body();
                if (sendcommPersonalModel != null && sendcommPersonalModel.getRescode() == 0) {
                    requestManager.load(sendcommPersonalModel.getResdata().getHeadimg()).apply(headOptions).into(riUserHomeInfoHeanding);
                    tvUserHomeInfoName.setText(sendcommPersonalModel.getResdata().getNickname());
                    nickname = sendcommPersonalModel.getResdata().getNickname();
                    // The signature is shown after a fixed label prefix.
                    tvUserHomeInfoIntroduce.setText("签名：" + sendcommPersonalModel.getResdata().getPersonal_desc());
                    tvUserHomeInfoAttention.setText(sendcommPersonalModel.getResdata().getFans_number());
                    tvUserHomeInfoPraise.setText(sendcommPersonalModel.getResdata().getUserLikeNum());
                    isFollower = sendcommPersonalModel.getResdata().getIsFollower();
                    // Follow state picks the button style: "0" gives the accent-coloured follow
                    // style, any other value the plain followed style.
                    if (sendcommPersonalModel.getResdata().getIsFollower().equals("0")) {
                        tvUserHomeInfoAttentionButton.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                        tvUserHomeInfoAttentionButton.setText("+ 关注");
                        tvUserHomeInfoAttentionButton.setTextColor(getResources().getColor(R.color.essential_colour));
                    } else {
                        tvUserHomeInfoAttentionButton.setBackground(getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                        tvUserHomeInfoAttentionButton.setText("已关注");
                        tvUserHomeInfoAttentionButton.setTextColor(getResources().getColor(R.color.blackText));
                    }
                    // An is_business value of "0" hides the landlord badge, and a userLevel of "1"
                    // hides the medal; any other value shows it.
                    if (sendcommPersonalModel.getResdata().getIs_business().equals("0")) {
                        tvUserHomeInfoLandlord.setVisibility(View.GONE);
                    } else {
                        tvUserHomeInfoLandlord.setVisibility(View.VISIBLE);
                    }
                    if (sendcommPersonalModel.getResdata().getUserLevel().equals("1")) {
                        tvUserHomeInfoMedal.setVisibility(View.GONE);
                    } else {
                        tvUserHomeInfoMedal.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<sendcommPersonalModel> call, Throwable throwable) {

            }
        });

    }



    /**
     * tag is passed straight to the server as the desired state. A code of "0" reloads the profile
     * so isFollower and the button reflect the new state; any other code is ignored, and only a
     * network failure shows a toast.
     */
    private void changeFollow(String tag, final String userId) {

        CircleApi.follow(tag, userId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    loadUserInfo(userId);
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable throwable) {
                CommonUtils.showToast("网络错误");
            }
        });

    }

    /**
     * When the activity receives a new intent, only the id and the header are refreshed. The
     * suggested-user row and the tab fragments are left as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        userId = intent.getStringExtra("userId");
        if (!CommonUtils.isEmpty(userId)) {
            loadUserInfo(userId);
        }
    }

    /**
     * A rescode of 0 with a non-empty list shows the row and hands the list to the adapter; a null
     * or empty list hides it. Any other rescode shows the server message, and a null body or a
     * network failure changes nothing.
     */
    private void loadInterestedList() {
        CircleApi.getInterestedUsers(new Callback<sendcommPersonalInterestedModel>() {

            @Override
            public void onResponse(Call<sendcommPersonalInterestedModel> call, Response<sendcommPersonalInterestedModel> response) {
                sendcommPersonalInterestedModel interestedModel=response.body();
                if (interestedModel!=null){
                    if (interestedModel.getRescode()==0){
                        if(interestedModel.getResdata()!=null&&interestedModel.getResdata().size()>0){
                            rlUserHomeInfoInterestedLayout.setVisibility(View.VISIBLE);
                            interestedAdapter.setData(interestedModel.getResdata());
                        }else{
                            rlUserHomeInfoInterestedLayout.setVisibility(View.GONE);
                        }
                    }else{
                        CommonUtils.showToast(interestedModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<sendcommPersonalInterestedModel> call, Throwable t) {

            }
        });
    }
    /**
     * The row is hidden only after the server answers with code "0"; any other code shows the
     * server message and leaves the row in place.
     */
    private void closeInterestedList(){
        CircleApi.closeInterested(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg=response.body();
                if (msg!=null){
                    if (msg.getCode().equals("0")){
                        rlUserHomeInfoInterestedLayout.setVisibility(View.GONE);
                    }else{
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }
}
