package com.torritor.qlj.net;

import com.torritor.qlj.bean.CalendarModel;
import com.torritor.qlj.bean.GetSMSModel;
import com.torritor.qlj.bean.LandlordBillModel;
import com.torritor.qlj.bean.LandlordOrderModel;
import com.torritor.qlj.bean.landlordBillListModel;
import com.torritor.qlj.bean.landlordBillMonthModel;
import com.torritor.qlj.bean.landlordOrderDetailsModel;
import com.torritor.qlj.bean.AlipayPayModel;
import com.torritor.qlj.bean.HomeCity;
import com.torritor.qlj.bean.GuestListModel;
import com.torritor.qlj.bean.HomeDetailsStoryModel;
import com.torritor.qlj.bean.HuaweiAXBBindModel;
import com.torritor.qlj.bean.LodgerOrderModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.SearchSpacelistModel;
import com.torritor.qlj.bean.SuggestionModel;
import com.torritor.qlj.bean.sendLocationModel;
import com.torritor.qlj.bean.OrderFillModel;
import com.torritor.qlj.bean.WxpayPayModel;
import com.torritor.qlj.bean.lodgerOrderDetailsModel;
import com.torritor.qlj.bean.orderCancelFeeModel;
import com.torritor.qlj.bean.orderSubmitModel;
import com.torritor.qlj.bean.sendcoterieDetailsDynamicModel;
import com.torritor.qlj.bean.sendcommReleaseDynamicShowModel;
import com.torritor.qlj.bean.sendcommPersonalShopModel;
import com.torritor.qlj.bean.sendcommPersonalModel;
import com.torritor.qlj.bean.sendcommPersonalInterestedModel;
import com.torritor.qlj.bean.sendcommPersonalCoterieModel;
import com.torritor.qlj.bean.sendcommExpectModel;
import com.torritor.qlj.bean.sendCommFindCoterieModel;
import com.torritor.qlj.bean.qiNiuUploadTokenModel;
import com.torritor.qlj.bean.commCoterieMemberModel;
import com.torritor.qlj.bean.commCoterieDetailsModel;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.bean.UploadImgModel;
import com.torritor.qlj.bean.UserCommentInfoModel;
import com.torritor.qlj.bean.UserCommentModel;
import com.torritor.qlj.bean.sendcommCoterieClassModel;
import com.torritor.qlj.bean.sendreportTypeModel;
import com.torritor.qlj.bean.sendCommHomeCoterieModel;
import com.torritor.qlj.bean.sendcommSearchAllModel;
import com.torritor.qlj.bean.sendcommSearchOneModel;
import com.torritor.qlj.bean.sendcommSearchTwoModel;
import com.torritor.qlj.bean.sendcommSearchUserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The space and circle endpoints behind CircleApi.
 */
public interface CircleService {

    /**
     * 获取验证码
     */
    @GET("v1.1.6/sendsms.php")
    Call<GetSMSModel> getSmsCode(@Query("mobile") String mobile);

    /**
     * 修改昵称(key 1)、签名(key 2)
     */
    @GET("v1.1.6/updateinfo.php")
    Call<Msg> updateUserInfo(@Query("token") String token,
                             @Query("key") String key,
                             @Query("content") String content);

    /**
     * 修改绑定手机号
     */
    @FormUrlEncoded
    @POST("v1.1.6/changemobile.php")
    Call<Msg> bindPhone(@Field("token") String token,
                        @Field("mobile") String mobile,
                        @Field("code") String code);

    /**
     * 入住故事
     */
    @GET("v1.1.6/spacestory.php")
    Call<HomeDetailsStoryModel> getSpaceStory(@Query("spaceId") String spaceId);

    /**
     * 场地搜索（时间、位置、排序）
     */
    @GET("v1.1.6/searchspace.php")
    Call<SearchSpacelistModel> searchSpaceList(@Query("token") String token,
                                               @Query("keyword") String keyword,
                                               @Query("startDate") String startDate,
                                               @Query("endDate") String endDate,
                                               @Query("cityId") String cityId,
                                               @Query("location") String location,
                                               @Query("filter") String filter,
                                               @Query("sortType") String sortType,
                                               @Query("userId") String userId,
                                               @Query("categoryId") String categoryId);

