/*
 * Shows a landlord's own profile page with name, avatar, verification icon and income totals, or
 * resets the stored login state when the user is not logged in. The login check runs on resume,
 * when the fragment is shown again, and before any click is handled. A logged-in check leads to
 * loadIncome(), which fetches the bill through CircleApi and fills the views. Three expandable
 * rows (cash, tickets, nights) share one detail area, infoLayout, and three collapsed flags track
 * which row is open. initData must run before the login checks because it sets userManager, and
 * initView needs rootView from createView.
 */
package com.torritor.qlj.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.circle.ActivityMineHomePage;
import com.torritor.qlj.activity.myself.ActivitySetting;
import com.torritor.qlj.activity.myself.setting.ActivityMyselfInformation;
import com.torritor.qlj.activity.order.ActivityDetailIncome;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.LandlordBillModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.CircleCropTransform;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class FragmentBossMyself extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RequestOptions glideOptions;
    private String headImageUrl;
    private String realNameStatus;
    private String businessStatus;
    private String nickname;
    /**
     * The six month and stay strings cache the last successful bill response so the expandable
     * rows can refill the shared detail area without a new request. They are null until the first
     * response with rescode 0 arrives.
     */
    private String monthMoney;
    private String stayMoney;
    private String monthTickets;
    private String stayTickets;
    private String monthNights;
    private String stayNights;

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page record. onPause ends it with onPageEnd using the same name.
        MobclickAgent.onPageStart("FragmentBossMyself");
        // When isLoginSuccess() returns false, the stored fields are cleared, the name shows the sign-in
        // prompt, the icon is hidden and the chat client is logged out. Otherwise the page is
        // reloaded through loadIncome() on every resume.
        if (!userManager.isLoginSuccess()) {
            userManager.setToken("");
            userManager.setFirstInto(0);
            userManager.setUserName("");
            userManager.setLoginSuccess(false);
            userManager.setIsReal("");
            nameText.setText("去登录");
            signinIcon.setVisibility(View.GONE);
            EMClient.getInstance().logout(true);
            headImageUrl = "";
            Glide.with(getContext()).load(headImageUrl).apply(glideOptions).into(headPortrait);
        } else {
            loadIncome();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentBossMyself");
    }

    @Override
    public void onStop() {
        // Pauses the Glide requests tied to this fragment before it stops, so pending avatar loads
        // are held while the page is off screen.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the RefWatcher kept by BaseApplication, so it can report
        // the fragment if something still references it.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    // 为Fragment加载布局时调用
    @Override
    public View createView(LayoutInflater inflater) {

        // The layout is inflated once and kept in rootView, so later view recreations reuse the
        // same tree and the views found in initView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_boss_myself, null);

        }
        // A reused rootView may still be attached to its previous container. It is detached first
        // because Android throws IllegalStateException when a view that already has a parent is
        // added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void initData() {
        // userManager must be set before onResume, onClick or onHiddenChanged run, because each of
        // them calls userManager.isLoginSuccess().
        userManager = AppPreferences.getInstance();
        // All avatar loads share these options: centre crop, the head_portrait drawable as
        // placeholder and as error image, and a circular crop from CircleCropTransform.
        glideOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).transform(new CircleCropTransform());

    }

    @Override
    public void initView() {
        // This reads rootView, so it depends on the layout inflated in createView(LayoutInflater).
        switchIdentityText = (TextView) rootView.findViewById(R.id.tv_boss_myself_switch_identity);
        headPortrait = (RoundedImageView) rootView.findViewById(R.id.iv_boss_myself_headportrait);
        headPortraitLayout = (RelativeLayout) rootView.findViewById(R.id.rl_boss_myself_headportrait);
        nameText = (TextView) rootView.findViewById(R.id.tv_boss_myself_name);
        stepIcon = (ImageView) rootView.findViewById(R.id.iv_boss_myself_step);
        signinIcon = (ImageView) rootView.findViewById(R.id.tv_boss_myself_signin);
        influenceIcon = (ImageView) rootView.findViewById(R.id.tv_boss_myself_influence);
        typeText = (TextView) rootView.findViewById(R.id.tv_boss_myself_type);
        currentDueInfoText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_due_info);
        currentDueText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_due);
        currentInfoText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_info);
        currentDayMoreText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_day_more);
        currentLabelText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current);
        currentDayText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_day);
        currentTicketsMoreText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_tickets_more);
        currentTicketsText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_tickets);
        currentMoneyMoreText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_money_more);
        currentMoneyText = (TextView) rootView.findViewById(R.id.tv_boss_myself_current_money);
        detailText = (TextView) rootView.findViewById(R.id.tv_boss_myself_detail);
        totalTicketsText = (TextView) rootView.findViewById(R.id.tv_boss_myself_tickets);
        totalMoneyText = (TextView) rootView.findViewById(R.id.tv_boss_myself_money);
        detailLayout = (RelativeLayout) rootView.findViewById(R.id.rl_boss_myself_detail);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.ll_boss_myself_info);

        currentMoneyMoreLayout = (LinearLayout) rootView.findViewById(R.id.ll_boss_myself_current_money_more);
        currentTicketsMoreLayout = (LinearLayout) rootView.findViewById(R.id.ll_boss_myself_current_tickets_more);
        currentDayMoreLayout = (LinearLayout) rootView.findViewById(R.id.ll_boss_myself_current_day_more);


        // setCompoundDrawables draws a drawable at its own bounds, so both arrows get bounds at
        // their minimum size before any row uses them.
        arrowDown = getResources().getDrawable(R.mipmap.boss_myself_down);
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
        arrowUp = getResources().getDrawable(R.mipmap.boss_myself_up);
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
    }

    @Override
    public void onLazyLoad() {
        // The lazy load only runs loadIncome(), without the login check that onResume and
        // onHiddenChanged perform first.
        loadIncome();
    }

    @Override
    public void initListener() {
        // Every listener is this fragment. signinIcon and influenceIcon have no case in onClick,
        // so for a logged-in user their clicks do nothing, and for a logged-out user they lead to
        // login like every other view.
        switchIdentityText.setOnClickListener(this);
        headPortrait.setOnClickListener(this);
        headPortraitLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        stepIcon.setOnClickListener(this);
        signinIcon.setOnClickListener(this);
        influenceIcon.setOnClickListener(this);
        typeText.setOnClickListener(this);
        currentMoneyMoreLayout.setOnClickListener(this);
        currentTicketsMoreLayout.setOnClickListener(this);
        currentDayMoreLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // While isLoginSuccess() returns false, every click goes to CommonUtils.toLogin and none of the cases below
        // run.
        if (!userManager.isLoginSuccess()) {
            CommonUtils.toLogin(getContext());
        } else {
            switch (v.getId()) {
                case R.id.iv_boss_myself_step:
                    // The step icon opens the settings screen.
                    startActivity(new Intent(getContext(), ActivitySetting.class));
                    break;
                // The avatar layout, the avatar and the name all open the same personal
                // information screen.
                case R.id.rl_boss_myself_headportrait:
                case R.id.iv_boss_myself_headportrait:
                case R.id.tv_boss_myself_name:
                    startActivity(new Intent(getContext(), ActivityMyselfInformation.class));
                    break;
                case R.id.tv_boss_myself_type:
                    Intent intent1 = new Intent(getContext(), ActivityMineHomePage.class);
                    // The logged-in user's own id is passed as the "userId" extra, so the home
                    // page shows this user.
                    intent1.putExtra("userId", userManager.getUserId());
                    startActivity(intent1);
                    break;
                case R.id.rl_boss_myself_detail:
                    startActivity(new Intent(getContext(), ActivityDetailIncome.class));
                    break;
                // Each of the three rows closes the other two by resetting their arrows and flags,
                // then toggles itself. Starting with all flags true, a click on cash sets
                // moneyCollapsed to false, shows the up arrow and makes infoLayout visible. A
                // second click on cash restores true, the down arrow and GONE. If tickets is
                // clicked while cash is open, moneyCollapsed becomes true and ticketsCollapsed
                // becomes false, so infoLayout stays visible with ticket figures. At most one flag
                // is false after any click.
                case R.id.ll_boss_myself_current_money_more:
                    currentDayMoreText.setCompoundDrawables(null, null, arrowDown, null);
                    currentTicketsMoreText.setCompoundDrawables(null, null, arrowDown, null);
                    ticketsCollapsed = true;
                    dayCollapsed = true;
                    Log.i("qaz", "onClick: ==1==" + moneyCollapsed);
                    if (moneyCollapsed) {
                        moneyCollapsed = false;
                        currentMoneyMoreText.setCompoundDrawables(null, null, arrowUp, null);
                        infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        moneyCollapsed = true;
                        currentMoneyMoreText.setCompoundDrawables(null, null, arrowDown, null);
                        infoLayout.setVisibility(View.GONE);
                    }
                    // The shared rows are rewritten even when the panel is closing, so the hidden
                    // area always holds the figures of the row clicked last.
                    currentInfoText.setText(monthMoney);
                    currentDueInfoText.setText(stayMoney);
                    currentLabelText.setText("本月现金收入（元）");
                    currentDueText.setText("待收现金（元）");
                    break;
                case R.id.ll_boss_myself_current_tickets_more:
                    currentMoneyMoreText.setCompoundDrawables(null, null, arrowDown, null);
                    currentDayMoreText.setCompoundDrawables(null, null, arrowDown, null);
                    Log.i("qaz", "onClick: ==2==" + ticketsCollapsed);
                    moneyCollapsed = true;
                    dayCollapsed = true;
                    if (ticketsCollapsed) {
                        ticketsCollapsed = false;
                        currentTicketsMoreText.setCompoundDrawables(null, null, arrowUp, null);
                        infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        ticketsCollapsed = true;
                        currentTicketsMoreText.setCompoundDrawables(null, null, arrowDown, null);
                        infoLayout.setVisibility(View.GONE);
                    }
                    // Same toggle as the cash row, but it fills the shared rows with the cached
                    // ticket counts.
                    currentInfoText.setText(monthTickets);
                    currentDueInfoText.setText(stayTickets);
                    currentLabelText.setText("本月房票收入（张）");
                    currentDueText.setText("待收房票（张）");
                    break;
                case R.id.ll_boss_myself_current_day_more:
                    currentTicketsMoreText.setCompoundDrawables(null, null, arrowDown, null);
                    currentMoneyMoreText.setCompoundDrawables(null, null, arrowDown, null);
                    moneyCollapsed = true;
                    ticketsCollapsed = true;
                    Log.i("qaz", "onClick: ==3==" + dayCollapsed);
                    if (dayCollapsed) {
                        dayCollapsed = false;
                        currentDayMoreText.setCompoundDrawables(null, null, arrowUp, null);
                        infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        dayCollapsed = true;
                        currentDayMoreText.setCompoundDrawables(null, null, arrowDown, null);
                        infoLayout.setVisibility(View.GONE);
                    }
                    // Same toggle again, with the cached night counts. Unlike the other two rows,
                    // the second figure here is labelled as a cumulative total, not as an amount
                    // still due.
                    currentInfoText.setText(monthNights);
                    currentDueInfoText.setText(stayNights);
                    currentLabelText.setText("本月实住间夜");
                    currentDueText.setText("累计实住间夜");
                    break;
                case R.id.tv_boss_myself_switch_identity:
                    // The event is posted only after setIdentity(0) has run, so a subscriber handling it
                    // sees that call already made.
                    userManager.setIdentity(0);
                    EventBus.getDefault().postSticky("切换房客身份");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method requests the landlord bill data through CircleApi.getLandlordIncome. It writes the profile
     * fields back to userManager, fills the page and caches the panel figures. The failure
     * callback does nothing, so the views keep their last values.
     */
    private void loadIncome() {
        // The request is asynchronous, so the callback can run after the user has left the page or
        // the fragment has been detached.
        CircleApi.getLandlordIncome(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit returns a null body for unsuccessful HTTP responses, so those responses
                // end here without changing anything.
                LandlordBillModel data = (LandlordBillModel) response.body();
                if (data == null) {
                    return;
                }
                // Rescode 0 fills the page. Rescode 2007 runs the same reset as when isLoginSuccess() returns
                // false in onResume. Any other code only passes getResmsg() to CommonUtils.showToast.
                if (data.getRescode() == 0) {
                    // The profile values are written to userManager before the views are touched,
                    // so other screens reading userManager see the new name, avatar and real-name
                    // status.
                    userManager.setHeadPortrait(data.getResdata().getHeadimg());
                    userManager.setUserName(data.getResdata().getNickname());
                    signinIcon.setVisibility(View.VISIBLE);
                    influenceIcon.setVisibility(View.GONE);
                    nameText.setText(data.getResdata().getNickname());
                    headImageUrl = data.getResdata().getHeadimg();
                    userManager.setHeadUrl(headImageUrl);
                    realNameStatus = data.getResdata().getIsReal();
                    businessStatus = data.getResdata().getIsBusiness();
                    userManager.setIsReal(realNameStatus);
                    nickname = data.getResdata().getNickname();
                    userManager.setNickName(nickname);
                    // The totals and monthly figures are shown exactly as the server sends them,
                    // with no formatting or conversion.
                    totalMoneyText.setText(data.getResdata().getTotalMoney());
                    totalTicketsText.setText(data.getResdata().getTotalTod());
                    currentMoneyText.setText(data.getResdata().getMonthMoney());
                    currentTicketsText.setText(data.getResdata().getMonthTod());
                    currentDayText.setText(data.getResdata().getMonthNight());

                    // These values are cached for the expandable rows. Until a later response
                    // replaces them, onClick keeps showing these figures.
                    monthMoney = data.getResdata().getMonthMoney();
                    stayMoney = data.getResdata().getStayMoney();
                    monthTickets = data.getResdata().getMonthTod();
                    stayTickets = data.getResdata().getStayTod();
                    monthNights = data.getResdata().getMonthNight();
                    stayNights = data.getResdata().getStayNight();

                    // After each refresh the shared rows show the figures of the open panel, or the
                    // cash figures when no panel is open.
                    currentInfoText.setText(!ticketsCollapsed ? monthTickets : !dayCollapsed ? monthNights : monthMoney);
                    // Because the click handlers leave at most one flag false, the order of the
                    // checks does not change the result. Tickets are tested first, then nights,
                    // and cash is the fallback.
                    currentDueInfoText.setText(!ticketsCollapsed ? stayTickets : !dayCollapsed ? stayNights : stayMoney);


                    // 实名状态与企业认证状态决定显示的认证图标
                    if (isAdded()) {
                        // Icon choice: real-name "0" with business "0" or "1" gives the unverified
                        // icon. Real-name "1" with business "0" gives the authenticated icon, and
                        // with business "1" the company-authenticated icon. Every other
                        // combination leaves the icon as it was.
                        if (realNameStatus.equals("0")) {
                            if (businessStatus.equals("0")) {
                                signinIcon.setImageDrawable(getResources().getDrawable(R.mipmap.unverified_icon));
                            } else if (businessStatus.equals("1")) {
                                signinIcon.setImageDrawable(getResources().getDrawable(R.mipmap.unverified_icon));
                            } else if (businessStatus.equals("2")) {

                            }
                        } else if (realNameStatus.equals("1")) {
                            if (businessStatus.equals("0")) {
                                signinIcon.setImageDrawable(getResources().getDrawable(R.mipmap.authenticated_icon));
                            } else if (businessStatus.equals("1")) {
                                signinIcon.setImageDrawable(getResources().getDrawable(R.mipmap.com_authenticated_icon));
                            } else if (businessStatus.equals("2")) {

                            }

                        } else if (realNameStatus.equals("2")) {

                        }


                        // The avatar is reloaded only for a non-null URL, so a response without
                        // headimg keeps whatever image is shown.
                        if(headImageUrl != null){
                            Glide.with(getContext()).load(headImageUrl).apply(glideOptions).into(headPortrait);
                        }
                    }
                } else if (data.getRescode() == 2007) {
                    // The server message is shown first, then the same local reset that onResume
                    // performs for a logged-out user.
                    CommonUtils.showToast(data.getResmsg());
                    userManager.setToken("");
                    userManager.setFirstInto(0);
                    userManager.setUserName("");
                    userManager.setLoginSuccess(false);
                    userManager.setIsReal("");
                    nameText.setText("去登录");
                    signinIcon.setVisibility(View.GONE);
                    EMClient.getInstance().logout(true);
                    headImageUrl = "";
                    Glide.with(getContext()).load(headImageUrl).apply(glideOptions).into(headPortrait);
                } else {
                    // Any other rescode only shows the message. The views and cached figures keep
                    // their previous values.
                    CommonUtils.showToast(data.getResmsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!userManager.isLoginSuccess()) {
                userManager.setToken("");
                userManager.setFirstInto(0);
                userManager.setUserName("");
                userManager.setLoginSuccess(false);
                userManager.setIsReal("");
                nameText.setText("去登录");
                signinIcon.setVisibility(View.GONE);
                EMClient.getInstance().logout(true);
                headImageUrl = "";
                Glide.with(getContext()).load(headImageUrl).apply(glideOptions).into(headPortrait);
            } else {
                loadIncome();
            }
        }
    }


    /**
     * These view references are filled in initView from rootView and remain valid for as long as
     * rootView is reused.
     */
    TextView switchIdentityText;
    RoundedImageView headPortrait;
    RelativeLayout headPortraitLayout;
    TextView nameText;
    ImageView stepIcon;
    ImageView signinIcon;
    ImageView influenceIcon;
    TextView typeText;
    LinearLayout extraLayout;
    TextView totalMoneyText;
    TextView totalTicketsText;
    TextView detailText;
    RelativeLayout detailLayout;
    TextView currentMoneyText;
    TextView currentMoneyMoreText;
    private LinearLayout currentMoneyMoreLayout;
    TextView currentTicketsText;
    TextView currentTicketsMoreText;
    private LinearLayout currentTicketsMoreLayout;
    TextView currentDayText;
    TextView currentDayMoreText;
    private LinearLayout currentDayMoreLayout;
    TextView currentLabelText;

    /**
     * infoLayout is the single detail area that the three expandable rows share. It shows the
     * figures of whichever row was opened last.
     */
    private LinearLayout infoLayout;
    LinearLayout bottomLayout;

    TextView currentInfoText;
    TextView currentDueText;
    TextView currentDueInfoText;

    ScrollInterceptScrollView scrollView;
    /**
     * userManager is assigned in initData. Every login check and every stored profile value goes
     * through it.
     */
    AppPreferences userManager;
    private Drawable arrowDown;
    private Drawable arrowUp;
    /**
     * true means the row is closed. All three rows start closed, so infoLayout's first visibility
     * comes from the layout until a row is clicked.
     */
    private boolean moneyCollapsed=true;
    private boolean ticketsCollapsed=true;
    private boolean dayCollapsed=true;

}
