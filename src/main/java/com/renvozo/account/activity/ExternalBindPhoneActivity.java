package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvozo.account.oauth.OauthBean;
import com.renvozo.zhi.beauty.R;

import java.util.Timer;

import com.renvozo.account.oauth.AccessTokenKeeper;
import unnamed.AccountApi;
import unnamed.ExternalBindClickListener;
import unnamed.ExternalBindOauthCallback;
import unnamed.ExternalBindPhoneCallback;
import unnamed.ResendButtonUpdater;
import unnamed.ResendCountdownTask;
import unnamed.SlideTextHelper;

/**
 * A social platform's new user signs in through an existing phone account: phone, password and
 * the SMS code sent to it.
 */
public class ExternalBindPhoneActivity extends BaseAccountActivity {

    public OauthBean oauthBean;
    public int countdownSeconds = 60;
    public ResendButtonUpdater countdownHandler = new ResendButtonUpdater(this);
    private final Timer timer = new Timer();
    private ResendCountdownTask timerTask;
    private final View.OnClickListener clickListener = new ExternalBindClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.account_bind_phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    void submit() {
        new AccountApi(AccessTokenKeeper.readAccessToken(this)).bindPhone(phoneEdit.getText().toString(),
                passwordEdit.getText().toString(), countryCode, captchaEdit.getText().toString(),
                "verify_phone_platform_login", new ExternalBindOauthCallback(this, getSupportFragmentManager()));
    }

    @Override
    String getBindType() {
        return "initial_login";
    }

    /** Only a phone that has an account can take the platform's sign-in. */
    @Override
    public void setCaptchaEnabled(boolean enabled) {
        if (enabled) {
            showConfirmPhoneDialog();
        } else {
            SlideTextHelper.showText(alertView, getString(R.string.account_phone_not_registered));
        }
    }

    @Override
    public void onRetry() {
        timerTask = new ResendCountdownTask(this);
        timer.schedule(timerTask, 0, 1000);
        captchaButton.setOnClickListener(null);
    }

    public static View.OnClickListener getClickListener(ExternalBindPhoneActivity activity) {
        return activity.clickListener;
    }

    public static Timer getTimer(ExternalBindPhoneActivity activity) {
        return activity.timer;
    }

    public static ResendCountdownTask getTimerTask(ExternalBindPhoneActivity activity) {
        return activity.timerTask;
    }

    public static void setTimerTask(ExternalBindPhoneActivity activity, ResendCountdownTask task) {
        activity.timerTask = task;
    }

    public static void requestVerifyCode(ExternalBindPhoneActivity activity) {
        new AccountApi().sendPhoneVerifyCodeSimple(activity, activity.getBindType(), activity.phoneEdit.getText().toString(),
                activity.countryCode, 1, new ExternalBindPhoneCallback(activity, activity.getSupportFragmentManager()));
    }

    public static void goToLogin(ExternalBindPhoneActivity activity, boolean finish) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("COUNTRY_CODE", activity.countryCode);
        intent.putExtra("PHONE_NUMBER", activity.phoneEdit.getText().toString());
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