    /**
     * 城市的区域与商圈
     */
    @GET("v1.1.6/citydistrict.php")
    Call<sendLocationModel> sendLocation(@Query("cityId") String cityId);

    /**
     * 城市列表
     */
    @GET("v1.1.6/homecity.php")
    Call<HomeCity> getHomeCity();

    /**
     * 联想词（城市 id）
     */
    @GET("v1.1.6/searchsuggest.php")
    Call<SuggestionModel> getSuggestions(@Query("keyword") String keyword,
                                         @Query("cityId") String cityId);

    /**
     * 订单填写(每日价格、房票)
     */
    @GET("v1.1.6/orderfill.php")
    Call<OrderFillModel> getOrderFillInfo(@Query("token") String token,
                                          @Query("spaceId") String spaceId,
                                          @Query("checkin") String checkin,
                                          @Query("checkout") String checkout,
                                          @Query("roomNumber") String roomNumber,
                                          @Query("tod") String tod);

    /**
     * 常用入住人
     */
    @GET("v1.1.6/guestlist.php")
    Call<GuestListModel> getGuestList(@Query("token") String token);

    /**
     * 新增入住人
     */
    @FormUrlEncoded
    @POST("v1.1.6/addguest.php")
    Call<Msg> addGuest(@Field("token") String token,
                       @Field("fullname") String fullname,
                       @Field("phone") String phone,
                       @Field("cardno") String cardno);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("v1.1.6/ordersubmit.php")
    Call<orderSubmitModel> submitOrder(@Field("token") String token,
                                       @Field("spaceId") String spaceId,
                                       @Field("checkin") String checkin,
                                       @Field("checkout") String checkout,
                                       @Field("roomNumber") String roomNumber,
                                       @Field("renterNumber") String renterNumber,
                                       @Field("guestIds") String guestIds,
                                       @Field("telephone") String telephone,
                                       @Field("accountAmount") String accountAmount,
                                       @Field("tod") String tod);

    /**
     * 支付宝订单串
     */
    @GET("v1.1.6/alipayorder.php")
    Call<AlipayPayModel> alipayOrder(@Query("token") String token, @Query("requestNo") String requestNo);

    /**
     * 微信支付参数
     */
    @GET("v1.1.6/wxpayorder.php")
    Call<WxpayPayModel> wxpayOrder(@Query("token") String token, @Query("requestNo") String requestNo);

    /**
     * 房客订单列表
     */
    @GET("v1.1.6/lodgerorderlist.php")
    Call<LodgerOrderModel> getLodgerOrderList(@Query("token") String token);

    /**
     * 房客订单详情
     */
    @GET("v1.1.6/lodgerorderdetails.php")
    Call<lodgerOrderDetailsModel> getLodgerOrderDetails(@Query("token") String token, @Query("requestNo") String requestNo);

    /**
     * 取消订单费用及原因
     */
    @GET("v1.1.6/ordercancelfee.php")
    Call<orderCancelFeeModel> getOrderCancelFee(@Query("token") String token, @Query("requestNo") String requestNo);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("v1.1.6/ordercancel.php")
    Call<Msg> cancelOrder(@Field("token") String token,
                          @Field("requestNo") String requestNo,
                          @Field("reasonId") String reasonId);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("v1.1.6/orderdelete.php")
    Call<Msg> deleteOrder(@Field("token") String token,
                          @Field("requestNo") String requestNo,
                          @Field("status") String status);

    /**
     * 隐私号绑定
     */
    @FormUrlEncoded
    @POST("v1.1.6/axbbind.php")
    Call<HuaweiAXBBindModel> bindHuaweiAxb(@Field("token") String token,
                                           @Field("phone") String phone,
                                           @Field("mobile") String mobile);

    /**
     * 稿件详情
     */
    @GET("v1.1.6/articledetail.php")
    Call<CommHomeModel> getArticleDetail(@Query("token") String token,
                                         @Query("articleId") String articleId,
                                         @Query("type") String type);

    /**
     * 稿件的精彩评论和普通评论
     */
    @GET("v1.1.6/commentlist.php")
    Call<UserCommentModel> getComments(@Query("token") String token,
                                       @Query("articleId") String articleId,
                                       @Query("commentId") String commentId);

