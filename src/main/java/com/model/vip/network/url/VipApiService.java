/*
 * Retrofit declarations for the VIP backend, each returning a NetCall typed by its response bean.
 * Plans come one page at a time through the page and size query parameters. The program list takes
 * no arguments. An order is created by posting a PaymentBody as the request body, and its outcome
 * is asked for by order number. The paths are relative, so the base URL comes from whatever builds
 * this service.
 */
package com.model.vip.network.url;

import com.model.network.call.NetCall;
import com.model.vip.network.entity.PayBackBean;
import com.model.vip.network.entity.PaymentBean;
import com.model.vip.network.entity.PaymentBody;
import com.model.vip.network.entity.QueryProgramBean;
import com.model.vip.network.entity.VipItemBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VipApiService {
    @GET("plan/list")
    NetCall<VipItemBean> queryRechargePlan(@Query("page") int page, @Query("size") int size);

    @GET("program/list")
    NetCall<QueryProgramBean> queryProgram();

    @POST("pay/order")
    NetCall<PaymentBean> payment(@Body PaymentBody body);

    @GET("pay/back")
    NetCall<PayBackBean> queryPayBack(@Query("orderNo") String orderNo);
}
