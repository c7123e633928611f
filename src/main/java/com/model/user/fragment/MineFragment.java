/*
 * Shows the current user's profile header and menu entries and routes taps on them. On setup, and
 * whenever a LoginEvent of type LoginRefresh arrives, initUser reads LoginApplication's user model
 * and shows either the guest view or the name, coin balance and avatar. Taps on settings and coin
 * records open their screens only for a logged-in user; otherwise they open the login dialog,
 * whose success callback re-renders the header. Feedback opens without a login check, and the
 * privacy entry opens a web page chosen by the app's package name.
 */
package com.model.user.fragment;

import android.os.Bundle;
import android.view.View;

import com.model.common.base.fragment.BaseFragment;
import com.model.common.ui.RouteHelper;
import com.model.common.utils.image.GlideUtils;
import com.model.login.LoginApplication;
import com.model.login.dialog.LoginDialog;
import com.model.login.network.entity.LoginEvent;
import com.model.network.model.UserModel;
import com.model.network.utils.DevicesUtils;
import com.model.user.R;
import com.model.user.activity.CoinsRecordActivity;
import com.model.user.activity.FeedbackActivity;
import com.model.user.activity.SettingActivity;
import com.model.user.databinding.FragmentMineBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * MAIN mode delivers on the main thread, which the view calls in initUser need; any other
     * event type falls through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(LoginEvent event) {
        switch (event.type) {
            case LoginEvent.LoginRefresh:
                initUser();
                break;
        }
    }

    @Override
    protected void initViewsAndEvents() {
       initUser();
    }

    private void initUser() {
        // A null user model is the logged-out state; the else branch fetches the model again
        // rather than reusing this result.
        if (LoginApplication.getUserModel() == null) {
            binding.userInfo.setVisibility(View.GONE);
            binding.notLogin.setVisibility(View.VISIBLE);
            GlideUtils.circleImg(binding.userHeader, R.drawable.ic_user_normal);
        } else {
            binding.userInfo.setVisibility(View.VISIBLE);
            binding.notLogin.setVisibility(View.GONE);
            UserModel userModel = LoginApplication.getUserModel();
            binding.userName.setText(userModel.user.nickName);
            // The balance follows a fixed label, and the text is rebuilt on every initUser call.
            binding.userCounts.setText("口袋币余额：" + userModel.user.pocketCounts);
            GlideUtils.circleImg(binding.userHeader, R.drawable.ic_user_normal, userModel.user.avatar);
        }
    }

    @Override
    protected void addListener() {
        // The fragment itself is the listener; onWidgetClick dispatches by view identity and id.
        binding.tvSetting.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvCoins.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.layoutUser.setOnClickListener(this);
    }

    @Override
    protected void onWidgetClick(View v) {
        // For the header, a logged-in user gets no action; otherwise login opens, and the id
        // checks below match none of their branches for the header.
        if (v == binding.layoutUser) {
            if (LoginApplication.isLogin()) return;
            login();
        }

        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.tvSetting) {
                if (LoginApplication.isLogin()){
                    go(SettingActivity.class);
                }else {
                   login();
                }
        } else if (id == R.id.tv_feedback) {
                go(FeedbackActivity.class);
        } else if (id == R.id.tvCoins) {
                if (LoginApplication.isLogin()){
                    go(CoinsRecordActivity.class);
                }else {
                    login();
                }
        } else if (id == R.id.tv_privacy) {
                String url = "";
                // Three cases: two specific package names each map to their own policy page, and
                // any other package gets the general page.
                if (DevicesUtils.getPackageName(mContext).equals("com.portable.translation")) {
                    url = "https://docs.example/document/translate-privacy.html";
                } else if (DevicesUtils.getPackageName(mContext).equals("com.watermark.scheduling")) {
                    url = "https://docs.example/document/camera-privacy.html";

                } else {
                    url = "https://docs.example/privacy.html";
                }
                // RouteHelper.goWeb receives the page title and address under the keys "title" and
                // "url".
                bundle.putString("title", "隐私政策");
                bundle.putString("url", url);
                RouteHelper.goWeb(bundle);
        }
    }

    private void login() {
        // The dialog reports back here: success re-runs initUser so the header reflects the new
        // user, and cancel shows the given error code as a toast.
        new LoginDialog(mContext, new LoginDialog.LoginListener() {
            @Override
            public void onSuccess(UserModel userModel) {
                initUser();
            }

            @Override
            public void cancel(String errorCode) {
                showToast(errorCode);
            }
        }).show();
    }

    /**
     * Returns true; refreshUser receives LoginEvent posts only while this fragment is registered
     * with EventBus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
