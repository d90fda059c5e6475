package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.zhi.beauty.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.AlertDialogBuilder;
import unnamed.DebugConfig;
import unnamed.LoginDialogClickListener;
import unnamed.LoginOauthCallback;
import unnamed.LoginTextWatcher;
import unnamed.NetworkUtil;
import unnamed.PhoneCheckCallback;
import unnamed.StringIds2;
import unnamed.UserHolder2;

/**
 * Phone and password sign-in. An account that still has to confirm its phone gets an SMS code
 * first (CheckPhoneActivity); a new one completes its profile.
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {

    public OauthBean oauthBean;
    private EditText phoneNumberEt;
    private EditText passwordEt;
    private TextView phoneLoginTv;
    private TextView countryCodeTv;
    private View captchaLayout;
    private ImageView captchaImage;
    private EditText captchaEt;
    private int countryCode = 86;
    private boolean needShowCaptcha = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneNumberEt = (EditText) findViewById(R.id.login_phone);
        passwordEt = (EditText) findViewById(R.id.login_password);
        phoneLoginTv = (TextView) findViewById(R.id.login_submit);
        countryCodeTv = (TextView) findViewById(R.id.login_country_code);
        captchaLayout = findViewById(R.id.login_captcha_layout);
        captchaImage = (ImageView) findViewById(R.id.login_captcha_image);
        captchaEt = (EditText) findViewById(R.id.login_captcha);
        LoginTextWatcher watcher = new LoginTextWatcher(this);
        phoneNumberEt.addTextChangedListener(watcher);
        passwordEt.addTextChangedListener(watcher);
        phoneLoginTv.setEnabled(false);
        phoneLoginTv.setOnClickListener(this);
        countryCodeTv.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        findViewById(R.id.login_forget_password).setOnClickListener(this);
        fillPhone(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** CheckPhoneActivity comes back here (single top) with the number to sign in with. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fillPhone(intent);
    }

    private void fillPhone(Intent intent) {
        if (intent.hasExtra("PHONE_NUMBER")) {
            countryCode = intent.getIntExtra("COUNTRY_CODE", countryCode);
            countryCodeTv.setText("+" + countryCode);
            phoneNumberEt.setText(intent.getStringExtra("PHONE_NUMBER"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserHolder2 holder) {
        if (holder != null && holder.getUser() != null) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_submit) {
            login();
        } else if (id == R.id.login_country_code) {
            startActivityForResult(new Intent(this, MobilePhoneInternationalCodeActivity.class), 4105);
        } else if (id == R.id.login_captcha_image) {
            showCaptcha(this, true);
        } else if (id == R.id.login_forget_password) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        }
    }

    private void login() {
        if (TextUtils.isEmpty(phoneNumberEt.getText().toString().trim())) {
            Toast.makeText(this, StringIds2.mta_hint_input_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetworkError();
            return;
        }
        new AccountApi().loginByPhoneWithCaptcha(this, phoneNumberEt.getText().toString().trim(),
                passwordEt.getText().toString(), countryCode, needShowCaptcha ? captchaEt.getText().toString() : "",
                new LoginOauthCallback(this, getSupportFragmentManager()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4105 && resultCode == RESULT_OK) {
            countryCode = data.getIntExtra("EXTRA_COUNTRY_CODE", countryCode);
            countryCodeTv.setText("+" + countryCode);
        }
    }

    public static EditText getPhoneNumberEt(LoginActivity activity) {
        return activity.phoneNumberEt;
    }

    public static EditText getPasswordEt(LoginActivity activity) {
        return activity.passwordEt;
    }

    public static TextView getPhoneLoginTv(LoginActivity activity) {
        return activity.phoneLoginTv;
    }

    public static boolean isDebug() {
        return DebugConfig.debug;
    }

    public static void setNeedShowCaptcha(LoginActivity activity, boolean need) {
        activity.needShowCaptcha = need;
    }

    /** Shows the picture captcha and loads a new one. */
    public static void showCaptcha(LoginActivity activity, boolean retry) {
        activity.captchaLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(AccountApi.getCaptchaUrl(activity), activity.captchaImage);
    }

    /** The account must confirm its phone: the code goes to the number once the user agrees. */
    public static void showConfirmPhoneDialog(LoginActivity activity) {
        new AlertDialogBuilder(activity).setTitle(StringIds2.mta_confirm_phone_number)
                .setMessage(activity.getString(StringIds2.mta_alert_will_send_verify_code) + "<br>+"
                        + activity.countryCode + " " + activity.phoneNumberEt.getText())
                .setPositiveButton(StringIds2.mta_sure, new LoginDialogClickListener(activity))
                .setNegativeButton(StringIds2.mta_cancel, null).setCancelable(false).create().show();
    }

    public static void loginByVerifyCode(LoginActivity activity) {
        new AccountApi().sendPhoneVerifyCode(activity, "initial_login", "", activity.phoneNumberEt.getText().toString().trim(),
                activity.countryCode, activity.captchaEt.getText().toString(), 0,
                new PhoneCheckCallback(activity, activity.getSupportFragmentManager()));
    }

    public static void goToCheckPhone(LoginActivity activity) {
        Intent intent = new Intent(activity, CheckPhoneActivity.class);
        intent.putExtra("EXTRA_FROM_CHECK", "from_phone_login");
        intent.putExtra("COUNTRY_CODE", activity.countryCode);
        intent.putExtra("PHONE_NUMBER", activity.phoneNumberEt.getText().toString().trim());
        intent.putExtra("PASSWORD", activity.passwordEt.getText().toString());
        activity.startActivity(intent);
    }
}
