/*
 * Base Retrofit callback that routes 2xx answers to onSuccess and everything else to onError. Both
 * run on the main thread through one shared handler, and are skipped when the tied activity is
 * destroyed by then.
 */
package com.model.network.call;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Answers on the main thread: a 2xx body to onSuccess, else the server's message to onError. */
public abstract class NetWorkCallback<T> implements Callback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Set by NetCall.enqueue; null means no screen is tied, and answers always run.
     */
    Activity activity;

    /** context: the screen that asks. */
    public NetWorkCallback(Context context) {
    }

    protected abstract void onSuccess(Call<T> call, T t);

    protected abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            deliver(() -> onSuccess(call, response.body()));
            return;
        }
        String message;
        try {
            // The raw error body text becomes the message; if it cannot be read, the HTTP status
            // message is used instead.
            message = response.errorBody().string();
        } catch (IOException e) {
            message = response.message();
        }
        // Copied into an effectively final local so the lambda may capture it.
        String msg = message;
        deliver(() -> onError(response.code(), msg));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures use code -1, which no HTTP response has.
        deliver(() -> onError(-1, "网络连接失败"));
    }

    private void deliver(Runnable answer) {
        MAIN.post(() -> {
            // The check runs on the main thread at delivery time, not when the answer arrived.
            if (activity == null || !activity.isDestroyed()) {
                answer.run();
            }
        });
    }
}
