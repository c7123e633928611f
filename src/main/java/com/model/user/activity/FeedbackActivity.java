/*
 * Feedback screen: on submit it trims the text and rejects empty input. Otherwise it posts the
 * text with the user's id and, on success, shows a thanks toast and closes.
 */
package com.model.user.activity;

import android.view.View;

import com.model.common.base.activity.BaseAppCompatActivity;
import com.model.login.LoginApplication;
import com.model.network.call.NetWorkCallback;
import com.model.network.http.RetrofitHelper;
import com.model.user.databinding.ActivityFeedbackBinding;
import com.model.user.network.UserApiService;

import retrofit2.Call;

public class FeedbackActivity extends BaseAppCompatActivity<ActivityFeedbackBinding> {

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("意见反馈");
    }

    @Override
    protected void addListener() {
        // The activity is the listener, so clicks go through onClick to onWidgetClick.
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void onWidgetClick(View v) {
        // Trimming makes a text of only spaces count as empty.
        String content = binding.etFeedback.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        // Logged-out users send an empty id rather than skipping the field.
        String userId = LoginApplication.isLogin() ? LoginApplication.getUserModel().user.id : "";
        RetrofitHelper.create(UserApiService.class).feedback(userId, content)
                .enqueue(this, new NetWorkCallback<Object>(mContext) {
                    @Override
                    protected void onSuccess(Call<Object> call, Object o) {
                        showToast("感谢您的反馈");
                        finish();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // On error the screen stays open so the text can be sent again.
                        showToast(msg);
                    }
                });
    }
}
