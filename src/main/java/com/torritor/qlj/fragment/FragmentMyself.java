/*
 * Shows the signed-in user's own profile screen and sends taps on its rows to the matching account
 * activities. Each time the fragment resumes, or is shown again after being hidden, it reads the
 * login flag from AppPreferences. When logged out it clears the session fields, blanks every
 * counter, logs out of the EMClient chat SDK and resets the avatar. When logged in it calls
 * ApiClient.getUserProfile and fills the views from the response, caching profile fields both in
 * AppPreferences and in this fragment for later click handlers. The friend row asks for audio and
 * camera permissions before opening its list.
 */
package com.torritor.qlj.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityPersonalHomepage;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.myself.ActivityCollectListSpace;
import com.torritor.qlj.activity.myself.ActivityMyFans;
import com.torritor.qlj.activity.myself.ActivityMyInterest;
import com.torritor.qlj.activity.myself.ActivityRoomTickets;
import com.torritor.qlj.activity.myself.ActivitySetting;
import com.torritor.qlj.activity.myself.ActivityShell;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.friends.ActivityInviteFriends;
import com.torritor.qlj.activity.myself.friends.ActivityMyFriend;
import com.torritor.qlj.activity.myself.setting.ActivityMyselfInformation;
import com.torritor.qlj.activity.myself.space.ActivityMySpace;
import com.torritor.qlj.activity.myself.staysingle.ActivityMyselfStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivitySpaceStaySingle;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.bean.GetUserInfoModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.view.CircleCropTransform;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class FragmentMyself extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated layout kept across createView calls, so the same view tree and the view references
     * found in initData stay valid when the fragment's view is recreated.
     */
    private View rootView;
    /**
     * Avatar and badge image options (center crop, circle transform, placeholder and error image),
     * built in initListener; every Glide call in this class applies them, so initListener must run
     * before the first load.
     */
    private RequestOptions glideOptions;
    private XCRoundImageView headPortrait;//头像
    private RelativeLayout headPortraitLayout;
    private TextView nameText;
    private ImageView signinIcon;//签约标志
    private ScrollInterceptScrollView scrollView;
    private RelativeLayout setupLayout;//设置
    private TextView typeText;//展类
    private ImageView influenceIcon;//达人标志
    private TextView homeNumText;//欲望票
    private RelativeLayout homeNumLayout;
    private TextView shellText;//贝壳
    private RelativeLayout shellLayout;
    private TextView spaceText;//发布空间
    private RelativeLayout spaceLayout;
    private TextView staySingleText;//待入住
    private RelativeLayout staySingleLayout;
    private TextView spaceOccupancyText;//空间占用
    private RelativeLayout spaceOccupancyLayout;
    private TextView collectText;//收藏
    private RelativeLayout collectLayout;
    private TextView invitationText;//邀请
    private RelativeLayout invitationLayout;
    private TextView attentionText;//关注
    private TextView attentionObligationText;
    private RelativeLayout attentionLayout;
    private TextView friendText;//好友
    private TextView friendObligationText;
    private RelativeLayout friendLayout;
    private TextView fansText;//粉丝
    private TextView fansObligationText;
    private RelativeLayout fansLayout;
    private Context mContext;
    private LinearLayout headingLayout;
    private LinearLayout myLayout;
    /**
     * The fields from here to businessStatus are cached from the last successful profile response.
     * They stay null until loadUserInfo succeeds once, and onClick forwards several of them as
     * intent extras.
     */
    private String nickName;
    private String headPortraitUrl;
    private String mobile;
    private String realNameStatus;
    private String personalDesc;
    private String sex;
    private String totalTod;
    private String totalBeike;
    private List<GetUserInfoModel.ResdataBean.FavoriteBean> favoriteList;
    private String businessStatus;
    /**
     * Session store assigned in initListener; onResume, onHiddenChanged and onClick all
     * dereference it, so they rely on initListener having run first.
     */
    AppPreferences userSession;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building intents, Glide requests and permission checks outside the lifecycle
        // callbacks that receive a context.
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page span covers exactly the time this
        // fragment is resumed.
        MobclickAgent.onPageStart("FragmentMyself");
        // Logged-out path: also relies on initData having bound the views, since it writes to them
        // directly.
        if (!userSession.isLoginSuccess()) {
            // Clears the stored token, user name, real-name flag and first-entry counter, and sets
            // the login flag to false again, so later reads of the session see a consistent
            // logged-out state.
            userSession.setToken("");
            userSession.setFirstInto(0);
            userSession.setUserName("");
            userSession.setLoginSuccess(false);
            userSession.setIsReal("");
            homeNumText.setText("");
            shellText.setText("");
            friendText.setText("");
            friendObligationText.setText("");
            friendObligationText.setVisibility(View.GONE);
            attentionText.setText("");
            fansText.setText("");
            fansObligationText.setVisibility(View.GONE);
            fansObligationText.setText("");
            // The name label doubles as the login prompt; tapping it while logged out reaches
            // CommonUtils.toLogin through the gate in onClick.
            nameText.setText("去登录");
            signinIcon.setVisibility(View.GONE);
            headPortraitUrl = "";
            influenceIcon.setVisibility(View.GONE);
            //退出环信
            EMClient.getInstance().logout(true);
            // Reloads the avatar view through glideOptions with the cleared URL, replacing the
            // previous user's picture.
            Glide.with(this).load(headPortraitUrl).apply(glideOptions).into(headPortrait);
        } else {
            // Asynchronous; the views keep their old values until the response arrives.
            loadUserInfo();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMyself");
    }

    /**
     * 当view被移除时调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        //避免多次从xml中加载布局文件
        if (rootView == null) {
            // Inflated with a null parent because the cached root is detached and returned to the
            // caller below; with no parent the root's own layout_* attributes are not applied
            // here.
            rootView = inflater.inflate(R.layout.fragment_myself, null);
        }

        /**
         * 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
         * 要不然会发生这个rootview已经有parent的错误 。
         */
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void initListener() {
        // Fetched here rather than in a field initializer, so the session is available once the
        // base class calls initListener.
        userSession = AppPreferences.getInstance();
        if (userSession.isLoginSuccess()) {

        }
        Log.i("qaz", "token loaded");
        // Built once per initListener call; the circle transform is what makes the square avatar
        // and badge images render round.
        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)//设置占位图
                .error(R.mipmap.head_portrait)
                .transform(new CircleCropTransform());
    }

    @Override
    public void initData() {
        // Every lookup goes through rootView, so createView must have run before initData; the
        // casts assume the layout's view types match these fields.
        headPortrait = (XCRoundImageView) rootView.findViewById(R.id.iv_myself_headportrait);
        headPortraitLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_headportrait);
        nameText = (TextView) rootView.findViewById(R.id.tv_myself_name);
        signinIcon = (ImageView) rootView.findViewById(R.id.tv_myself_signin);
        myLayout = (LinearLayout) rootView.findViewById(R.id.l_myself_my);
        scrollView = (ScrollInterceptScrollView) rootView.findViewById(R.id.ll_myself_headZoomScrollView);
        setupLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_setup);
        headingLayout = (LinearLayout) rootView.findViewById(R.id.ll_myslef_heading);
        typeText = (TextView) rootView.findViewById(R.id.tv_myself_type);
        influenceIcon = (ImageView) rootView.findViewById(R.id.tv_myself_influence);
        homeNumText = (TextView) rootView.findViewById(R.id.tv_myself_homenum);
        homeNumLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_homenum);
        shellText = (TextView) rootView.findViewById(R.id.tv_myself_shell);
        shellLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_shell);
        spaceText = (TextView) rootView.findViewById(R.id.tv_myself_space);
        spaceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_space);
        staySingleText = (TextView) rootView.findViewById(R.id.tv_myself_stay_single);
        staySingleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_stay_single);
        spaceOccupancyText = (TextView) rootView.findViewById(R.id.tv_myself_space_occupancy);
        spaceOccupancyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_space_occupancy);
        collectText = (TextView) rootView.findViewById(R.id.tv_myself_collect);
        collectLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_collect);
        invitationText = (TextView) rootView.findViewById(R.id.tv_myself_invitation);
        invitationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_invitation);
        attentionText = (TextView) rootView.findViewById(R.id.tx_myself_attention);
        attentionObligationText = (TextView) rootView.findViewById(R.id.tv_myself_attention_obligation);
        attentionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myself_attention);
        friendText = (TextView) rootView.findViewById(R.id.tx_myself_friend);
        friendObligationText = (TextView) rootView.findViewById(R.id.tv_myself_friend_obligation);
        friendLayout = (RelativeLayout) rootView.findViewById(R.id.ll_myself_friend);
        fansText = (TextView) rootView.findViewById(R.id.tx_myself_fans);
        fansObligationText = (TextView) rootView.findViewById(R.id.tv_myself_fans_obligation);
        fansLayout = (RelativeLayout) rootView.findViewById(R.id.ll_myself_fans);

    }

    @Override
    public void onNetworkRestored() {

    }


    @Override
    public void initView() {
        // Every clickable view routes to the single onClick below, which dispatches on the view
        // id.
        headPortraitLayout.setOnClickListener(this);
        headPortrait.setOnClickListener(this);
        signinIcon.setOnClickListener(this);
        nameText.setOnClickListener(this);
        setupLayout.setOnClickListener(this);
        typeText.setOnClickListener(this);
        homeNumLayout.setOnClickListener(this);
        shellLayout.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        staySingleLayout.setOnClickListener(this);
        spaceOccupancyLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        invitationLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Login gate for every registered view: while logged out, any tap goes to the login flow
        // and no row-specific action runs.
        if (!userSession.isLoginSuccess()) {
            CommonUtils.toLogin(mContext);
        } else {
            // Clicks that CommonUtils.isNotFastClick rejects are dropped with no feedback.
            if (!CommonUtils.isNotFastClick()) {
            } else {
                Intent intent;
                switch (v.getId()) {
                    case R.id.rl_myself_headportrait:
                    case R.id.iv_myself_headportrait:
                    case R.id.tv_myself_name:
                        // Extras passed to the profile editor come from the last loadUserInfo
                        // response; if no response has arrived yet they are null.
                        if (userSession.isLoginSuccess()) {
                            intent = new Intent(mContext, ActivityMyselfInformation.class);
                            intent.putExtra("mNickName", nickName);
                            intent.putExtra("mMobile", mobile);
                            intent.putExtra("mIsReal", realNameStatus);
                            intent.putExtra("mSex", sex);
                            intent.putExtra("mHeadPortrait", headPortraitUrl);
                            intent.putExtra("mPersonaldesc", personalDesc);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        }
                        break;
                    case R.id.tv_myself_type:
                        intent = new Intent(mContext, ActivityPersonalHomepage.class);
                        // The user id comes from the session store, not from the fetched profile,
                        // so it is available even before loadUserInfo completes.
                        intent.putExtra("userId", userSession.getUserId());
                        startActivity(intent);
                        break;
                    case R.id.tv_myself_signin:
                        // Badge tap by real-name status: "0" opens identity selection, "1" does
                        // nothing, and any other value, for example "2", shows a toast.
                        if (realNameStatus.equals("0")) {
                            startActivity(new Intent(mContext, ActivitySelectId.class));
                        } else if (realNameStatus.equals("1")) {
                        } else {
                            CommonUtils.showToast("审核中");
                        }
                        break;
                    case R.id.rl_myself_attention:
                        startActivity(new Intent(mContext, ActivityMyInterest.class));
                        break;
                    case R.id.ll_myself_friend:
                        // The friend row does not open its activity directly; it first goes
                        // through the audio and camera permission check.
                        loadWhenNetworkAvailable();
                        break;
                    case R.id.ll_myself_fans:
                        startActivity(new Intent(mContext, ActivityMyFans.class));
                        break;
                    case R.id.rl_myself_homenum:
                        startActivity(new Intent(mContext, ActivityRoomTickets.class));
                        break;
                    case R.id.rl_myself_shell:
                        startActivity(new Intent(mContext, ActivityShell.class));
                        break;
                    case R.id.rl_myself_space:
                        intent = new Intent(mContext, ActivityMySpace.class);
                        // Only this destination receives the real-name status, as the extra
                        // "mIsReal".
                        intent.putExtra("mIsReal", realNameStatus);
                        startActivity(intent);
                        break;
                    case R.id.rl_myself_stay_single:
                        startActivity(new Intent(mContext, ActivityMyselfStaySingle.class));
                        break;
                    case R.id.rl_myself_space_occupancy:
                        startActivity(new Intent(mContext, ActivitySpaceStaySingle.class));
                        break;
                    case R.id.rl_myself_collect:
                        startActivity(new Intent(mContext, ActivityCollectListSpace.class));
                        break;
                    case R.id.rl_myself_invitation:
                        startActivity(new Intent(mContext, ActivityInviteFriends.class));
                        break;
                    case R.id.rl_myself_setup:
                        startActivity(new Intent(mContext, ActivitySetting.class));
                        break;

                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles the fragment being shown again through show/hide transactions, which change
        // visibility without calling onResume, so the same login check and refresh run here.
        if (!hidden) {
            // Same reset sequence as in onResume; keep the two in step when changing either.
            if (!userSession.isLoginSuccess()) {
                userSession.setToken("");
                userSession.setFirstInto(0);
                userSession.setUserName("");
                userSession.setLoginSuccess(false);
                userSession.setIsReal("");
                homeNumText.setText("");
                shellText.setText("");
                friendText.setText("");
                friendObligationText.setText("");
                friendObligationText.setVisibility(View.GONE);
                attentionText.setText("");
                fansText.setText("");
                fansObligationText.setVisibility(View.GONE);
                fansObligationText.setText("");
                nameText.setText("去登录");
                signinIcon.setVisibility(View.GONE);
                headPortraitUrl = "";
                influenceIcon.setVisibility(View.GONE);
                // Logs out of the chat SDK so its session does not outlive the cleared app token.
                EMClient.getInstance().logout(true);
                Glide.with(this).load(headPortraitUrl).apply(glideOptions).into(headPortrait);
            } else {
                loadUserInfo();
            }
        }
    }


    /**
     * Fetches the profile and applies it on the main thread through the Retrofit callback. Rescode
     * 0 fills the views and the session store, rescode 2007 performs the logged-out reset, and any
     * other rescode, a null body or a network failure leaves the screen unchanged.
     */
    private void loadUserInfo() {
        ApiClient.getUserProfile(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The response may arrive after the fragment is detached; returning early avoids
                // touching views and starting Glide with a stale context.
                if (!isAdded()) {
                    return;
                }
                // Cast without a check, so the callback assumes getUserProfile is typed to return
                // GetUserInfoModel.
                GetUserInfoModel mGetUserInfoModel = (GetUserInfoModel) response.body();
                // Retrofit gives a null body for non-2xx responses or unparsable content, in which
                // case nothing is updated.
                if (mGetUserInfoModel != null) {
                    if (mGetUserInfoModel.getRescode() == 0) {
                        // The avatar URL and nickname are written to the session store before the
                        // views are updated, so other screens can read them without another
                        // request.
                        userSession.setHeadPortrait(mGetUserInfoModel.getResdata().getHeadimg());
                        userSession.setUserName(mGetUserInfoModel.getResdata().getNickname());
                        // Both badges are made visible on every successful load, undoing the GONE
                        // set by a previous logged-out reset.
                        signinIcon.setVisibility(View.VISIBLE);
                        influenceIcon.setVisibility(View.VISIBLE);
                        nameText.setText(mGetUserInfoModel.getResdata().getNickname());
                        headPortraitUrl = mGetUserInfoModel.getResdata().getHeadimg();
                        // The same avatar URL is stored through both setHeadPortrait and
                        // setHeadUrl, so either getter returns it.
                        userSession.setHeadUrl(headPortraitUrl);
                        mobile = mGetUserInfoModel.getResdata().getMobile();
                        realNameStatus = mGetUserInfoModel.getResdata().getIs_real();
                        businessStatus = mGetUserInfoModel.getResdata().getIs_business();
                        userSession.setIsReal(realNameStatus);
                        nickName = mGetUserInfoModel.getResdata().getNickname();
                        userSession.setNickName(nickName);
                        // Counts arrive as strings and are shown unchanged, so "12" from the
                        // server appears as "12" in the room-ticket label.
                        totalTod = mGetUserInfoModel.getResdata().getTotal_tod();
                        totalBeike = mGetUserInfoModel.getResdata().getTotal_beike();
                        userSession.setBeike(totalBeike);
                        homeNumText.setText(totalTod);
                        shellText.setText(totalBeike);
                        friendText.setText(mGetUserInfoModel.getResdata().getFriend_number());
                        // The new-friend badge is hidden only for the exact string "0"; for
                        // example "3" shows the badge with text "3".
                        if (mGetUserInfoModel.getResdata().getFriend_new().equals("0")) {
                            friendObligationText.setVisibility(View.GONE);
                        } else {
                            friendObligationText.setVisibility(View.VISIBLE);
                            friendObligationText.setText(mGetUserInfoModel.getResdata().getFriend_new());
                        }
                        attentionText.setText(mGetUserInfoModel.getResdata().getFollower_number());
                        fansText.setText(mGetUserInfoModel.getResdata().getFans_number());
                        // Same rule for the new-fans badge: "0" hides it, any other value is
                        // displayed as the badge text.
                        if (mGetUserInfoModel.getResdata().getFans_new().equals("0")) {
                            fansObligationText.setVisibility(View.GONE);
                        } else {
                            fansObligationText.setVisibility(View.VISIBLE);
                            fansObligationText.setText(mGetUserInfoModel.getResdata().getFans_new());
                        }
                        // Badge image by real-name and business status: real "0" gives
                        // unverified_icon or com_unverified_icon for business "0" or "1"; real "1"
                        // gives authenticated_icon or com_authenticated_icon; real "2" always
                        // gives shenhezhong. For example real "1" with business "1" shows
                        // com_authenticated_icon. Business "2" or any unlisted combination loads
                        // nothing, leaving the previous image.
                        if (realNameStatus.equals("0")) {
                            if (businessStatus.equals("0")) {
                                Glide.with(mContext).load(R.mipmap.unverified_icon).apply(glideOptions).into(signinIcon);
                            } else if (businessStatus.equals("1")) {
                                Glide.with(mContext).load(R.mipmap.com_unverified_icon).apply(glideOptions).into(signinIcon);
                            } else if (businessStatus.equals("2")) {

                            }

                        } else if (realNameStatus.equals("1")) {
                            if (businessStatus.equals("0")) {
                                Glide.with(mContext).load(R.mipmap.authenticated_icon).apply(glideOptions).into(signinIcon);
                            } else if (businessStatus.equals("1")) {
                                Glide.with(mContext).load(R.mipmap.com_authenticated_icon).apply(glideOptions).into(signinIcon);
                            } else if (businessStatus.equals("2")) {

                            }

                        } else if (realNameStatus.equals("2")) {
                            Glide.with(mContext).load(R.mipmap.shenhezhong).apply(glideOptions).into(signinIcon);
                        }
                        favoriteList = mGetUserInfoModel.getResdata().getFavorite();
                        // The avatar is reloaded only when the response gave a URL, so a missing
                        // headimg keeps the picture already shown.
                        if (headPortraitUrl != null) {
                            Glide.with(mContext)
                                    .load(headPortraitUrl)
                                    .apply(glideOptions)
                                    .into(headPortrait);
                        }
                    } else if (mGetUserInfoModel.getRescode() == 2007) {
                        //token 失效，清除登录状态
                        CommonUtils.showToast(mGetUserInfoModel.getResmsg());
                        userSession.setToken("");
                        userSession.setFirstInto(0);
                        userSession.setUserName("");
                        userSession.setLoginSuccess(false);
                        userSession.setIsReal("");
                        homeNumText.setText("");
                        shellText.setText("");
                        friendText.setText("");
                        friendObligationText.setText("");
                        friendObligationText.setVisibility(View.GONE);
                        attentionText.setText("");
                        fansText.setText("");
                        fansObligationText.setVisibility(View.GONE);
                        fansObligationText.setText("");
                        nameText.setText("去登录");
                        signinIcon.setVisibility(View.GONE);
                        EMClient.getInstance().logout(true);
                        headPortraitUrl = "";
                        influenceIcon.setVisibility(View.GONE);
                        Glide.with(mContext).load(headPortraitUrl).apply(glideOptions).into(headPortrait);
                    }
                }
            }

            // Network or conversion failures are ignored: the last values stay on screen and no
            // retry is scheduled.
            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * Proceeds only when both RECORD_AUDIO and CAMERA are granted; if either is missing, both are
     * requested together with request code 1, the code handled in onRequestPermissionsResult.
     */
    public void loadWhenNetworkAvailable() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Requested through the host activity, so getActivity() must be non-null, which holds
            // while the fragment is attached and receiving clicks.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1);
        } else {
            openFriendList();
        }
    }

    /**
     * Started through mContext rather than the fragment, so no result is routed back to this
     * fragment.
     */
    private void openFriendList() {
        Intent intent = new Intent(mContext, ActivityMyFriend.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled; results for other codes are ignored.
        switch (requestCode) {
            case 1:
                // Opens the friend list only if the first two results, in the order RECORD_AUDIO
                // then CAMERA, are both granted; otherwise a short toast reports the denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED  && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openFriendList();
                } else {
                    Toast.makeText(mContext, "You denied the permission", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


}
