/*
 * Keeps the app's small persistent values in one private SharedPreferences file reached through a
 * lazily created singleton: the login token and state, profile fields, first-visit counters,
 * toggles and the device token. Each setter writes one fixed key with commit, which blocks until
 * the write reaches disk, and its getter reads the same key, falling back to "", 0 or false when
 * the key was never written. getInstance must run before anything else, because the static
 * preferences field is assigned only in the constructor. Welcome-page flags live in a second file,
 * reached through static methods that take a Context.
 */
package com.app.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.torritor.qlj.base.BaseApplication;

/**
 * 存储一些值的类
 */
public class AppPreferences {

    /**
     * All keys written through the instance methods live in this file, and renaming it would make
     * every getter return its default.
     */
    private static final String PREFS_NAME = "FENQIFU_SHAREDPREFERENCES";

    public static final String FIRST_OPEN_KEY = "first_open";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppPreferences instance;

    /**
     * Private, so getInstance is the only way to construct one; it opens the file through
     * BaseApplication.getInstance(), so the application object must already exist.
     */
    private AppPreferences() {
        preferences = BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Static although the constructor sets it, so the static setOrderInfo shares it; it stays null
     * until the constructor first runs.
     */
    private static SharedPreferences preferences;

    /**
     * Name of the separate file for welcome-page flags; clearAll does not touch it, so these flags
     * survive a call to clearAll.
     */
    private static final String WELCOME_PAGE_PREFS = "welcomePage";
    /**
     * Synchronized so that two threads making the first call cannot both see null and each build
     * an instance.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public void setWalletAddress( String mWalletAddress) {
        // commit returns only after the write finishes; this setter, like every setter here,
        // discards the boolean it returns.
        preferences.edit().putString("User_wallet_address", mWalletAddress).commit();
    }
    public String getWalletAddress() {
        return preferences.getString("User_wallet_address", "");
    }

    //首页进入次数的记录
    public void setFirstHomePage(int firstHomePage) {
        // Stores the value exactly as given, with no read-modify-write; to count visits, read
        // getFirstHomePage and write it back plus one, so 0 becomes 1 on the first visit.
        preferences.edit().putInt("first_home_page",firstHomePage).commit();
    }

    public int getFirstHomePage() {
        // Returns 0 until the first write and again after clearAll.
        return preferences.getInt("first_home_page", 0);
    }


    //空间详情进入次数的记录
    public void setFirstSpaceDetails(int firstSpaceDetails) {
        preferences.edit().putInt("first_space_details",firstSpaceDetails).commit();
    }

    public int getFirstSpaceDetails() {
        return preferences.getInt("first_space_details", 0);
    }

    //贝壳页进入次数的记录
    public void setFirstShell(int firstShell) {
        // The key is "first_Shell" with a capital S; keys are case-sensitive, so respelling it
        // would lose the stored count.
        preferences.edit().putInt("first_Shell",firstShell).commit();
    }

    public int getFirstShell() {
        return preferences.getInt("first_Shell", 0);
    }



    //首次进入的记录
    public void setFirstInto(int firstInto) {
        preferences.edit().putInt("first_into",firstInto).commit();
    }

    public int getFirstInto() {
        return preferences.getInt("first_into", 0);
    }


    //用户声音开关
    public void setUserSound(boolean userSound) {
        preferences.edit().putBoolean("user_sound",userSound).commit();
    }

    public boolean isUserSound() {
        // Sound stays off (false) until a choice is first saved.
        return preferences.getBoolean("user_sound", false);
    }

    //拍摄页面在录视频还是拍照片
    public void setVideoMode(boolean videoMode) {
        preferences.edit().putBoolean("video_mode", videoMode).commit();
    }

    public boolean isVideoMode() {
        // Defaults to false, so video mode is off until it is set.
        return preferences.getBoolean("video_mode", false);
    }

    /**
     * 第一次 推送记录
     */
    public void setFirstGetTuisong(int firstGetTuisong) {
        preferences.edit().putInt("first_get_tuisong",firstGetTuisong).commit();
    }

    public int getFirstGetTuisong() {
        return preferences.getInt("first_get_tuisong", 0);
    }
    /**
     * 个人昵称
     */

    public void setNickName(String mNickName) {
        // Stored under "mNickName", separate from setUserName's "user_name"; writing one does not
        // change the other.
        preferences.edit().putString("mNickName",mNickName).commit();
    }

    public String getNickName() {
        return preferences.getString("mNickName", "");
    }

    /**
     *个人头像
     */

    public void setHeadPortrait(String mHeadPortrait) {
        // setHeadPortrait, setUserHead and setHeadUrl each use their own key, so an image saved
        // through one is not visible through the others.
        preferences.edit().putString("mHeadPortrait",mHeadPortrait).commit();
    }

    public String getHeadPortrait() {
        return preferences.getString("mHeadPortrait", "");
    }

    /**
     * 地址
     */

    public void setAddress(String address) {
        preferences.edit().putString("address",address).commit();
    }

    public String getAddress() {
        return preferences.getString("address", "");
    }

    /**
     * 是否实名
     */

    public void setIsReal(String Is_real) {
        // Stored as a string rather than a boolean, under a key separate from the boolean that
        // setAttestation writes.
        preferences.edit().putString("Is_real",Is_real).commit();
    }

    public String getIsReal() {
        return preferences.getString("Is_real", "");
    }



    /**
     * 用户ID
     */

    public void setUserId(String user_id) {
        preferences.edit().putString("user_id",user_id).commit();
    }

    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    /**
     * 用户姓名
     */

    public void setUserName(String user_name) {
        preferences.edit().putString("user_name",user_name).commit();
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }


    /**
     * 用户头像
     */

    public void setUserHead(String user_head) {
        preferences.edit().putString("user_head",user_head).commit();
    }

    public String getUserHead() {
        return preferences.getString("user_head", "");
    }

    /**
     * 贝克
     */

    public void setBeike(String beike) {
        preferences.edit().putString("mBeike",beike).commit();
    }

    public String getBeike() {
        return preferences.getString("mBeike", "");
    }


    /**
     * 存储Token
     */
    public void setToken(String tokens) {
        // Stored under the key "Token1"; getToken returns "" until setToken runs and again after
        // clearAll.
        preferences.edit().putString("Token1",tokens).commit();
    }

    public String getToken() {
        return preferences.getString("Token1", "");
    }


    /**
     * 存储手机号
     */
    public void setMobile(String mMobile) {
        preferences.edit().putString("mobile",mMobile).commit();
    }

    public String getMobile() {
        return preferences.getString("mobile", "");
    }


    /**
     * 存储登录成功状态
     */

    public void setLoginSuccess(boolean loginsuccess) {
        // Independent of the token: saving a token does not set this flag, and this flag does not
        // store a token.
        preferences.edit().putBoolean("loginsuccess",loginsuccess).commit();
    }

    public boolean isLoginSuccess() {
        return preferences.getBoolean("loginsuccess", false);
    }

    /**
     * 存储消息成功状态
     */

    public void setMessageSuccess(boolean messagesuccess) {
        preferences.edit().putBoolean("messagesuccess",messagesuccess).commit();
    }

    public boolean isMessageSuccess() {
        return preferences.getBoolean("messagesuccess", false);
    }


    /**
     * 存储消息
     */

    public void setMessage(String message) {
        preferences.edit().putString("message",message).commit();
    }

    public String getMessage() {
        return preferences.getString("message", "");
    }

    /**
     * 存储头像地址
     */

    public String getHeadUrl() {
        return preferences.getString("headUrl", "");
    }

    public void setHeadUrl(String headUrl) {
        preferences.edit().putString("headUrl",headUrl).commit();
    }


    /**
     * 存储认证成功状态
     */
    public void setAttestation(boolean attestation) {
        preferences.edit().putBoolean("IsAttestation",attestation).commit();
    }

    public boolean isAttestation() {
        return preferences.getBoolean("IsAttestation", false);
    }

    /**
     * 存储微信登录字段的Access_token
     */
    public void setAccessToken(String Access_token) {
        // Stored under "Access_token", apart from the "Token1" key that getToken reads.
        preferences.edit().putString("Access_token",Access_token).commit();
    }

    public String getAccessToken() {
        return preferences.getString("Access_token", "");
    }

    /**
     * 存储微信登录字段的openid
     */
    public void setOpenId(String openid) {
        preferences.edit().putString("openid",openid).commit();
    }

    public String getOpenId() {
        return preferences.getString("openid", "");
    }


    /**
   存储cookie
     */
    public String getCookie() {
        return preferences.getString("Cookie", "");
    }

    public void setCookie(String Cookie) {
        preferences.edit().putString("Cookie",Cookie).commit();
    }

    /**
     * 商品订单ID存储
     */
    public static void setOrderInfo(String orderInfo){
        // Static, so it can be called without getInstance, yet it writes through the field that
        // only the constructor assigns, so getInstance must have run first.
        preferences.edit().putString("orderInfo",orderInfo).commit();
    }

    /**
     * 设备码存储
     */
    public void setDeviceToken(String deviceToken){
        // ApiService.login and bindMobile each take a deviceToken argument.
        preferences.edit().putString("deviceToken",deviceToken).commit();
    }

    public String getDeviceToken(){
        return preferences.getString("deviceToken", "");
    }


    public void clearAll() {
        // Removes every key in the main file in one commit, including the token, login state,
        // counters and identity, so every getter then returns its default; the welcome-page file
        // is left as it was.
        preferences.edit().clear().commit();
    }
    /**
     * Static and Context-based, so it works before getInstance; mode 0 equals
     * Context.MODE_PRIVATE. DefValue is unboxed for getBoolean, so it must not be null.
     */
    public static Boolean getWelcomePageFlag(Context context, String key,
                                             Boolean DefValue) {
        SharedPreferences settings = context.getSharedPreferences(WELCOME_PAGE_PREFS, 0);
        return settings.getBoolean(key, DefValue);
    }

    public static void setWelcomePageFlag(Context context, String key,
                                          Boolean Value) {
        SharedPreferences settings = context.getSharedPreferences(WELCOME_PAGE_PREFS, 0);
        SharedPreferences.Editor editor = settings.edit();
        // putBoolean unboxes Value, so it must not be null.
        editor.putBoolean(key, Value);
        editor.commit();
    }

    /**
     * 身份：0 房客，1 房东
     */
    public void setIdentity(int identity) {
        preferences.edit().putInt("identity", identity).commit();
    }

    public int getIdentity() {
        // Returns 0 when no identity was ever saved, which the setter's comment maps to a tenant.
        return preferences.getInt("identity", 0);
    }
}
