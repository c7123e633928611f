package com.model.login;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.model.common.ui.RouteHelper;
import com.model.login.network.entity.LoginEvent;
import com.model.network.model.UserModel;

import org.greenrobot.eventbus.EventBus;

/** The application: keeps the logged-in user in preferences, so it survives a restart. */
public class LoginApplication extends Application {
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("login", MODE_PRIVATE);
        RouteHelper.init(this);
    }

    public static boolean isLogin() {
        return getUserModel() != null;
    }

    /** The logged-in user, or null when logged out. */
    public static UserModel getUserModel() {
        return new Gson().fromJson(preferences.getString("user", null), UserModel.class);
    }

    /** Stores the logged-in user, null when logging out, and tells the screens. */
    public static void setUser(UserModel user) {
        preferences.edit().putString("user", new Gson().toJson(user)).apply();
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LoginRefresh));
    }
}
