/*
 * Drives a phone-number sign-in screen: the user requests an SMS code, enters it plus an invite
 * code when the server asks for one, and the activity posts them to the backend, or signs in
 * through WeChat authorization instead. Every successful backend login ends in loginChatServer,
 * which logs into the chat service with the returned credentials, sets the login flag and opens
 * the next screen. Fields carry state between steps: needInviteCode is set by the SMS response and
 * read by both the confirm click and loginChatServer. The title text switches the confirm button
 * from code login to phone binding after a WeChat login with no bound phone, and a Handler-driven
 * countdown gates repeated SMS requests.
 */
package com.torritor.qlj.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.BindModel;
import com.torritor.qlj.bean.GetLoginModel;
import com.torritor.qlj.bean.GetSMSModel;
import com.torritor.qlj.bean.VXUsersInfo;
import com.torritor.qlj.bean.aboutInviteCodeModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.WebViewActivity;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.Map;

/**
 * Clicks on every view registered in initListener, and on the dialog's confirm button, arrive in
 * onClickEvent, because this activity is passed as their listener.
 */
public class ActivityLogin extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_yzm)
    EditText etLoginYzm;
    @BindView(R.id.tv_login_yzm)
    TextView tvLoginYzm;
    @BindView(R.id.rl_login_get)
    RelativeLayout rlLoginGet;
    @BindView(R.id.et_login_yqm)
    EditText etLoginYqm;
    @BindView(R.id.ll_login_yqm)
    RelativeLayout llLoginYqm;
    @BindView(R.id.layout_keyboard)
    LinearLayout layout_keyboard;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rl_login_confirm)
    RelativeLayout rlLoginConfirm;
    @BindView(R.id.tx_login_hint_one)
    TextView txLoginHintOne;
    @BindView(R.id.tx_login_hint_two)
    TextView txLoginHintTwo;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.tv_none_invitation_code)
    TextView tvNoneInvitationCode;
    private String savedPhone;
    /**
     * Device token read from preferences in initData; sent with both SMS-code login and phone
     * binding.
     */
    private String accessToken;
    @BindView(R.id.ll_login_hint)
    LinearLayout llLoginHint;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.ll_login_wx)
    LinearLayout llLoginWx;

    private TextView tvConfirm;
    private TextView tvContent;
    private AlertDialog invitationDialog;

    private UMShareAPI shareApi;

    private AppPreferences userSettings;
    /**
     * Server flag from the last successful SMS request: 0 means no invite code is needed, 1 means
     * one is. It is 0 until a code has been sent, so confirming before any SMS request skips the
     * invite check.
     */
    private int needInviteCode;

    @Override
    public void initParams(Bundle parms) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setVisibility(View.GONE);
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The bundle uses the keys written by onSaveInstanceState; a null bundle leaves the layout
        // defaults, and a missing "code" key reads as false and hides the invite field.
        if (parms != null) {
            String number = parms.getString("number");
            boolean code = parms.getBoolean("code");
            etLoginPhone.setText(number);
            if (code) {
                etLoginYqm.setVisibility(View.VISIBLE);
            } else {
                etLoginYqm.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Preferences are fetched here and initData reads the device token from them, so this must
        // run before initData.
        userSettings = AppPreferences.getInstance();
        ivBaseBack.setVisibility(View.GONE);
        ivBaseBackto.setVisibility(View.GONE);
        rlLoginGet.setOnClickListener(this);
        rlLoginConfirm.setOnClickListener(this);
        ivLoginWx.setOnClickListener(this);
        txLoginHintOne.setOnClickListener(this);
        txLoginHintTwo.setOnClickListener(this);
        tvNoneInvitationCode.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The title text doubles as the mode flag: onClickEvent compares it with the binding title
        // to choose between code login and binding, so setting it here starts in login mode.
        tvLoginTitle.setText("登录 | 注册");
        llLoginWx.setVisibility(View.VISIBLE);
        accessToken = userSettings.getDeviceToken();
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Guards against repeat SMS requests: cleared when a request starts and set back to true only
     * when the countdown sends message 5.
     */
    private boolean canRequestCode = true;
    /**
     * Phone number of the last accepted SMS request.
     */
    private String phone;

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            // Fetches the invite-code explanation from the server and shows it in a dialog.
            case R.id.tv_none_invitation_code:
                initNetworkTip();
                break;
            case R.id.rl_login_get:
                // Taps are ignored while a countdown runs; the phone is validated before the guard
                // is cleared, so an empty or malformed number can be corrected and retried at
                // once.
                if (canRequestCode) {
                    phone = etLoginPhone.getText().toString();
                    if (CommonUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        return;
                    } else if (!CommonUtils.isMobileNumber(phone)) {
                        showToast("请输入正确手机号");
                        return;
                    }
                    // Cleared before the request so a second tap during the network call cannot
                    // send another code.
                    canRequestCode = false;
                    sendSmsCode(phone);
                }
                break;
            case R.id.rl_login_confirm:
                // This local phone shadows the field and is read fresh from the input, so it can
                // differ from the number the code was sent to.
                String phone = etLoginPhone.getText().toString();
                String yzm = etLoginYzm.getText().toString();
                String inviteCode = etLoginYqm.getText().toString();
                if (CommonUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                CommonUtils.hideKeyboard(this);
                if (CommonUtils.isEmpty(yzm)) {
                    showToast("请输入短信验证码");
                    return;
                }
                // An empty invite code is sent when none is needed; when needInviteCode is
                // non-zero the user must fill it in. The binding title, set after a WeChat login
                // with no phone, routes to bindPhone instead of loginWithCode.
                if (needInviteCode == 0) {    //0 不需要邀请码
                    if (tvLoginTitle.getText().toString().equals("绑定手机号")) {
                        bindPhone(phone, yzm, "", accessToken);
                    } else {
                        loginWithCode(phone, yzm, "", accessToken);
                    }
                } else {                     //1 需要邀请码
                    if (CommonUtils.isEmpty(inviteCode)) {
                        showToast("请输入邀请码");
                        return;
                    } else {
                        if (tvLoginTitle.getText().toString().equals("绑定手机号")) {
                            bindPhone(phone, yzm, inviteCode, accessToken);
                        } else {
                            loginWithCode(phone, yzm, inviteCode, accessToken);
                        }
                    }
                }
                break;
            case R.id.iv_login_wx:
               CommonUtils.hideKeyboard(this);
                // WeChat authorization needs the client app installed; without it the flow stops
                // with a toast.
                boolean installed = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
                if (!installed) {
                    CommonUtils.showToast("请安装微信客户端");
                    return;
                }
                authWeChat(1);
                break;
            // Confirm button of the invitation dialog; its listener is set to this activity in
            // showInvitationDialog.
            case R.id.tv_confrim:
                // The dialog exists only after showInvitationDialog has run.
                if (invitationDialog != null) {
                    invitationDialog.dismiss();
                }
                startActivity(new Intent(this,ActivityApplyFor.class));
                break;
            case R.id.tx_login_hint_one:
                // Opens the terms page, and the next case the privacy page, in the in-app web
                // view.
                WebViewActivity.start(this,"","http://www.service-site.example/service.html");
                break;
            case R.id.tx_login_hint_two:
                WebViewActivity.start(this,"","http://www.service-site.example/privacy.html");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Seconds left in the SMS resend countdown; each tick in reserved decrements it and message 5
     * resets it to 60.
     */
    int countdownSeconds = 60;

    /**
     * Shared by loginWithCode and loginWithThirdParty; each of their callbacks dismisses it and
     * sets it to null.
     */
    private LoadingDialog loadingDialog;
    /**
     * When true, login requests show a modal loading dialog that their callbacks dismiss.
     */
    private boolean showLoading = true;

    // 验证码登录
    public void loginWithCode(String phone, String code, String inviteCode, String accessToken) {
        // setLoginSuccess(true) is left to loginChatServer.
        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
        }
        // Posts phone, SMS code, invite code and device token. On rescode "0" it starts the chat
        // login with the returned chat credentials and stores user id and token; otherwise it
        // shows the server message and clears the stored login flag, id and token.
        ApiClient.postLogin(phone, code, inviteCode, accessToken, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure only closes the dialog and clears the login flag; stored id
                // and token are kept and no message is shown.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                userSettings.setLoginSuccess(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // When the body is null, only the dialog is dismissed.
                GetLoginModel getLoginModel = (GetLoginModel) response.body();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (getLoginModel != null) {
                    if (getLoginModel.getRescode().equals("0")) {
                        loginChatServer(getLoginModel.getResdata().getHxuser().getUsername(),
                                getLoginModel.getResdata().getHxuser().getPassword());
                        // Stored once the chat login has been started, not after it succeeds; the
                        // login flag itself is set only in loginChatServer. Appending "" turns the
                        // value into a string.
                        userSettings.setUserId(getLoginModel.getResdata().getUserid() + "");
                        userSettings.setToken(getLoginModel.getResdata().getToken() + "");
                    } else {
                        CommonUtils.showToast(getLoginModel.getResmsg());
                        userSettings.setLoginSuccess(false);
                        userSettings.setUserId("");
                        userSettings.setToken("");
                    }
                }
            }
        });
    }

    /**
     * Created during field initialization with the no-argument constructor, so it binds to the
     * looper of the thread building the activity and updates views there. Message 4 shows the
     * remaining seconds and disables the button; message 5 ends the countdown, allows new
     * requests, and enables the button only if a phone number is entered.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    canRequestCode = false;
                    tvLoginYzm.setText(countdownSeconds + "S重新获取");
                    tvLoginYzm.setEnabled(false);
                    break;
                case 5:
                    canRequestCode = true;
                    tvLoginYzm.setText("重新获取");
                    if (etLoginPhone.getText().toString().equals("")) {
                        tvLoginYzm.setEnabled(false);
                    } else {
                        tvLoginYzm.setEnabled(true);
                    }
                    // Reset so the next countdown starts again from 60.
                    countdownSeconds = 60;
                    break;
            }
        }
    };

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone) {
        // The countdown starts before the request and runs whatever its outcome.
        reserved();
        // needInviteCode changes only on rescode "0", so a failed request keeps the value from any
        // earlier request.
        ApiClient.getUserInfo(phone, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                GetSMSModel getSMSModel = (GetSMSModel) response.body();
                if (getSMSModel != null) {
                    if (getSMSModel.getRescode().equals("0")) {      //获取短信验证码成功
                        needInviteCode = getSMSModel.getResdata().getNeed_invite_code();
                        // Moves focus to the code field once a code is on its way.
                        etLoginYzm.setFocusable(true);
                        etLoginYzm.setFocusableInTouchMode(true);
                        etLoginYzm.requestFocus();
                        // Shows the invite-code row and its help link only when the server asks
                        // for an invite code.
                        if (getSMSModel.getResdata().getNeed_invite_code() == 1) {      //为1,需要邀请码 显示邀请码
                            CommonUtils.showToast("验证码发送成功,需要邀请码");
                            llLoginYqm.setVisibility(View.VISIBLE);
                            tvNoneInvitationCode.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showToast("验证码发送成功,不需要邀请码");
                            llLoginYqm.setVisibility(View.GONE);
                            tvNoneInvitationCode.setVisibility(View.GONE);
                        }
                    } else {     //获取短信验证码失败
                        CommonUtils.showToast(getSMSModel.getResmsg());
                    }
                }
            }
        });
    }

    // 验证码倒计时,每秒通知一次
    public void reserved() {
        // The first run happens on the new thread; later runs are posted through countdownHandler,
        // so they execute on its looper one second apart. Example: starting from 60, the first run
        // makes 59 and shows "59S重新获取"; the run that brings it to 0 sends message 5 instead of
        // rescheduling, so the label counts from 59 down to 1.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                countdownSeconds = countdownSeconds - 1;
                if (countdownSeconds <= 0) {
                    countdownHandler.sendEmptyMessage(5);
                } else {
                    countdownHandler.sendEmptyMessage(4);
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        };
        // This thread performs only the first tick and then ends.
        Thread countdownThread = new Thread(runnable);
        countdownThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so initParams or onRestoreInstanceState can refill the phone and invite field
        // after the activity is recreated.
        outState.putString("number", etLoginPhone.getText().toString());
        // isShown is true only when the field and every ancestor are visible and attached, so a
        // hidden parent row also saves false.
        if (etLoginYqm.isShown()) {
            outState.putBoolean("code", true);
        } else {
            outState.putBoolean("code", false);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Mirrors initParams: the same two keys restore the phone text and the invite field's
        // visibility.
        String number = savedInstanceState.getString("number");
        boolean code = savedInstanceState.getBoolean("code");
        etLoginPhone.setText(number);
        if (code) {
            etLoginYqm.setVisibility(View.VISIBLE);
        } else {
            etLoginYqm.setVisibility(View.GONE);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void authWeChat(final int loginType) {
        // Asks the share SDK for the WeChat profile; on completion the icon URL, name, openid and
        // unionid from the returned map are passed to loginWithThirdParty.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                CommonUtils.showToast("微信登陆成功");
                String uid = map.get("uid");
                String access_token = map.get("access_token");
                String unionid = map.get("unionid");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                String openid = map.get("openid");
                loginWithThirdParty(iconurl, name, openid, unionid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors are logged and shown as a failure toast; no login state changes.
                Log.i("qaz", "onError: " + throwable.getMessage());
                CommonUtils.showToast("微信登陆失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // mContext comes from BaseActivity; cancelling only shows a toast.
                Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 根据微信信息,登录
     *
     * @param accessToken
     */
    private void loginWithWeChatInfo(String accessToken, String openid) {
        // Fetches the WeChat profile for an access token and openid, then runs the same
        // third-party login with the returned avatar, nickname, openid and unionid; a null body
        // shows a parameter-error toast.
        ApiClient.requestWechatLogin(accessToken, openid, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                VXUsersInfo vxUsersInfo = (VXUsersInfo) response.body();
                if (vxUsersInfo != null) {
                    loginWithThirdParty(vxUsersInfo.getHeadimgurl(), vxUsersInfo.getNickname(), vxUsersInfo.getOpenid(), vxUsersInfo.getUnionid());
                } else {
                    CommonUtils.showToast("参数错误");
                }
            }
        });
    }

    private void loginChatServer(String userName, String password) {
        // Logs into the chat service; only its success path sets the login flag and leaves this
        // screen.
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads groups and conversations into memory before leaving the screen.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // needInviteCode 0 leads to the main tab host; any other value leads to the
                // beginner guidance screen. Both clear activities above the target and finish this
                // one.
                if (needInviteCode == 0) {    //0 不需要邀请码
                    //登录成功后跳转
                    Intent intent = new Intent(ActivityLogin.this, MainActivityTabHost.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    userSettings.setLoginSuccess(true);
                    startActivity(intent);
                    finish();
                } else {                                //1 需要邀请码
                    //登录成功后跳转
                    Intent intent = new Intent(ActivityLogin.this, ActivityBeginnerGuidance.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    userSettings.setLoginSuccess(true);
                    finish();
                }
            }

            @Override
            public void onError(int i, final String s) {
                // The error callback can arrive off the UI thread, so the toast is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showToast(s);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public void showInvitationDialog(String content) {
        // Builds a cancelable dialog from the invitation layout; its confirm button routes to
        // onClickEvent, which uses invitationDialog to dismiss it.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        View invitationView = View.inflate(this, R.layout.dialog_invitation_code, null);
        ad.setView(invitationView);
        ad.setCancelable(true);
        tvContent = (TextView) invitationView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvConfirm = (TextView) invitationView.findViewById(R.id.tv_confrim);
        tvConfirm.setOnClickListener(this);
        invitationDialog = ad.create();
        // Transparent window background so only the inflated layout's own background is visible.
        invitationDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        invitationDialog.show();
    }

    /**
     * 获取邀请码说明并弹窗显示
     */
    private void initNetworkTip() {
        // A failure, a null body or a non-zero rescode shows nothing.
        ApiClient.fetchRoot(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                aboutInviteCodeModel aboutInviteCodeModel = (aboutInviteCodeModel) response.body();
                if (aboutInviteCodeModel != null) {
                    if (aboutInviteCodeModel.getRescode() == 0) {
                        String resdata = aboutInviteCodeModel.getResdata();
                        // Each two-character backslash-n sequence in the server text becomes a
                        // real line break, so the text a\nb with a literal backslash shows as two
                        // lines.
                        resdata=resdata.replace("\\n","\n");
                        showInvitationDialog(resdata);
                    }
                }
            }
        });
    }


    /**
     * 第三方登录,微信登录
     *
     * @param imgUrl
     * @param nickName
     * @param openid
     * @param unionid
     */
    private void loginWithThirdParty(String imgUrl, String nickName, String openid, String unionid) {
        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
        }
        // Sends the WeChat profile to the backend; on rescode "0" the token is stored before
        // anything else. is_bind "0" switches to binding mode instead of logging into chat, so the
        // user must next verify a phone through bindPhone.
        ApiClient.fetchReport(imgUrl, nickName, openid, unionid, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                GetLoginModel getLoginModel = (GetLoginModel) response.body();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (getLoginModel != null) {
                    if (getLoginModel.getRescode().equals("0")) {
                        userSettings.setToken(getLoginModel.getResdata().getToken() + "");
                        Log.i("qaz", "onResponse: token saved");
                        if (getLoginModel.getResdata().getIs_bind().equals("0")) {  //是否绑定手机(微信登录相关),0为没有绑定
                            // This title makes the confirm button call bindPhone, and hiding the
                            // WeChat row keeps the WeChat flow from being started again.
                            tvLoginTitle.setText("绑定手机号");
                            llLoginWx.setVisibility(View.GONE);
                        }else{
                            userSettings.setUserId(getLoginModel.getResdata().getUserid() + "");
                            loginChatServer(getLoginModel.getResdata().getHxuser().getUsername(),
                                    getLoginModel.getResdata().getHxuser().getPassword());
                        }
                    } else {
                        // A non-zero rescode clears the stored login flag, id and token before
                        // showing the server message.
                        userSettings.setLoginSuccess(false);
                        userSettings.setUserId("");
                        userSettings.setToken("");
                        CommonUtils.showToast(getLoginModel.getResmsg());
                    }
                }
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param code
     */
    private void bindPhone(String phone, String code, String inviteCode, String token) {
        // Binds the phone using the device token from initData. Rescode 0 with is_bind "1" starts
        // the chat login and stores the user id; another is_bind value shows a failure toast, and
        // a non-zero rescode shows the server message. Here rescode is compared as an int, while
        // the login model's is a string.
        ApiClient.uploadMedia(phone, code, inviteCode, token, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                BindModel bindModel = (BindModel) response.body();
                if (bindModel != null) {
                    if (bindModel.getRescode() == 0) {        //请求成功
                        if(bindModel.getResdata().getIs_bind().equals("1")){//1为绑定成功
                            loginChatServer(bindModel.getResdata().getHxuser().getUsername(),
                                    bindModel.getResdata().getHxuser().getPassword());
                            userSettings.setUserId(bindModel.getResdata().getUserid() + "");
                        }else{
                            CommonUtils.showToast("手机号未绑定成功");
                        }
                    } else {
                        CommonUtils.showToast(bindModel.getResmsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
