package com.app.net;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The screens' way to the backend: each method sends one ApiService request and hands its answer
 * to the given callback on the main thread. The base URL is ApiUrls.BASE_URL unless the system
 * property "qlj.api.url" names another.
 */
@SuppressWarnings("unchecked")
public class ApiClient {

    private static ApiService service;

    private static synchronized ApiService service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("qlj.api.url", ApiUrls.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    private static String token() {
        return AppPreferences.getInstance().getToken();
    }

    /** Sends an SMS code to the phone. */
    public static void getUserInfo(String mobile, Callback callback) {
        service().sendSmsCode(mobile).enqueue(callback);
    }

    /** Logs in with phone and SMS code. */
    public static void postLogin(String mobile, String code, String invite, String deviceToken, Callback callback) {
        service().login(mobile, code, invite, deviceToken).enqueue(callback);
    }

    /** Binds a phone to the account the stored token belongs to. */
    public static void uploadMedia(String mobile, String code, String invite, String deviceToken, Callback callback) {
        service().bindMobile(token(), mobile, code, invite, deviceToken).enqueue(callback);
    }

    /** Logs in with a WeChat identity. */
    public static void fetchReport(String headimgurl, String nickName, String openId, String unionid, Callback callback) {
        service().loginWeChat(openId, unionid, nickName, headimgurl).enqueue(callback);
    }

    /** Asks WeChat for the user's profile. */
    public static void requestWechatLogin(String accessToken, String openid, Callback callback) {
        service().getWeChatUserInfo(accessToken, openid).enqueue(callback);
    }

    /** The text that explains invite codes. */
    public static void fetchRoot(Callback callback) {
        service().getAboutInviteCode().enqueue(callback);
    }

    /** Applies for an invite code. */
    public static void fetchTriple(String isShare, String mobile, String applyReason, Callback callback) {
        service().applyInviteCode(isShare, mobile, applyReason).enqueue(callback);
    }

    /** Edits nickname, head image, gender and self-introduction. */
    public static void updateInfo(String nickname, String headImg, String sex, String personalDesc, Callback callback) {
        service().editUserInfo(token(), nickname, headImg, sex, personalDesc).enqueue(callback);
    }

    /** Edits the self-introduction. */
    public static void updateRecord(String personalDesc, Callback callback) {
        service().editPersonalDesc(token(), personalDesc).enqueue(callback);
    }

    /** Uploads a head image given as a data URL. */
    public static void deleteRecord(String img, Callback callback) {
        service().uploadHeadImage(token(), img).enqueue(callback);
    }

    /** Looks a user up by phone, to add as a friend. */
    public static void searchFriend(String mobile, Callback callback) {
        service().searchFriend(token(), mobile).enqueue(callback);
    }

    /** Sends a friend request to the user. */
    public static void applyAddFriend(String friendId, Callback callback) {
        service().applyFriend(token(), friendId).enqueue(callback);
    }

    /** Sends feedback with a contact. */
    public static void submitFeedback(String mobile, String content, Callback callback) {
        service().submitFeedback(token(), mobile, content).enqueue(callback);
    }

    /** Room-ticket balance and records. */
    public static void fetchNotices(Callback callback) {
        service().getRoomTickets(token()).enqueue(callback);
    }

    /** Makes a new invite code. */
    public static void fetchAlbum(Callback callback) {
        service().getInviteCode(token()).enqueue(callback);
    }

    /** The invite codes made so far, with the shell balance. */
    public static void fetchVideo(Callback callback) {
        service().getInviteCodeList(token()).enqueue(callback);
    }

    /** Matches the phone's contacts (a JSON list of nickname and phone) with the app's users. */
    public static void fetchUpdate(String contactsJson, Callback callback) {
        service().getMailList(contactsJson, token()).enqueue(callback);
    }

    /** The pending friend requests and the friends. */
    public static void getMyFriendList(Callback callback) {
        service().getFriendList(token()).enqueue(callback);
    }

    /** Answers the friend request of friendId: an empty "at" accepts, any other refuses. */
    public static void replyFriendRequest(String friendId, String typeId, String at, Callback callback) {
        service().handleFriend(token(), friendId, typeId, at).enqueue(callback);
    }

    /** The users the signed-in user follows. */
    public static void fetchRanking(Callback callback) {
        service().getFollowList(token()).enqueue(callback);
    }

    /** The users who follow the signed-in user. */
    public static void fetchTags(Callback callback) {
        service().getFansList(token()).enqueue(callback);
    }

    /** Follows ("1") or stops following ("0") the user. */
    public static void addFavorite(String isFollow, String userId, Callback callback) {
        service().followHome(token(), isFollow, userId).enqueue(callback);
    }
}
