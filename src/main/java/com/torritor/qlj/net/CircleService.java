package com.torritor.qlj.net;

import com.torritor.qlj.bean.GetSMSModel;
import com.torritor.qlj.bean.HomeCity;
import com.torritor.qlj.bean.HomeDetailsStoryModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.SearchSpacelistModel;
import com.torritor.qlj.bean.SuggestionModel;
import com.torritor.qlj.bean.sendLocationModel;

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
}
