/*
 * Refreshes the stored user by fetching it with the current id and saving the answer, which also
 * posts the login event.
 */
package com.model.login.network;

import com.model.login.LoginApplication;
import com.model.network.call.NetWorkCallback;
import com.model.network.http.RetrofitHelper;
import com.model.network.model.UserModel;

import retrofit2.Call;

public class LoginUserRequestNet {
    /** Fetches the logged-in user again and stores it. */
    public static void requestUser() {
        // Reads the stored user's id, so this must only be called while logged in.
        RetrofitHelper.create(LoginApiService.class).user(LoginApplication.getUserModel().user.id)
                .enqueue(null, new NetWorkCallback<UserModel>(null) {
                    @Override
                    protected void onSuccess(Call<UserModel> call, UserModel user) {
                        LoginApplication.setUser(user);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }
}
