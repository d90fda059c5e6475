package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.zhi.beauty.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.DebugConfig;
import unnamed.InitialLoginSuggestionCallback;
import unnamed.NetworkUtil;
import unnamed.OauthLoginCallback;
import unnamed.SetPasswordCallback;
import unnamed.SlideTextHelper;
import unnamed.StringIds2;
import unnamed.StringValidator;
import unnamed.UserHolder2;

/**
 * Sets the password of a phone whose SMS code was checked: a new account is created (and then
 * completes its profile), or a forgotten password is reset and the account signs in with it.
 */
public class SetPasswordActivity extends MTBaseActivity implements View.OnClickListener {

    public static final String EXTRA_CAPTURE = "EXTRA_CAPTURE";
    public static final String EXTRA_FROM = "EXTRA_FROM";

    public OauthBean tempOauthBean;
    private EditText passwordEt;
    private TextView floatAlertTv;
    private String phoneNumber;
    private int countryCode;
    private String capture;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        passwordEt = (EditText) findViewById(R.id.set_password_password);
        floatAlertTv = (TextView) findViewById(R.id.set_password_alert);
        findViewById(R.id.set_password_submit).setOnClickListener(this);
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        countryCode = getIntent().getIntExtra("COUNTRY_CODE", 86);
        capture = getIntent().getStringExtra(EXTRA_CAPTURE);
        from = getIntent().getStringExtra(EXTRA_FROM);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserHolder2 holder) {
        if (holder != null && holder.getUser() != null) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        String password = passwordEt.getText().toString();
        if (StringValidator.isOverMaxLength(password)) {
            Toast.makeText(this, StringIds2.mta_password_too_long, Toast.LENGTH_SHORT).show();
        } else if (!StringValidator.isValidPassword(password)) {
            Toast.makeText(this, StringIds2.mta_password_form_error, Toast.LENGTH_SHORT).show();
        } else if (StringValidator.isSimpleDigitPin(password)) {
            Toast.makeText(this, StringIds2.mta_password_too_simple, Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetworkError();
        } else if ("from_register".equals(from)) {
            new AccountApi().registerByPhone(phoneNumber, password, countryCode, capture,
                    new InitialLoginSuggestionCallback(this, getSupportFragmentManager()));
        } else if ("from_forget_password".equals(from)) {
            new AccountApi().resetPasswordByPhone(phoneNumber, password, countryCode, capture,
                    new SetPasswordCallback(this, getSupportFragmentManager()));
        }
    }

    @Override
    public void showNetworkError() {
        SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_error_network));
    }

    public static TextView getFloatAlertTv(SetPasswordActivity activity) {
        return activity.floatAlertTv;
    }

    public static String getFrom(SetPasswordActivity activity) {
        return activity.from;
    }

    public static String getPhoneNumber(SetPasswordActivity activity) {
        return activity.phoneNumber;
    }

    public static boolean isDebugEnabled() {
        return DebugConfig.debug;
    }

    /** The password is reset: sign in with it. */
    public static void goToLogin(SetPasswordActivity activity) {
        new AccountApi().loginAfterPasswordReset(activity.phoneNumber, activity.passwordEt.getText().toString(),
                activity.countryCode, new OauthLoginCallback(activity, activity.getSupportFragmentManager()));
    }

    public static void goToPerfectInformation(SetPasswordActivity activity, SuggestionBean suggestion) {
        Intent intent = new Intent(activity, PerfectInformationActivity.class);
        intent.putExtra("EXTRA_FROM_PERFECT_INFO", activity.from);
        if (suggestion != null) {
            intent.putExtra("EXTRA_SUGGESTION_BEAN", suggestion);
        }
        activity.startActivity(intent);
    }

    /** A platform's new user who set a password completes the profile next. */
    public static void loginWithExternalUser(SetPasswordActivity activity) {
        goToPerfectInformation(activity, null);
    }
}
