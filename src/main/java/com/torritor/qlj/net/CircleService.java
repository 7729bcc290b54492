package com.torritor.qlj.net;

import com.torritor.qlj.bean.AlipayPayModel;
import com.torritor.qlj.bean.GetSMSModel;
import com.torritor.qlj.bean.GuestListModel;
import com.torritor.qlj.bean.HomeDetailsStoryModel;
import com.torritor.qlj.bean.HuaweiAXBBindModel;
import com.torritor.qlj.bean.LodgerOrderModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.OrderFillModel;
import com.torritor.qlj.bean.WxpayPayModel;
import com.torritor.qlj.bean.lodgerOrderDetailsModel;
import com.torritor.qlj.bean.orderCancelFeeModel;
import com.torritor.qlj.bean.orderSubmitModel;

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
}
