package com.torritor.qlj.net;

import com.torritor.qlj.bean.CalendarModel;
import com.torritor.qlj.bean.GetSMSModel;
import com.torritor.qlj.bean.HomeDetailsStoryModel;
import com.torritor.qlj.bean.Msg;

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
}