    /**
     * 发表评论或回复
     */
    @FormUrlEncoded
    @POST("v1.1.6/addcomment.php")
    Call<Msg> addComment(@Field("token") String token,
                         @Field("articleId") String articleId,
                         @Field("content") String content,
                         @Field("replyId") String replyId);

    /**
     * 评论详情及其回复
     */
    @GET("v1.1.6/commentdetail.php")
    Call<UserCommentInfoModel> getCommentDetails(@Query("token") String token,
                                                 @Query("articleId") String articleId,
                                                 @Query("commentId") String commentId);

    /**
     * 点赞 type 1：稿件 2：评论
     */
    @GET("v1.1.6/like.php")
    Call<Msg> like(@Query("token") String token,
                   @Query("id") String id,
                   @Query("status") String status,
                   @Query("type") String type);

    /**
     * 关注用户
     */
    @GET("v1.1.6/userfollow.php")
    Call<Msg> follow(@Query("token") String token,
                     @Query("status") String status,
                     @Query("toId") String toId);

    /**
     * 收藏稿件
     */
    @GET("v1.1.6/favorite.php")
    Call<Msg> favorite(@Query("token") String token,
                       @Query("articleId") String articleId,
                       @Query("status") String status);

    /**
     * 举报类型
     */
    @GET("v1.1.6/reporttype.php")
    Call<sendreportTypeModel> getReportTypes(@Query("token") String token);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("v1.1.6/report.php")
    Call<Msg> sendReport(@Field("token") String token,
                         @Field("types") String types,
                         @Field("articleId") String articleId);

    /**
     * 圈子分类
     */
    @GET("v1.1.6/coterieclass.php")
    Call<sendcommCoterieClassModel> getCoterieClassList(@Query("token") String token);

    /**
     * 建议新的圈子分类
     */
    @FormUrlEncoded
    @POST("v1.1.6/coterieclassfeedback.php")
    Call<Msg> suggestCoterieClass(@Field("token") String token,
                                  @Field("content") String content);

    /**
     * 圈子图片上传
     */
    @FormUrlEncoded
    @POST("v1.1.6/coterieuploadimg.php")
    Call<UploadImgModel> uploadImg(@Field("token") String token,
                                   @Field("img") String img);

    /**
     * 创建圈子
     */
    @FormUrlEncoded
    @POST("v1.1.6/createcoterie.php")
    Call<Msg> createCircle(@Field("token") String token,
                           @Field("name") String name,
                           @Field("introduce") String introduce,
                           @Field("cover") String cover,
                           @Field("coterieClassId") String coterieClassId);

    /**
     * 圈子详情
     */
    @GET("v1.1.6/coteriedetail.php")
    Call<commCoterieDetailsModel> getCoterieDetails(@Query("token") String token,
                                                    @Query("coterieId") String coterieId);

    /**
     * 加入(1)／退出(0)圈子
     */
    @GET("v1.1.6/joincoterie.php")
    Call<Msg> joinCoterie(@Query("token") String token,
                          @Query("coterieId") String coterieId,
                          @Query("isJoin") String isJoin);

    /**
     * 圈子动态列表
     */
    @GET("v1.1.6/coteriedynamic.php")
    Call<sendcoterieDetailsDynamicModel> getCoterieDynamics(@Query("token") String token,
                                                            @Query("coterieId") String coterieId,
                                                            @Query("page") String page);

    /**
     * 屏蔽(1)／取消屏蔽(0)动态
     */
    @GET("v1.1.6/hidearticle.php")
    Call<Msg> hideArticle(@Query("token") String token,
                          @Query("articleId") String articleId,
                          @Query("isHide") String isHide);

    /**
     * 不看该用户的动态
     */
    @GET("v1.1.6/hideuserarticle.php")
    Call<Msg> hideUserArticles(@Query("token") String token,
                               @Query("toId") String toId);

    /**
     * 期待人数 typeId 1：问答 2：组队
     */
    @GET("v1.1.6/expect.php")
    Call<sendcommExpectModel> getExpect(@Query("token") String token,
                                        @Query("typeId") String typeId);

