/*
 * Settings screen that shows the app version and handles four rows. Two open web pages through
 * RouteHelper, one logs out, and one asks the server to delete the account, logging out only once
 * the server agrees.
 */
package com.model.user.activity;

import android.os.Bundle;
import android.view.View;

import com.model.common.base.activity.BaseAppCompatActivity;
import com.model.common.ui.RouteHelper;
import com.model.login.LoginApplication;
import com.model.network.call.NetWorkCallback;
import com.model.network.http.RetrofitHelper;
import com.model.network.utils.DevicesUtils;
import com.model.user.databinding.ActivitySettingBinding;
import com.model.user.network.UserApiService;

import retrofit2.Call;

public class SettingActivity extends BaseAppCompatActivity<ActivitySettingBinding> {

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("设置");
        // When package info is missing, the version name is empty and the label shows alone.
        binding.tvVersion.setText("当前版本：" + DevicesUtils.getVersionName(mContext));
    }

    @Override
    protected void addListener() {
        binding.tvAgree.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvLoginOut.setOnClickListener(this);
        binding.tvLogOut.setOnClickListener(this);
    }

    @Override
    protected void onWidgetClick(View v) {
        // Views are matched by identity, since all four rows share this activity as listener.
        if (v == binding.tvAgree) {
            web("用户协议", "https://docs.example/agreement.html");
        } else if (v == binding.tvPrivacy) {
            web("隐私政策", "https://docs.example/privacy.html");
        } else if (v == binding.tvLoginOut) {
            logout();
        } else if (v == binding.tvLogOut) {
            // Reads the stored user's id, so this row expects a logged-in user.
            RetrofitHelper.create(UserApiService.class).deleteAccount(LoginApplication.getUserModel().user.id)
                    .enqueue(this, new NetWorkCallback<Object>(mContext) {
                        @Override
                        protected void onSuccess(Call<Object> call, Object o) {
                            showToast("账号已注销");
                            // Logout runs only after the server confirms the deletion.
                            logout();
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });
        }
    }

    private void web(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // RouteHelper starts the web screen from the application context with a new-task flag.
        RouteHelper.goWeb(bundle);
    }

    private void logout() {
        // Clearing the user posts the login event so other screens refresh, then this screen
        // closes.
        LoginApplication.setUser(null);
        finish();
    }
}
