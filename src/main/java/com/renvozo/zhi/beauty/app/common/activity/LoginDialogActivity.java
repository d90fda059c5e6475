package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.zhi.beauty.app.Beautyme;

import unnamed.AccountApi;
import unnamed.ApiError;
import unnamed.BaseApiCallback;
import unnamed.LoginDialogActionHandler;
import unnamed.LoginDialogActionListener;
import unnamed.RequestManager;
import unnamed.UserCallback;

/**
 * The small sign-in dialog opened where an action needs a signed-in user (like, comment, follow,
 * report): phone number and password against the account API, then the video API's own login.
 * It reports action 1 (signed in), 2 (failed) or 3 (cancelled) to its {@link LoginDialogActionHandler}.
 */
public class LoginDialogActivity extends FragmentActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText passwordEdit;
    private View loginButton;
    private final LoginDialogActionListener actionListener = new LoginDialogActionHandler(this);

    public static void start2(Activity activity) {
        activity.startActivity(new Intent(activity, LoginDialogActivity.class));
    }

    /**
     * Called when the server no longer accepts the signed-in user. Weixin sign-in is not available
     * here, so the user is asked to sign in again with the phone dialog.
     */
    public static void loginWithWeixinAuthCode() {
        Context context = Beautyme.getInstance();
        context.startActivity(new Intent(context, LoginDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void onLoginSucceeded(LoginDialogActivity activity) {
        Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onLoginFailed(LoginDialogActivity activity) {
        activity.loginButton.setEnabled(true);
    }

    public static void onLoginCancelled(LoginDialogActivity activity) {
        Toast.makeText(activity, R.string.login_cancel, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_dialog);
        phoneEdit = (EditText) findViewById(R.id.login_dialog_phone);
        passwordEdit = (EditText) findViewById(R.id.login_dialog_password);
        loginButton = findViewById(R.id.login_dialog_login);
        loginButton.setOnClickListener(this);
        findViewById(R.id.login_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            loginButton.setEnabled(false);
            new AccountApi().loginByPhoneWithCaptcha(this, phoneEdit.getText().toString().trim(),
                    passwordEdit.getText().toString(), AccessTokenKeeper.readCountryCode(this), null,
                    new PhoneLoginCallback(this, getSupportFragmentManager()));
        } else {
            actionListener.onAction(3);
        }
    }

    /**
     * Keeps the account API's token and user, then signs in to the video API with that token.
     */
    static class PhoneLoginCallback extends BaseApiCallback<OauthBean> {
        final LoginDialogActivity activity;

        PhoneLoginCallback(LoginDialogActivity activity, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, OauthBean bean) {
            super.onSuccess(statusCode, bean);
            // A profile-completion or bind token instead of a user needs the full sign-in screens.
            if (bean.getUser() == null || TextUtils.isEmpty(bean.getAccess_token())) {
                Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                activity.actionListener.onAction(2);
                return;
            }
            User user = bean.getUser();
            DBHelper.insertUser(user);
            AccessTokenKeeper.keepAccount(activity, Long.toString(user.getId()));
            AccessTokenKeeper.keepAccessToken(activity, bean);
            RequestManager.getInstance().login(new VideoLoginCallback(activity));
        }

        @Override
        public void onErrorResponse(ErrorBean errorBean) {
            super.onErrorResponse(errorBean);
            Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
            activity.actionListener.onAction(2);
        }

        @Override
        public void onFailure(ApiError apiError) {
            super.onFailure(apiError);
            Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
            activity.actionListener.onAction(2);
        }
    }

    /**
     * Result of the video API login: the user is loaded, or the login failed.
     */
    static class VideoLoginCallback implements UserCallback {
        final LoginDialogActivity activity;

        VideoLoginCallback(LoginDialogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUserLoaded(User user) {
            activity.actionListener.onAction(1);
        }

        @Override
        public void onFinish() {
            activity.actionListener.onAction(2);
        }
    }
}