    /**
     * 我好期待
     */
    @GET("v1.1.6/addexpect.php")
    Call<Msg> addExpect(@Query("token") String token,
                        @Query("typeId") String typeId);

    /**
     * 圈子成员
     */
    @GET("v1.1.6/coteriemember.php")
    Call<commCoterieMemberModel> getCoterieMembers(@Query("token") String token,
                                                   @Query("coterieId") String coterieId,
                                                   @Query("page") String page);

    /**
     * 发现圈子
     */
    @GET("v1.1.6/findcoterie.php")
    Call<sendCommFindCoterieModel> findCoterie(@Query("token") String token,
                                               @Query("keyword") String keyword,
                                               @Query("page") String page);

    /**
     * 我的圈子 sortType 0：默认 1：时间
     */
    @GET("v1.1.6/mycoterie.php")
    Call<sendCommFindCoterieModel> getMyCircleList(@Query("token") String token,
                                                   @Query("sortType") String sortType,
                                                   @Query("page") String page);

    /**
     * 置顶圈子
     */
    @GET("v1.1.6/coterietop.php")
    Call<Msg> setTop(@Query("token") String token,
                     @Query("coterieId") String coterieId,
                     @Query("isTop") String isTop);

    /**
     * 圈子状态 0：退出
     */
    @GET("v1.1.6/coteriestate.php")
    Call<Msg> setCircleState(@Query("token") String token,
                             @Query("coterieId") String coterieId,
                             @Query("state") String state);

    /**
     * 七牛上传凭证
     */
    @GET("v1.1.6/uploadtoken.php")
    Call<qiNiuUploadTokenModel> getUploadToken(@Query("token") String token);

    /**
     * 发布／编辑动态
     */
    @FormUrlEncoded
    @POST("v1.1.6/releasedynamic.php")
    Call<Msg> releaseDynamic(@Field("token") String token,
                             @Field("content") String content,
                             @Field("coterieId") String coterieId,
                             @Field("location") String location,
                             @Field("latitude") String latitude,
                             @Field("longitude") String longitude,
                             @Field("typeId") String typeId,
                             @Field("videoImg") String videoImg,
                             @Field("imgList") String imgList,
                             @Field("video") String video,
                             @Field("publishType") String publishType,
                             @Field("articleId") String articleId);

    /**
     * 编辑动态时读取动态
     */
    @GET("v1.1.6/dynamicshow.php")
    Call<sendcommReleaseDynamicShowModel> releaseDynamicShow(@Query("token") String token,
                                                             @Query("articleId") String articleId);

    /**
     * 个人主页信息
     */
    @GET("v1.1.6/personal.php")
    Call<sendcommPersonalModel> getPersonalInfo(@Query("token") String token,
                                                @Query("userId") String userId);

    /**
     * 可能感兴趣的人
     */
    @GET("v1.1.6/interested.php")
    Call<sendcommPersonalInterestedModel> getInterestedUsers(@Query("token") String token);

    /**
     * 不再显示可能感兴趣的人
     */
    @GET("v1.1.6/interestedclose.php")
    Call<Msg> closeInterested(@Query("token") String token);

    /**
     * 用户的动态
     */
    @GET("v1.1.6/userdynamic.php")
    Call<CommHomeModel> getUserDynamics(@Query("token") String token,
                                        @Query("userId") String userId,
                                        @Query("page") String page);

    /**
     * 用户的圈子
     */
    @GET("v1.1.6/usercoterie.php")
    Call<sendcommPersonalCoterieModel> getUserCircles(@Query("token") String token,
                                                      @Query("userId") String userId,
                                                      @Query("page") String page);

    /**
     * 用户的空间
     */
    @GET("v1.1.6/usershop.php")
    Call<sendcommPersonalShopModel> getShopList(@Query("token") String token,
                                                @Query("type") String type,
                                                @Query("userId") String userId,
                                                @Query("page") String page);

    /**
     * 推荐圈子
     */
    @GET("v1.1.6/homecoterie.php")
    Call<sendCommHomeCoterieModel> getHomeCoterieList(@Query("token") String token);

