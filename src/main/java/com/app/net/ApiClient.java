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

    /** Uploads an image given as a data URL. */
    public static void queryRecord(String img, Callback callback) {
        service().uploadImage(token(), img).enqueue(callback);
    }

    /** Submits personal real-name verification. */
    public static void createItem(String realName, String cardno, String cardFaceUrl, String cardBackUrl, Callback callback) {
        service().submitRealname(token(), realName, cardno, cardFaceUrl, cardBackUrl).enqueue(callback);
    }

    /** Submits company verification. */
    public static void submitEnterpriseAuthentication(String realname, String cardno, String cardFaceUrl, String cardBackUrl,
            String companyName, String companyNo, String companyNoUrl, String duty, Callback callback) {
        service().submitCompanyRealname(token(), realname, cardno, cardFaceUrl, cardBackUrl, companyName, companyNo, companyNoUrl, duty).enqueue(callback);
    }

    /** The regions below the given one. */
    public static void submitPair(String id, String status, Callback callback) {
        service().getSpaceCity(id, status).enqueue(callback);
    }

    /** Saves a space's address; an empty spaceId creates the space. */
    public static void updateDetail(String regionId, String cityId, String address, String lat, String lng, String door, String spaceId, Callback callback) {
        service().updateSpaceAddress(token(), regionId, cityId, address, lat, lng, door, spaceId).enqueue(callback);
    }

    /** What one step of the space form holds. */
    public static void updatePair(String spaceId, String status, Callback callback) {
        service().getSpaceShow(token(), spaceId, status).enqueue(callback);
    }

    /** The space classes, bed types and service price. */
    public static void getSpaceClassList(Callback callback) {
        service().getSpaceClassList().enqueue(callback);
    }

    /** Saves a space's people, class, beds, sharing type, rooms and deposit. */
    public static void submitSpaceInfo(String spaceId, String peopleNumber, String classId, String bedType, String isWhole,
            String roomNumber, String deposit, Callback callback) {
        service().updateSpaceClass(token(), spaceId, peopleNumber, classId, bedType, isWhole, roomNumber, deposit).enqueue(callback);
    }

    /** Saves a space's name and subtitle. */
    public static void removeItem(String spaceId, String spaceName, String spaceTitle, Callback callback) {
        service().updateSpaceName(token(), spaceId, spaceName, spaceTitle).enqueue(callback);
    }

    /** The requirements a guest may be asked to meet. */
    public static void deleteEntry(String spaceId, Callback callback) {
        service().getSpaceRequire(token(), spaceId).enqueue(callback);
    }

    /** Saves a space's story, tags, requirements and service phone. */
    public static void submitBatch(String spaceId, String spaceDesc, String feature, String requireId, String requireMore,
            String mobile, Callback callback) {
        service().updateSpaceDesc(token(), spaceId, spaceDesc, feature, requireId, requireMore, mobile).enqueue(callback);
    }

    /** Saves a space's photo groups. */
    public static void queryByPair(String spaceId, String spaceImage, Callback callback) {
        service().uploadSpaceImage(token(), spaceId, spaceImage).enqueue(callback);
    }

    /** A space's photo groups. */
    public static void removePair(String spaceId, String status, Callback callback) {
        service().getSpaceShowImg(token(), spaceId, status).enqueue(callback);
    }

    /** A space's share months and weekdays. */
    public static void removeOne(String spaceId, Callback callback) {
        service().getSpaceTimeShow(spaceId).enqueue(callback);
    }

    /** Saves a space's share months and weekdays. */
    public static void loadTriple(String spaceId, String shareMonth, String shareWeek, Callback callback) {
        service().updateSpaceTime(spaceId, shareMonth, shareWeek).enqueue(callback);
    }

    /** A space's details. */
    public static void cancelItem(String spaceId, Callback callback) {
        service().getHomeDetails(token(), spaceId).enqueue(callback);
    }

    /** Collects ("1") or uncollects ("0") a space. */
    public static void rateItem(String spaceId, String isCollection, Callback callback) {
        service().collectHome(token(), spaceId, isCollection).enqueue(callback);
    }

    /** Follows ("1") or unfollows ("0") a user. */
    public static void addFavorite(String isFollow, String userId, Callback callback) {
        service().followHome(token(), isFollow, userId).enqueue(callback);
    }

    /** Applies to stay in a space. */
    public static void updateBatch(String spaceId, String livePeople, String liveComeDate, String liveLeaveDate, String liveDesc, String roomNum, Callback callback) {
        service().applyHome(token(), spaceId, livePeople, liveComeDate, liveLeaveDate, liveDesc, roomNum).enqueue(callback);
    }

    /** A user's profile page. */
    public static void fetchDetail(String userId, Callback callback) {
        service().getPersonalPage(token(), userId).enqueue(callback);
    }

    /** The spaces a user hosts. */
    public static void checkAvailability(String userId, String page, String pageSize, Callback callback) {
        service().getPersonalPageSpace(userId, page, pageSize).enqueue(callback);
    }

    /** The stories a user wrote. */
    public static void verifyCode(String userId, String page, String pageSize, Callback callback) {
        service().getPersonalPageStory(token(), userId, page, pageSize).enqueue(callback);
    }

    /** Likes ("1") or unlikes ("0") a story. */
    public static void fetchPairUpdate(String storyId, String isFabulous, Callback callback) {
        service().setStoryFabulous(token(), storyId, isFabulous).enqueue(callback);
    }

    /** A user's room-ticket total. */
    public static void fetchCoupons(String userId, Callback callback) {
        service().getTodCount(userId).enqueue(callback);
    }

    /** The friend chain to another user. */
    public static void fetchMessages(String friendId, Callback callback) {
        service().getFriendChain(token(), friendId).enqueue(callback);
    }

    /** The home feed of a city: banners, trends, a page of popular spaces and landlord stories. */
    public static void getHomeData(String city, String location, int page, Callback callback) {
        service().getHome(token(), city, location, page, "").enqueue(callback);
    }

    /** The cities the home feed and the search offer. */
    public static void getHomeCity(Callback callback) {
        service().getHomeCity().enqueue(callback);
    }

    /** The hot search words. */
    public static void getHotSearch(Callback callback) {
        service().searchHot(token()).enqueue(callback);
    }

    /** Words that complete the keyword, in a city. */
    public static void getSuggestions(String keyword, String region, Callback callback) {
        service().getSuggestion(keyword, region).enqueue(callback);
    }

    /** Spaces that match the keyword. */
    public static void searchSpaceList(String keyword, String checkin, String region, String location, String classid, Callback callback) {
        service().searchSpaceList(keyword, checkin, region, location, classid).enqueue(callback);
    }

    /** My own info for the profile edit screen. */
    public static void getUserInfo(Callback callback) {
        service().getMyInfo(token()).enqueue(callback);
    }

    /** The Me page: my info and the spaces I collected. */
    public static void getUserProfile(Callback callback) {
        service().getUserInfo(token()).enqueue(callback);
    }

    /** Shell balance and records. */
    public static void fetchSettings(Callback callback) {
        service().getShellList(token()).enqueue(callback);
    }

    /** Exchanges shells for the given number of room tickets. */
    public static void fetchSeries(String amount, Callback callback) {
        service().exchangeAmount(token(), amount).enqueue(callback);
    }

    /** The signed-in user's spaces. */
    public static void fetchSummary(Callback callback) {
        service().getSpaceList(token()).enqueue(callback);
    }

    /** Changes a space's state: "9" online, "-9" offline, "-1" deleted. */
    public static void deletePair(String spaceId, String status, Callback callback) {
        service().updateSpaceEditStatus(token(), spaceId, status).enqueue(callback);
    }

    /** The tags a stay story about the space can carry. */
    public static void fetchSingle(String spaceId, Callback callback) {
        service().getAddStoryTags(spaceId).enqueue(callback);
    }

    /** Publishes a stay story with its photos, chosen tag ids and new tag names. */
    public static void fetchSix(String requestNo, String content, String image, String spaceId, String tagId, String newTag,
            Callback callback) {
        service().addStory(requestNo, content, image, spaceId, tagId, newTag, token()).enqueue(callback);
    }

    /** The signed-in user's applications to stay. */
    public static void getMyCheckOrder(Callback callback) {
        service().getMyCheckOrder(token()).enqueue(callback);
    }

    /** The applications to stay in the signed-in user's spaces. */
    public static void getSpaceCheckOrder(Callback callback) {
        service().getSpaceCheckOrder(token()).enqueue(callback);
    }

    /** One application to stay (its letter) with its state. */
    public static void getLetter(String requestNo, Callback callback) {
        service().getLetter(token(), requestNo).enqueue(callback);
    }

    /** The host accepts an application, or the guest confirms the check-in. */
    public static void acceptLetter(String requestNo, Callback callback) {
        service().acceptLetter(token(), requestNo).enqueue(callback);
    }

    /** The guest cancels an application. */
    public static void cancelLetter(String requestNo, Callback callback) {
        service().cancelLetter(token(), requestNo).enqueue(callback);
    }

    /** The host refuses an application with a reason. */
    public static void searchRecords(String requestNo, String reasonId, String reason, Callback callback) {
        service().refuseLetter(token(), requestNo, reasonId, reason).enqueue(callback);
    }

    /** The signed-in user's notices of one tab (1: system, 10: applications). */
    public static void fetchByIndex(int tabId, Callback callback) {
        service().getNoticeList(token(), tabId).enqueue(callback);
    }
}
