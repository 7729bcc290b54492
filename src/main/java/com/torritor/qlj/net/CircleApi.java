package com.torritor.qlj.net;

import com.app.net.ApiUrls;
import com.app.net.AppPreferences;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The screens' way to the space and circle endpoints of CircleService: each method sends one
 * request and hands its answer to the given callback on the main thread. The base URL is
 * ApiUrls.SPACE_BASE_URL unless the system property "qlj.api.url" names another.
 */
@SuppressWarnings("unchecked")
public class CircleApi {

    private static CircleService service;

    private static synchronized CircleService service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("qlj.api.url", ApiUrls.SPACE_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CircleService.class);
        }
        return service;
    }

    private static String token() {
        return AppPreferences.getInstance().getToken();
    }

    /** Sends an SMS code to the phone. */
    public static void getSmsCode(String mobile, Callback callback) {
        service().getSmsCode(mobile).enqueue(callback);
    }

    /** Saves the nickname (key "1") or the signature (key "2"). */
    public static void updateUserInfo(String key, String content, Callback callback) {
        service().updateUserInfo(token(), key, content).enqueue(callback);
    }

    /** Binds another phone to the account, with the SMS code sent to it. */
    public static void bindPhone(String mobile, String code, Callback callback) {
        service().bindPhone(token(), mobile, code).enqueue(callback);
    }

    /** A space's stay stories. */
    public static void getSpaceStory(String spaceId, Callback callback) {
        service().getSpaceStory(spaceId).enqueue(callback);
    }

    /** Spaces that match the keyword and the filters: dates, city, point, area, sort and host. */
    public static void searchSpaceList(String keyword, String startDate, String cityId, String location, String filter,
                                       String endDate, String sortType, String userId, String categoryId, Callback callback) {
        service().searchSpaceList(token(), keyword, startDate, endDate, cityId, location, filter, sortType, userId, categoryId).enqueue(callback);
    }

    /** A city's districts with their business areas. */
    public static void sendLocation(String cityId, Callback callback) {
        service().sendLocation(cityId).enqueue(callback);
    }

    /** The cities the search offers. */
    public static void getHomeCity(Callback callback) {
        service().getHomeCity().enqueue(callback);
    }

    /** Words that complete the keyword, in a city. */
    public static void getSuggestions(String keyword, String cityId, Callback callback) {
        service().getSuggestions(keyword, cityId).enqueue(callback);
    }

    /** Prices of a stay: rooms, nights, room tickets. */
    public static void getOrderFillInfo(String spaceId, String checkin, String checkout, String roomNumber, String tod, Callback callback) {
        service().getOrderFillInfo(token(), spaceId, checkin, checkout, roomNumber, tod).enqueue(callback);
    }

    public static void getGuestList(Callback callback) {
        service().getGuestList(token()).enqueue(callback);
    }

    public static void addGuest(String fullname, String phone, String cardno, Callback callback) {
        service().addGuest(token(), fullname, phone, cardno).enqueue(callback);
    }

    public static void submitOrder(String spaceId, String checkin, String checkout, String roomNumber, String renterNumber,
                                   String guestIds, String telephone, String accountAmount, String tod, Callback callback) {
        service().submitOrder(token(), spaceId, checkin, checkout, roomNumber, renterNumber, guestIds, telephone, accountAmount, tod).enqueue(callback);
    }

    public static void alipayOrder(String requestNo, Callback callback) {
        service().alipayOrder(token(), requestNo).enqueue(callback);
    }

    public static void wxpayOrder(String requestNo, Callback callback) {
        service().wxpayOrder(token(), requestNo).enqueue(callback);
    }

    public static void getLodgerOrderList(Callback callback) {
        service().getLodgerOrderList(token()).enqueue(callback);
    }

    public static void getLodgerOrderDetails(String requestNo, Callback callback) {
        service().getLodgerOrderDetails(token(), requestNo).enqueue(callback);
    }

    public static void getOrderCancelFee(String requestNo, Callback callback) {
        service().getOrderCancelFee(token(), requestNo).enqueue(callback);
    }

    public static void cancelOrder(String requestNo, String reasonId, Callback callback) {
        service().cancelOrder(token(), requestNo, reasonId).enqueue(callback);
    }

    public static void deleteOrder(String requestNo, String status, Callback callback) {
        service().deleteOrder(token(), requestNo, status).enqueue(callback);
    }

    /** Binds a privacy number between the landlord's phone and the caller's. */
    public static void bindHuaweiAxb(String phone, String mobile, Callback callback) {
        service().bindHuaweiAxb(token(), phone, mobile).enqueue(callback);
    }

    public static void getArticleDetail(String articleId, String type, Callback callback) {
        service().getArticleDetail(token(), articleId, type).enqueue(callback);
    }

    public static void getComments(String articleId, String commentId, Callback callback) {
        service().getComments(token(), articleId, commentId).enqueue(callback);
    }

    /** Comments on the article, or replies to replyId where it is given. */
    public static void addComment(String articleId, String content, String replyId, Callback callback) {
        service().addComment(token(), articleId, content, replyId).enqueue(callback);
    }

    public static void getCommentDetails(String articleId, String commentId, Callback callback) {
        service().getCommentDetails(token(), articleId, commentId).enqueue(callback);
    }

    /** Likes ("1") or unlikes ("0") an article (type "1") or a comment (type "2"). */
    public static void like(String id, String status, String type, Callback callback) {
        service().like(token(), id, status, type).enqueue(callback);
    }

    public static void follow(String status, String toId, Callback callback) {
        service().follow(token(), status, toId).enqueue(callback);
    }

    public static void favorite(String articleId, String status, Callback callback) {
        service().favorite(token(), articleId, status).enqueue(callback);
    }

    public static void getReportTypes(Callback callback) {
        service().getReportTypes(token()).enqueue(callback);
    }

    /** Reports the article for the report types given as a JSON array of ids. */
    public static void sendReport(String types, String articleId, Callback callback) {
        service().sendReport(token(), types, articleId).enqueue(callback);
    }

    public static void getCoterieClassList(Callback callback) {
        service().getCoterieClassList(token()).enqueue(callback);
    }

    public static void suggestCoterieClass(String content, Callback callback) {
        service().suggestCoterieClass(token(), content).enqueue(callback);
    }

    /** Uploads an image given as a data URL. */
    public static void uploadImg(String img, Callback callback) {
        service().uploadImg(token(), img).enqueue(callback);
    }

    public static void createCircle(String name, String introduce, String cover, String coterieClassId, Callback callback) {
        service().createCircle(token(), name, introduce, cover, coterieClassId).enqueue(callback);
    }

    public static void getCoterieDetails(String coterieId, Callback callback) {
        service().getCoterieDetails(token(), coterieId).enqueue(callback);
    }

    /** Joins ("1") or quits ("0") the circle. */
    public static void joinCoterie(String coterieId, String isJoin, Callback callback) {
        service().joinCoterie(token(), coterieId, isJoin).enqueue(callback);
    }

    public static void getCoterieDynamics(String coterieId, String page, Callback callback) {
        service().getCoterieDynamics(token(), coterieId, page).enqueue(callback);
    }

    /** Hides ("1") or shows again ("0") a post for the user. */
    public static void hideArticle(String articleId, String isHide, Callback callback) {
        service().hideArticle(token(), articleId, isHide).enqueue(callback);
    }

    /** Hides every post of the user for the signed-in one. */
    public static void hideUserArticles(String toId, Callback callback) {
        service().hideUserArticles(token(), toId).enqueue(callback);
    }

    public static void getExpect(String typeId, Callback callback) {
        service().getExpect(token(), typeId).enqueue(callback);
    }

    public static void addExpect(String typeId, Callback callback) {
        service().addExpect(token(), typeId).enqueue(callback);
    }

    public static void getCoterieMembers(String coterieId, String page, Callback callback) {
        service().getCoterieMembers(token(), coterieId, page).enqueue(callback);
    }

    /** Circles matching the keyword, a page of ten; page "0" asks for all. */
    public static void findCoterie(String keyword, String page, Callback callback) {
        service().findCoterie(token(), keyword, page).enqueue(callback);
    }

    /** My circles, pinned first; sort "1" by time joined, else by name. */
    public static void getMyCircleList(String sortType, String page, Callback callback) {
        service().getMyCircleList(token(), sortType, page).enqueue(callback);
    }

    public static void setTop(String coterieId, String isTop, Callback callback) {
        service().setTop(token(), coterieId, isTop).enqueue(callback);
    }

    /** Quits the circle (state "0"). */
    public static void setCircleState(String coterieId, String state, Callback callback) {
        service().setCircleState(token(), coterieId, state).enqueue(callback);
    }

    public static void getUploadToken(Callback callback) {
        service().getUploadToken(token()).enqueue(callback);
    }

    /** Publishes a post, or saves the one articleId names; imgList is a JSON array of image URLs. */
    public static void releaseDynamic(String content, String coterieId, String location, String latitude, String longitude, String typeId, String videoImg, String imgList, String video, String publishType, String articleId, Callback callback) {
        service().releaseDynamic(token(), content, coterieId, location, latitude, longitude, typeId, videoImg, imgList, video, publishType, articleId).enqueue(callback);
    }

    public static void releaseDynamicShow(String articleId, Callback callback) {
        service().releaseDynamicShow(token(), articleId).enqueue(callback);
    }

    public static void getPersonalInfo(String userId, Callback callback) {
        service().getPersonalInfo(token(), userId).enqueue(callback);
    }

    public static void getInterestedUsers(Callback callback) {
        service().getInterestedUsers(token()).enqueue(callback);
    }

    public static void closeInterested(Callback callback) {
        service().closeInterested(token()).enqueue(callback);
    }

    public static void getUserDynamics(String userId, String page, Callback callback) {
        service().getUserDynamics(token(), userId, page).enqueue(callback);
    }

    public static void getUserCircles(String userId, String page, Callback callback) {
        service().getUserCircles(token(), userId, page).enqueue(callback);
    }

    public static void getShopList(String type, String userId, String page, Callback callback) {
        service().getShopList(token(), type, userId, page).enqueue(callback);
    }

    public static void getHomeCoterieList(Callback callback) {
        service().getHomeCoterieList(token()).enqueue(callback);
    }

    /** A page of ten posts and travel notes, newest first. */
    public static void getCircleArticleList(String keyword, String page, Callback callback) {
        service().getCircleArticleList(token(), keyword, page).enqueue(callback);
    }

    public static void getCircleSearchHome(Callback callback) {
        service().getCircleSearchHome(token()).enqueue(callback);
    }

    public static void clearCircleSearchHistory(Callback callback) {
        service().clearCircleSearchHistory(token()).enqueue(callback);
    }

    public static void getCircleSearchHint(String keyword, Callback callback) {
        service().getCircleSearchHint(token(), keyword).enqueue(callback);
    }

    /** The first circles and users found; the keyword goes into my search history. */
    public static void searchAll(String keyword, Callback callback) {
        service().searchAll(token(), keyword).enqueue(callback);
    }

    public static void searchCircle(String keyword, String page, Callback callback) {
        service().searchCircle(token(), keyword, page).enqueue(callback);
    }

    public static void searchDynamic(String keyword, String page, Callback callback) {
        service().searchDynamic(token(), keyword, page).enqueue(callback);
    }

    public static void searchUser(String keyword, String page, Callback callback) {
        service().searchUser(token(), keyword, page).enqueue(callback);
    }

    /** The posts I liked. */
    public static void getUserDynamics(String page, Callback callback) {
        service().getMyLikedDynamics(token(), page).enqueue(callback);
    }

    /** A space's calendar: price, amount and status per day. */
    public static void getSpaceCalendar(String spaceId, Callback callback) {
        service().getSpaceCalendar(token(), spaceId).enqueue(callback);
    }

    /** Sets the price, amount or status ("1" open, "0" closed) of the days (a JSON list of yyyy-MM-dd). */
    public static void setSpaceStatus(String spaceId, String type, String dates, String value, Callback callback) {
        service().setSpaceStatus(token(), spaceId, type, dates, value).enqueue(callback);
    }

    /** The landlord's orders of one status ("2" to confirm, "4" to check in, "5" checked in, "6" left, "-3" cancelled), a page of ten. */
    public static void getLandlordOrderList(String status, String page, Callback callback) {
        service().getLandlordOrderList(token(), status, page).enqueue(callback);
    }

    public static void confirmOrder(String requestNo, Callback callback) {
        service().confirmOrder(token(), requestNo).enqueue(callback);
    }

    public static void checkInOrder(String requestNo, Callback callback) {
        service().checkInOrder(token(), requestNo).enqueue(callback);
    }

    public static void checkOutOrder(String requestNo, Callback callback) {
        service().checkOutOrder(token(), requestNo).enqueue(callback);
    }

    public static void getLandlordOrderDetails(String requestNo, Callback callback) {
        service().getLandlordOrderDetails(token(), requestNo).enqueue(callback);
    }

    /** The landlord's profile with the income totals. */
    public static void getLandlordIncome(Callback callback) {
        service().getLandlordIncome(token()).enqueue(callback);
    }

    /** The months that hold the landlord's bills. */
    public static void getMonthBills(Callback callback) {
        service().getMonthBills(token()).enqueue(callback);
    }

    /** The landlord's bills of a month (yyyy-MM; "" for this month). */
    public static void getBillList(String month, Callback callback) {
        service().getBillList(token(), month).enqueue(callback);
    }
}
