/*
 * Declares, for the Retrofit library, the HTTP calls the app makes. Each abstract method pairs a
 * relative path with either query parameters (@GET with @Query) or a form-encoded body
 * (@FormUrlEncoded with @POST and @Field), and names the model class the response body is
 * converted into. Retrofit builds the implementation at run time. Calling a method only creates a
 * Call, and no request leaves until that Call is executed or enqueued. Many calls identify the
 * user by a token argument the caller supplies, so this interface holds no session state of its
 * own.
 */
package com.app.net;

import com.torritor.qlj.bean.BindModel;
import com.torritor.qlj.bean.FriendchainModel;
import com.torritor.qlj.bean.GetLoginModel;
import com.torritor.qlj.bean.GetMyFriendListModel;
import com.torritor.qlj.bean.GetMyInterestListModel;
import com.torritor.qlj.bean.GetRoomTicketsModel;
import com.torritor.qlj.bean.GetSMSModel;
import com.torritor.qlj.bean.GetShellList;
import com.torritor.qlj.bean.GetUserInfoModel;
import com.torritor.qlj.bean.GetspaceListModel;
import com.torritor.qlj.bean.GoodsStartaskModel;
import com.torritor.qlj.bean.HomeCity;
import com.torritor.qlj.bean.HomeModel;
import com.torritor.qlj.bean.HotSearchEntity;
import com.torritor.qlj.bean.IetterModel;
import com.torritor.qlj.bean.LoctionModel;
import com.torritor.qlj.bean.MailListModel;
import com.torritor.qlj.bean.MessageModel;
import com.torritor.qlj.bean.MessageUnreadModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.MycheckorderModel;
import com.torritor.qlj.bean.MyinfoModel;
import com.torritor.qlj.bean.SearchSpacelistModel;
import com.torritor.qlj.bean.SpaceAddressModel;
import com.torritor.qlj.bean.SuggestionModel;
import com.torritor.qlj.bean.UploadImgModel;
import com.torritor.qlj.bean.UploadheadingModel;
import com.torritor.qlj.bean.UserMessageModel;
import com.torritor.qlj.bean.VXUsersInfo;
import com.torritor.qlj.bean.WeChatInfo;
import com.torritor.qlj.bean.aboutInviteCodeModel;
import com.torritor.qlj.bean.friendsearchModel;
import com.torritor.qlj.bean.getTodcountModel;
import com.torritor.qlj.bean.homeSpaceDetailsModel;
import com.torritor.qlj.bean.invitecodelistModel;
import com.torritor.qlj.bean.myAddStoryTagModel;
import com.torritor.qlj.bean.personalPageModel;
import com.torritor.qlj.bean.personalPageSpaceModel;
import com.torritor.qlj.bean.personalPageStoryModel;
import com.torritor.qlj.bean.spaceClassListModel;
import com.torritor.qlj.bean.spaceEditStatusModel;
import com.torritor.qlj.bean.spacePreviewModel;
import com.torritor.qlj.bean.spaceRequireModel;
import com.torritor.qlj.bean.spaceShowImgModel;
import com.torritor.qlj.bean.spaceShowModel;
import com.torritor.qlj.bean.spaceTimeShowModel;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取验证码
     */
    @GET("v1.1.6/sendsms.php")
    Call<GetSMSModel> sendSmsCode(@Query("mobile") String mobile);

    /**
     * 空间类型列表
     */
    @GET("v1.1.6spaceClassList")
    Call<spaceClassListModel> getSpaceClassList();

    /**
     * 公告列表
     */
    @GET("v1.1.6/noticelist.php")
    Call<MessageModel> getNoticeList(@Query("token") String token, @Query("tabid") int tabid);

    /**
     * 空间信息-所在城市
     */
    @GET("spaceCity")
    Call<LoctionModel> getSpaceCity(@Query("id") String city, @Query("status") String status);
    
    /**
     * 空间信息-图片
     */
    @GET("v1.1.6spaceImage")
    Call<SpaceAddressModel> uploadSpaceImage(@Query("token") String token, @Query("spaceId") String spaceId, @Query("spaceImage") String spaceImage);

    /**
     * 登录
     */
    @GET("v1.1.6/login.php")
    Call<GetLoginModel> login(
            @Query("mobile") String mobile,
            @Query("code") String code,
            @Query("invite") String invite,
            @Query("deviceToken") String deviceToken
    );
    /**
     * 首页
     */
    @GET("v1.1.6/home.php")
    Call<HomeModel> getHome(
            @Query("token") String token,
            @Query("region") String city,
            @Query("location") String location,
            @Query("page") int page,
            @Query("appId") String appId
    );

    /**
     * 绑定手机号码
     */
    @FormUrlEncoded
    @POST("v1.1.6/bind.php")
    Call<BindModel> bindMobile(
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("invite") String invite,
            @Field("deviceToken") String deviceToken
    );

    /**
     * 空间信息-描述
     */
    @GET("v1.1.6spaceDesc")
    Call<SpaceAddressModel> updateSpaceDesc(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("spaceDesc") String spaceDesc,
            @Query("feature") String feature,
            @Query("requireId") String requireId,
            @Query("requireMore") String requireMore,
            @Query("mobile") String mobile
    );

    /**
     * 空间信息-类型
     */
    @GET("v1.1.6spaceClass")
    Call<SpaceAddressModel> updateSpaceClass(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("peopleNumber") String people_number,
            @Query("classId") String class_id,
            @Query("bedType") String bed_type,
            @Query("isWhole") String is_whole,
            @Query("roomNumber") String room_num,
            @Query("deposit") String next_rent_money
    );

    /**
     * 企业数据
     */
    @FormUrlEncoded
    @POST("v1.1.6/realname_company.php")
    Call<Msg> submitCompanyRealname(
            @Field("token") String token,
            @Field("realname") String realname,
            @Field("cardno") String cardno,
            @Field("cardFaceUrl") String cardFaceUrl,
            @Field("cardBackUrl") String cardBackUrl,
            @Field("companyName") String companyName,
            @Field("companyNo") String companyNo,
            @Field("companyNoUrl") String companyNoUrl,
            @Field("duty") String duty
    );

    /**
     * 城市信息
     */
    @GET("homeCity")
    Call<HomeCity> getHomeCity();


    /**
     * 我的
     */
    @GET("v1.1.6/my.php")
    Call<GetUserInfoModel> getUserInfo(@Query("token") String token);

    /**
     * 空间信息-签约要求
     */
    @GET("v1.1.6spaceRequire")
    Call<spaceRequireModel> getSpaceRequire(
            @Query("token") String token,
            @Query("spaceId") String spaceId
    );
    /**
     * 更改当前空间编辑状态
     */
    @GET("v1.1.6spaceEditStatus")
    Call<spaceEditStatusModel> updateSpaceEditStatus(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("status") String status
    );
    /**
     * 空间信息-名字描述
     */
    @GET("v1.1.6spaceName")
    Call<SpaceAddressModel> updateSpaceName(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("spaceName") String spaceName,
            @Query("spaceTitle") String spaceTitle
    );
    /**
     *  更新简介信息
     */
    @GET("v1.1.6infoEdit")
    Call<Msg> editUserInfo(
            @Query("token") String token,
            @Query("nickname") String nickname,
            @Query("headimg") String headImg,
            @Query("sex") String sex,
            @Query("personaldesc") String personaldesc
    );

    /**
     * 申请入住
     */
    @GET("v1.1.6homeApply")
    Call<Msg> applyHome(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("livePeople") String livePeople,
            @Query("liveComeDate") String liveComeDate,
            @Query("liveLeaveDate") String liveLeaveDate,
            @Query("liveDesc") String liveDesc,
            @Query("roomNum") String roomNum
    );

    /**
     * 空间信息-更新空间地址、经纬度、门牌号
     */
    @GET("v1.1.6spaceAddress")
    Call<SpaceAddressModel> updateSpaceAddress(
            @Query("token") String token,
            @Query("regionId") String regionId,
            @Query("cityId") String cityId,
            @Query("address") String address,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("door") String door,
            @Query("spaceId") String spaceId
    );

    /**
     * 关于邀请码
     */
    @GET("v1.1.6aboutInviteCode")
    Call<aboutInviteCodeModel> getAboutInviteCode();

    /**
     * 空间列表
     */
    @GET("v1.1.6spaceList")
    Call<GetspaceListModel> getSpaceList(@Query("token") String token);

    /**
     * 获取微信用户信息
     */
    @GET("userinfo")
    Call<VXUsersInfo> getWeChatUserInfo(
            @Query("access_token")String token,
            @Query("openid") String open_id
    );


    /**
     * 空间信息-展示
     */
    @GET("v1.1.6spaceShow")
    Call<spaceShowModel> getSpaceShow(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("status") String status
    );

    /**
     * 获取access_token
     */
    @GET("oauth2/access_token")
    Call<WeChatInfo> getWeChatAccessToken(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("v1.1.6/realname.php")
    Call<Msg> submitRealname(
            @Field("token") String token,
            @Field("realname") String realName,
            @Field("cardno") String cardno,
            @Field("cardFaceUrl") String cardFaceUrl,
            @Field("cardBackUrl") String cardBackUrl
    );

    /**
     * 写故事
     */
    @FormUrlEncoded
    @POST("v1.1.6myAddStory")
    Call<Msg> addStory(
            @Field("requestNo") String requestNo,
            @Field("content") String content,
            @Field("image") String image,
            @Field("spaceId") String spaceId,
            @Field("tagId") String tagId,
            @Field("newTag") String newTag,
            @Field("token") String token
    );

    /**
     * 空间信息-展示空间归属时间
     */
    @FormUrlEncoded
    @POST("v1.1.6spaceTimeShow")
    Call<spaceTimeShowModel> getSpaceTimeShow(
            @Field("spaceId") String spaceId
    );

    /**
     * 空间信息-预览
     */
    @GET("v1.1.6spacePreview")
    Call<spacePreviewModel> getSpacePreview(
            @Query("token") String token,
            @Query("spaceId") String spaceId
    );

    /**
     * 展示详情空间图集
     */
    @GET("v1.1.6spaceShow")
    Call<spaceShowImgModel> getSpaceShowImg(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("status") String status
    );

    /**
     * 空间信息-更新空间拥有税归属时间
     */
    @FormUrlEncoded
    @POST("v1.1.6spaceShareTime")
    Call<SpaceAddressModel> updateSpaceShareTime(
            @Field("token") String token,
            @Field("spaceId") String spaceId,
            @Field("shareMonth") String shareMonth,
            @Field("shareWeek") String shareWeek
    );

    /**
     * 检索入住
     */
    @GET("v1.1.6/spacelist.php")
    Call<SearchSpacelistModel> searchSpaceList(
            @Query("keyword") String keyword,
            @Query("checkin") String checkin,
            @Query("region") String region,
            @Query("location") String location,
            @Query("classid") String classid
    );

    /**
     * 我的申请
     */
    @GET("v1.1.6/mycheckorder.php")
    Call<MycheckorderModel> getMyCheckOrder(@Query("token") String token);

    /**
     * 详情
     */
    @GET("v1.1.6homeDetails")
    Call<homeSpaceDetailsModel> getHomeDetails(
            @Query("token") String token,
            @Query("spaceId") String spaceId
    );

    /**
     * Posts spaceId, shareMonth and shareWeek as a form body to spaceTime without a token field.
     * updateSpaceShareTime sends the same three fields plus token to spaceShareTime and reads a
     * SpaceAddressModel, whereas this call reads the reply as a plain Msg.
     */
    @FormUrlEncoded
    @POST("v1.1.6spaceTime")
    Call<Msg> updateSpaceTime(
            @Field("spaceId") String spaceId,
            @Field("shareMonth") String shareMonth,
            @Field("shareWeek") String shareWeek
    );

    /**
     * Refuses an invitation letter identified by requestno, the same field name that getLetter (as
     * a query), cancelLetter and acceptLetter use for the letter. Both reasonid and reason are
     * posted, and Retrofit drops either one from the body when it is null.
     */
    @FormUrlEncoded
    @POST("v1.1.6/letter_refuse.php")
    Call<Msg> refuseLetter(
            @Field("token") String token,
            @Field("requestno") String requestno,
            @Field("reasonid") String reasonid,
            @Field("reason") String reason
    );
    /**
     * 空间的入住申请
     */
    @GET("v1.1.6/spacecheckorder.php")
    Call<MycheckorderModel> getSpaceCheckOrder(@Query("token") String token);

    /**
     * 空间发布
     */
    @GET("v1.1.6spaceRelease")
    Call<Msg> releaseSpace(
            @Query("token") String token,
            @Query("spaceId") String spaceId
    );

    /**
     * 收藏空间
     */
    @GET("v1.1.6homeCollection")
    Call<Msg> collectHome(
            @Query("token") String token,
            @Query("spaceId") String spaceId,
            @Query("isCollection") String isCollection
    );

    /**
     * 同意不同意、好友接口
     */
    @FormUrlEncoded
    @POST("v1.1.6/friend.php")
    Call<Msg> handleFriend(
            @Field("token") String token,
            @Field("friendid") String friendid,
            @Field("typeid") String typeid,
            @Field("at") String at
    );

    /**
     * 更新未读标签接口
     */
    @GET("v1.1.6/badge.php")
    Call<MessageUnreadModel> getBadge(@Query("token") String token);

    /**
     * 图片上传
     */
    @FormUrlEncoded
    @POST("v1.1.6/uploadimg.php")
    Call<UploadImgModel> uploadImage(@Field("token") String token,
                                     @Field("img") String img
    );

    /**
     * 关注用户
     */
    @GET("v1.1.6homeFollow")
    Call<Msg> followHome(
            @Query("token") String token,
            @Query("isFollow") String isFollow,
            @Query("userId") String userId//用户ID
    );

    /**
     *  用户登陆微信接口
     */
    @GET("v1.1.6/wx_login.php")
    Call<GetLoginModel> loginWeChat(
            @Query("openId") String openId,
            @Query("unionid") String unionId,
            @Query("nickName") String nickName,
            @Query("headimgurl") String headImgUrl
    );

    /**
     * 我的好友接口
     */
    @GET("v1.1.6/friend.php")
    Call<GetMyFriendListModel> getFriendList(@Query("token") String token);

    /**
     *  更新简介信息
     */
    @GET("v1.1.6infoEdits")
    Call<Msg> editPersonalDesc(@Query("token") String token,
                               @Query("personaldesc") String personaldesc);

    /**
     *   个人中心 空间列表接口
     */
    @GET("v1.1.6personalPageSpace")
    Call<personalPageSpaceModel> getPersonalPageSpace(@Query("userId") String userId,
                                                      @Query("page") String page,
                                                      @Query("pageSize") String pageSize);

    /**
     * 筹码
     */
    @GET("v1.1.6/todlist.php")
    Call<GetRoomTicketsModel> getRoomTickets(@Query("token") String token);

    /**
     *  我的页面 -上传头像
     */
    @FormUrlEncoded
    @POST("v1.1.6/uploadheadimg.php")
    Call<UploadheadingModel> uploadHeadImage(@Field("token") String token,
                                             @Field("img") String img
    );

    /**
     *    个人中心 故事列表
     */
    @GET("v1.1.6personalPageStory")
    Call<personalPageStoryModel> getPersonalPageStory(@Query("token") String token,
                                                      @Query("userId") String userId,
                                                      @Query("page") String page,
                                                      @Query("pageSize") String pageSize);
    /**
     * 筹码数量
     */
    @GET("v1.1.6/todcount.php")
    Call<getTodcountModel> getTodCount(@Query("userid") String userid);

    /**
     * 邀请入住 信件详情
     */
    @GET("v1.1.6/letter.php")
    Call<IetterModel> getLetter(@Query("token") String token,
                                @Query("requestno") String requestNo);
    /**
     * 锁仓接口
     */
    @FormUrlEncoded
    @POST("interface/")
    Call<Msg> submitLockAmount(@Field("api_token") String token,
                               @Field("key") String type,
                               @Field("lock_amount") String lockAmount);

    /**
     * 碎壳列表
     */
    @GET("v1.1.6/beikelist.php")
    Call<GetShellList> getShellList(@Query("token") String token);

    /**
     * 个人中心 主页
     * @param userId 用户ID
     */
    @GET("v1.1.6personalPage")
    Call<personalPageModel> getPersonalPage(@Query("token") String token,
                                            @Query("userId") String userId);

    /**
     * 我的页面-意见反馈
     */
    @GET("v1.1.6feedback")
    Call<Msg> submitFeedback(@Query("token") String token,
                             @Query("mobile") String mobile,
                             @Query("content") String content);
    /**
     * 我的关注
     */
    @GET("v1.1.6/follow.php")
    Call<GetMyInterestListModel> getFollowList(@Query("token") String token);


    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("interface/")
    Call<UserMessageModel> getUserMessage(@Field("api_token") String token,
                                          @Field("key") String type);


    /**
     * 故事点赞
     */
    @GET("v1.1.6storyFabulous")
    Call<Msg> setStoryFabulous(
            @Query("token") String token,
            @Query("storyId") String storyId,//点赞故事ID
            @Query("isFabulous") String isFabulous//0取消点赞，1点赞
    );

    /**
     * 我的粉丝
     */
    @GET("v1.1.6/fans.php")
    Call<GetMyInterestListModel> getFansList(@Query("token") String token);

    /**
     * 个人中心--》出货页的任务列表
     */
    @FormUrlEncoded
    @POST("interface/")
    Call<GoodsStartaskModel> getGoodsStartTask(@Field("api_token") String token,
                                               @Field("key") String type);

    /**
     * 申请邀请码
     */
    @GET("v1.1.6applyInviteCode")
    Call<Msg> applyInviteCode(
            @Query("isShare") String isShare,
            @Query("mobile") String mobile,
            @Query("applyReason") String applyReason
    );

    /**
     * 热门搜索
     */
    @GET("v1.1.6/search.php")
    Call<HotSearchEntity> searchHot(@Query("token") String token);



    /**
     * 好友关系链
     */
    @GET("v1.1.6/friendchain.php")
    Call<FriendchainModel> getFriendChain(@Query("token") String token,
                                          @Query("friendid") String friendid);

    /**
     * 我的页面 -个人信息
     */
    @GET("v1.1.6myInfo")
    Call<MyinfoModel> getMyInfo(@Query("token") String token);
    /**
     * 邀请入住 取消
     */
    @FormUrlEncoded
    @POST("v1.1.6/letter_cancel.php")
    Call<Msg> cancelLetter(
            @Field("token") String token,
            @Field("requestno") String requestNo
    );
    /**
     * 我的页面 -获取邀请码
     */
    @GET("v1.1.6/invitecode.php")
    Call<Msg> getInviteCode(@Query("token") String token);
    /**
     * 邀请入住 接受
     */
    @FormUrlEncoded
    @POST("v1.1.6/letter_accept.php")
    Call<Msg> acceptLetter(
            @Field("token") String token,
            @Field("requestno") String requestNo
    );
    /**
     * 我的页面 -我的邀请码列表
     */
    @GET("v1.1.6/invitecodelist.php")
    Call<invitecodelistModel> getInviteCodeList(@Query("token") String token);
    /**
     * 出货页面 个人资产 兑换团队资金
     */
    @FormUrlEncoded
    @POST("v1.1.6/exchange.php")
    Call<Msg> exchangeAmount(
            @Field("token") String token,
            @Field("amount") String amount
    );
    /**
     * 获取选标签接口
     */
    @GET("v1.1.6myAddStoryTag")
    Call<myAddStoryTagModel> getAddStoryTags(@Query("spaceId") String spaceId);


    /**
     * 联想接口
     */
    @GET("v1.1.6/suggestion.php")
    Call<SuggestionModel> getSuggestion(
            @Query("keyword") String keyword,
            @Query("region") String region
    );
    /**
     * 搜索好友接口
     */
    @GET("v1.1.6/friendsearch.php")
    Call<friendsearchModel> searchFriend(
            @Query("token") String token,
            @Query("mobile") String mobile
    );
    /**
     * 添加好友申请
     */
    @GET("v1.1.6/friendapply.php")
    Call<Msg> applyFriend(@Query("token") String token,
                          @Query("friendid") String friendId);

    /**
     * 通讯录匹配
     */
    @FormUrlEncoded
    @POST("v1.1.6mailList")
    Call<MailListModel> getMailList(@Field("mobile") String mobile,
                                    @Field("token") String token);
}
