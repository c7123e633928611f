/*
 * Retrofit endpoints for login, as a form POST of phone and password, and for fetching a user by
 * id; both return NetCall, built by NetCall's adapter factory.
 */
package com.model.login.network;

import com.model.network.call.NetCall;
import com.model.network.model.UserModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApiService {
    @FormUrlEncoded
    @POST("user/login")
    NetCall<UserModel> login(@Field("phone") String phone, @Field("password") String password);

    @GET("user/info")
    NetCall<UserModel> user(@Query("id") String id);
}
