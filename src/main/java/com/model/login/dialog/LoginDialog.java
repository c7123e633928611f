/*
 * Login dialog that requires both phone and password fields to be filled before posting them to
 * the login endpoint. On success it stores the returned user, closes, and informs the listener.
 * Pressing cancel and server errors both go to the listener's cancel method with a message.
 */
package com.model.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.model.login.LoginApplication;
import com.model.login.R;
import com.model.login.network.LoginApiService;
import com.model.network.call.NetWorkCallback;
import com.model.network.http.RetrofitHelper;
import com.model.network.model.UserModel;
import com.model.network.utils.ToastUtils;

import retrofit2.Call;

public class LoginDialog extends Dialog {

    /**
     * Outcome callbacks; cancel carries a text to show the user.
     */
    public interface LoginListener {
        void onSuccess(UserModel userModel);

        void cancel(String msg);
    }

    public LoginDialog(Context context, LoginListener listener) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_login);
        EditText phone = findViewById(R.id.etPhone);
        EditText password = findViewById(R.id.etPassword);
        findViewById(R.id.tvLoginCancel).setOnClickListener(v -> {
            dismiss();
            listener.cancel("已取消登录");
        });
        findViewById(R.id.tvLogin).setOnClickListener(v -> {
            // Only emptiness is checked; an empty field shows a toast and nothing is sent.
            if (phone.length() == 0 || password.length() == 0) {
                ToastUtils.showMessage(context, "请输入手机号和密码");
                return;
            }
            RetrofitHelper.create(LoginApiService.class)
                    .login(phone.getText().toString(), password.getText().toString())
                    .enqueue((Activity) context, new NetWorkCallback<UserModel>(context) {
                        @Override
                        protected void onSuccess(Call<UserModel> call, UserModel user) {
                            // The user is stored before the listener runs, so the listener can
                            // read it back from LoginApplication; setUser also posts the login
                            // event.
                            LoginApplication.setUser(user);
                            dismiss();
                            listener.onSuccess(user);
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            // On an error the dialog stays open so the user can try again.
                            listener.cancel(msg);
                        }
                    });
        });
    }
}
