package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvozo.MTBaseActivity;
import com.renvozo.zhi.beauty.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Timer;

import unnamed.AccountApi;
import unnamed.AlertDialogBuilder;
import unnamed.CountdownTask;
import unnamed.NetworkUtil;
import unnamed.RegisterCodeCallback;
import unnamed.RegisterCountdownTask;
import unnamed.RegisterDialogConfirmListener;
import unnamed.RegisterExistAccountCallback;
import unnamed.RegisterPasswordTextWatcher;
import unnamed.RegisterPhoneTextWatcher;
import unnamed.RegisterSendCodeCallback;
import unnamed.RegisterSubmitClickListener;
import unnamed.RegisterSuccessCallback;
import unnamed.SlideTextHelper;
import unnamed.StringIds2;
import unnamed.UserHolder2;

/**
 * First step of registering: the phone number, an SMS code sent to it, and that code's check.
 * Setting the password comes next.
 */
public class RegisterActivity extends MTBaseActivity implements View.OnClickListener {

    public int countdownSeconds = 60;
    public CountdownTask countdownTask = new CountdownTask(this);
    private RegisterCountdownTask presenter = new RegisterCountdownTask(this);
    private final Timer timer = new Timer();
    private final View.OnClickListener clickListener = new RegisterSubmitClickListener(this);
    private EditText phoneNumEt;
    private EditText captchaEt;
    private Button captchaBtn;
    private TextView nextStepBtn;
    private TextView countryCodeTv;
    private TextView floatAlertTv;
    private TextView userAgreementPreviousTv;
    private TextView userAgreementTv;
    private View pictureCaptchaLayout;
    private ImageView pictureCaptchaIv;
    private EditText pictureCaptchaEt;
    private int countryCode = 86;
    private boolean needShowCaptcha = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        phoneNumEt = (EditText) findViewById(R.id.register_phone);
        captchaEt = (EditText) findViewById(R.id.register_code);
        captchaBtn = (Button) findViewById(R.id.register_send_code);
        nextStepBtn = (TextView) findViewById(R.id.register_next);
        countryCodeTv = (TextView) findViewById(R.id.register_country_code);
        floatAlertTv = (TextView) findViewById(R.id.register_alert);
        userAgreementPreviousTv = (TextView) findViewById(R.id.register_agreement_previous);
        userAgreementTv = (TextView) findViewById(R.id.register_agreement);
        pictureCaptchaLayout = findViewById(R.id.register_captcha_layout);
        pictureCaptchaIv = (ImageView) findViewById(R.id.register_captcha_image);
        pictureCaptchaEt = (EditText) findViewById(R.id.register_captcha);
        phoneNumEt.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        captchaEt.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        captchaBtn.setEnabled(false);
        nextStepBtn.setEnabled(false);
        captchaBtn.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        countryCodeTv.setOnClickListener(this);
        pictureCaptchaIv.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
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
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetworkError();
            return;
        }
        int id = v.getId();
        if (id == R.id.register_send_code) {
            if (TextUtils.isEmpty(phoneNumEt.getText().toString())) {
                Toast.makeText(this, StringIds2.mta_hint_input_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }
            new AccountApi().checkAccount(phoneNumEt.getText().toString(), countryCode,
                    new RegisterExistAccountCallback(this, getSupportFragmentManager()));
        } else if (id == R.id.register_next) {
            new AccountApi().checkPhoneVerifyCode(phoneNumEt.getText().toString(), countryCode,
                    captchaEt.getText().toString(), "register", new RegisterSuccessCallback(this, getSupportFragmentManager()));
        } else if (id == R.id.register_country_code) {
            startActivityForResult(new Intent(this, MobilePhoneInternationalCodeActivity.class), 4105);
        } else if (id == R.id.register_captcha_image) {
            showCaptcha(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4105 && resultCode == RESULT_OK) {
            countryCode = data.getIntExtra("EXTRA_COUNTRY_CODE", countryCode);
            countryCodeTv.setText("+" + countryCode);
        }
    }

    @Override
    public void showNetworkError() {
        SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_error_network));
    }

    public static Button getCaptchaBtn(RegisterActivity activity) {
        return activity.captchaBtn;
    }

    public static EditText getCaptchaEt(RegisterActivity activity) {
        return activity.captchaEt;
    }

    public static View.OnClickListener getClickListener(RegisterActivity activity) {
        return activity.clickListener;
    }

    public static int getCountryCode(RegisterActivity activity) {
        return activity.countryCode;
    }

    public static TextView getCountryCodeTv(RegisterActivity activity) {
        return activity.countryCodeTv;
    }

    public static TextView getFloatAlertTv(RegisterActivity activity) {
        return activity.floatAlertTv;
    }

    public static TextView getNextStepBtn(RegisterActivity activity) {
        return activity.nextStepBtn;
    }

    public static EditText getPhoneNumEt(RegisterActivity activity) {
        return activity.phoneNumEt;
    }

    public static RegisterCountdownTask getPresenter(RegisterActivity activity) {
        return activity.presenter;
    }

    public static void setCountdownTask(RegisterActivity activity, RegisterCountdownTask task) {
        activity.presenter = task;
    }

    public static Timer getTimer(RegisterActivity activity) {
        return activity.timer;
    }

    public static TextView getUserAgreementPreviousTv(RegisterActivity activity) {
        return activity.userAgreementPreviousTv;
    }

    public static TextView getUserAgreementTv(RegisterActivity activity) {
        return activity.userAgreementTv;
    }

    public static void setNeedShowCaptcha(RegisterActivity activity, boolean need) {
        activity.needShowCaptcha = need;
    }

    public static void showCaptcha(RegisterActivity activity, boolean retry) {
        activity.pictureCaptchaLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(AccountApi.getCaptchaUrl(activity), activity.pictureCaptchaIv);
    }

    /** The number has no account yet: the code goes to it once the user confirms it. */
    public static void showConfirmPhoneDialog(RegisterActivity activity) {
        new AlertDialogBuilder(activity).setTitle(StringIds2.mta_confirm_phone_number)
                .setMessage(activity.getString(StringIds2.mta_alert_will_send_verify_code) + "<br>+"
                        + activity.countryCode + " " + activity.phoneNumEt.getText())
                .setPositiveButton(StringIds2.mta_sure, new RegisterDialogConfirmListener(activity))
                .setNegativeButton(StringIds2.mta_cancel, null).setCancelable(false).create().show();
    }

    public static void sendRegisterCodeWithPicture(RegisterActivity activity) {
        new AccountApi().sendPhoneVerifyCode(activity, "register", "", activity.phoneNumEt.getText().toString(),
                activity.countryCode, activity.needShowCaptcha ? activity.pictureCaptchaEt.getText().toString() : "", 0,
                new RegisterCodeCallback(activity, activity.getSupportFragmentManager()));
    }

    /** Sends the code again. */
    public static void sendVoiceCode(RegisterActivity activity) {
        new AccountApi().sendPhoneVerifyCodeSimple(activity, "register", activity.phoneNumEt.getText().toString(),
                activity.countryCode, 1, new RegisterSendCodeCallback(activity, activity.getSupportFragmentManager()));
    }

    /** The number already has an account: sign in with it instead. */
    public static void goToLogin(RegisterActivity activity, boolean finish) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("COUNTRY_CODE", activity.countryCode);
        intent.putExtra("PHONE_NUMBER", activity.phoneNumEt.getText().toString());
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