    /**
     * 圈子首页动态列表
     */
    @GET("v1.1.6/articlelist.php")
    Call<CommHomeModel> getCircleArticleList(@Query("token") String token,
                                             @Query("keyword") String keyword,
                                             @Query("page") String page);

    /**
     * 搜索首页：热词和历史记录
     */
    @GET("v1.1.6/searchhome.php")
    Call<sendcommSearchOneModel> getCircleSearchHome(@Query("token") String token);

    /**
     * 清空搜索历史
     */
    @GET("v1.1.6/searchclear.php")
    Call<Msg> clearCircleSearchHistory(@Query("token") String token);

    /**
     * 搜索提示
     */
    @GET("v1.1.6/searchhint.php")
    Call<sendcommSearchTwoModel> getCircleSearchHint(@Query("token") String token,
                                                     @Query("keyword") String keyword);

    /**
     * 综合搜索：圈子和用户
     */
    @GET("v1.1.6/searchall.php")
    Call<sendcommSearchAllModel> searchAll(@Query("token") String token,
                                           @Query("keyword") String keyword);

    /**
     * 搜索圈子
     */
    @GET("v1.1.6/searchcoterie.php")
    Call<sendCommFindCoterieModel> searchCircle(@Query("token") String token,
                                                @Query("keyword") String keyword,
                                                @Query("page") String page);

    /**
     * 搜索动态
     */
    @GET("v1.1.6/searchdynamic.php")
    Call<CommHomeModel> searchDynamic(@Query("token") String token,
                                      @Query("keyword") String keyword,
                                      @Query("page") String page);

    /**
     * 搜索用户
     */
    @GET("v1.1.6/searchuser.php")
    Call<sendcommSearchUserModel> searchUser(@Query("token") String token,
                                             @Query("keyword") String keyword,
                                             @Query("page") String page);

    /**
     * 我喜欢的动态
     */
    @GET("v1.1.6/mylikedynamic.php")
    Call<CommHomeModel> getMyLikedDynamics(@Query("token") String token,
                                           @Query("page") String page);

    /**
     * 房态日历
     */
    @GET("v1.1.6/spacecalendar.php")
    Call<CalendarModel> getSpaceCalendar(@Query("token") String token,
                                         @Query("spaceId") String spaceId);

    /**
     * 设置房价(type price)、数量(amount)、房态(status)
     */
    @FormUrlEncoded
    @POST("v1.1.6/spacestatus.php")
    Call<Msg> setSpaceStatus(@Field("token") String token,
                             @Field("spaceId") String spaceId,
                             @Field("type") String type,
                             @Field("date") String date,
                             @Field("value") String value);

    /**
     * 房东订单列表
     */
    @GET("v1.1.6/landlordorderlist.php")
    Call<LandlordOrderModel> getLandlordOrderList(@Query("token") String token,
                                                  @Query("status") String status,
                                                  @Query("page") String page);

    /**
     * 房东确认订单
     */
    @FormUrlEncoded
    @POST("v1.1.6/orderconfirm.php")
    Call<Msg> confirmOrder(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 房东确认入住
     */
    @FormUrlEncoded
    @POST("v1.1.6/ordercheckin.php")
    Call<Msg> checkInOrder(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 房东确认离店
     */
    @FormUrlEncoded
    @POST("v1.1.6/ordercheckout.php")
    Call<Msg> checkOutOrder(@Field("token") String token, @Field("requestNo") String requestNo);

    /**
     * 房东订单详情
     */
    @GET("v1.1.6/landlordorderdetails.php")
    Call<landlordOrderDetailsModel> getLandlordOrderDetails(@Query("token") String token,
                                                            @Query("requestNo") String requestNo);

    /**
     * 房东收入
     */
    @GET("v1.1.6/landlordincome.php")
    Call<LandlordBillModel> getLandlordIncome(@Query("token") String token);

    /**
     * 有账单的月份
     */
    @GET("v1.1.6/landlordbillmonth.php")
    Call<landlordBillMonthModel> getMonthBills(@Query("token") String token);

    /**
     * 月账单
     */
    @GET("v1.1.6/landlordbilllist.php")
    Call<landlordBillListModel> getBillList(@Query("token") String token, @Query("month") String month);
}
