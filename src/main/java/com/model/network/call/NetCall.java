/*
 * Wraps Retrofit's Call so that service methods declared to return NetCall get one from a call
 * adapter factory registered with Retrofit. enqueue ties the callback to an optional activity
 * before starting the request.
 */
package com.model.network.call;

import android.app.Activity;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** The call that the api services return. */
public class NetCall<T> {
    public static final CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try other factories for any other return type.
            if (getRawType(returnType) != NetCall.class) {
                return null;
            }
            // For NetCall<UserModel> the body type is UserModel, which the converter then decodes.
            Type type = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, NetCall<Object>>() {
                @Override
                public Type responseType() {
                    return type;
                }

                @Override
                public NetCall<Object> adapt(Call<Object> call) {
                    return new NetCall<>(call);
                }
            };
        }
    };

    private final Call<T> call;

    /**
     * Private, so the adapter factory is the only way to make one.
     */
    private NetCall(Call<T> call) {
        this.call = call;
    }

    /** The answer is dropped if activity, when given, is destroyed by then. */
    public void enqueue(Activity activity, NetWorkCallback<T> callback) {
        // Set before the request starts, so the callback sees it when the answer comes.
        callback.activity = activity;
        call.enqueue(callback);
    }
}
