package com.torritor.qlj.net;

import com.torritor.qlj.bean.HomeDetailsStoryModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The space and circle endpoints behind CircleApi.
 */
public interface CircleService {

    /**
     * 入住故事
     */
    @GET("v1.1.6/spacestory.php")
    Call<HomeDetailsStoryModel> getSpaceStory(@Query("spaceId") String spaceId);
}
