/*
 * Retrofit endpoints for the user area: coin records by user id as a GET query, and feedback and
 * account deletion as form POSTs, all returned as NetCall.
 */
package com.model.user.network;

import com.model.network.call.NetCall;
import com.model.user.network.entity.CoinsRecordBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {
    @GET("user/coins")
    NetCall<CoinsRecordBean> coinsRecord(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("user/feedback")
    NetCall<Object> feedback(@Field("userId") String userId, @Field("content") String content);

    @FormUrlEncoded
    @POST("user/delete")
    NetCall<Object> deleteAccount(@Field("id") String id);
}
