package com.model.network.http;

import com.model.network.call.NetCall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The server's address is the setting app.server, by default the stand-in on this machine. */
public class RetrofitHelper {
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(System.getProperty("app.server", "http://127.0.0.1:8089/"))
            .addCallAdapterFactory(NetCall.FACTORY)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static <T> T create(Class<T> service) {
        return RETROFIT.create(service);
    }
}
