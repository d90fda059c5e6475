package com.renvozo.account.activity;

import android.os.Bundle;
import android.view.View;

import com.renvozo.zhi.beauty.R;

import java.util.Timer;

import unnamed.AccountApi;
import unnamed.ButtonStateUpdater;
import unnamed.ForgetPasswordClickListener;
import unnamed.ForgetPasswordCountdownTask;
import unnamed.ForgetPasswordNextStepCallback;
import unnamed.ForgetPasswordSendCodeCallback;
import unnamed.SlideTextHelper;

/**
 * Forgotten password: an SMS code to the account's phone, checked here; the new password is set
 * next.
 */
public class ForgetPasswordActivity extends BaseAccountActivity {

    public int countdownSeconds = 60;
    public ButtonStateUpdater countdownHandler = new ButtonStateUpdater(this);
    private final Timer timer = new Timer();
    private ForgetPasswordCountdownTask timerTask;
    private final View.OnClickListener clickListener = new ForgetPasswordClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.account_forget_password);
        passwordLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    void submit() {
        new AccountApi().checkPhoneVerifyCode(phoneEdit.getText().toString(), countryCode, captchaEdit.getText().toString(),
                getBindType(), new ForgetPasswordNextStepCallback(this, getSupportFragmentManager()));
    }

    @Override
    String getBindType() {
        return "reset_password";
    }

    /** Only a phone that has an account gets a code. */
    @Override
    public void setCaptchaEnabled(boolean enabled) {
        if (enabled) {
            showConfirmPhoneDialog();
        } else {
            SlideTextHelper.showText(alertView, getString(R.string.account_phone_not_registered));
        }
    }

    /** The code was sent: the button counts down before it can send again. */
    @Override
    public void onRetry() {
        timerTask = new ForgetPasswordCountdownTask(this);
        timer.schedule(timerTask, 0, 1000);
        captchaButton.setOnClickListener(null);
    }

    public static View.OnClickListener getClickListener(ForgetPasswordActivity activity) {
        return activity.clickListener;
    }

    public static Timer getTimer(ForgetPasswordActivity activity) {
        return activity.timer;
    }

    public static ForgetPasswordCountdownTask getTimerTask(ForgetPasswordActivity activity) {
        return activity.timerTask;
    }

    public static void setTimerTask(ForgetPasswordActivity activity, ForgetPasswordCountdownTask task) {
        activity.timerTask = task;
    }

    public static void requestVerifyCode(ForgetPasswordActivity activity) {
        new AccountApi().sendPhoneVerifyCodeSimple(activity, activity.getBindType(), activity.phoneEdit.getText().toString(),
                activity.countryCode, 1, new ForgetPasswordSendCodeCallback(activity, activity.getSupportFragmentManager()));
    }
}
