/*
 * Lets a signed-in user replace the bound phone number. The captcha button checks the number
 * format and the network, then verifies the password through AccountApi while a loading dialog is
 * shown. The next button sends the typed code through changeUserPhone. A separate image captcha is
 * loaded into captchaImageView by ImageLoader with this activity as listener, and every load
 * outcome closes the dialog. Static methods that take the activity as an argument give other
 * classes access to its private views and steps. A UserHolder2 event that carries a user finishes
 * the screen.
 */
package com.renvozo.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;

import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringValidator;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.StringIds2;
import unnamed.SlideTextHelper;
import unnamed.ChangePhoneTextWatcher;
import unnamed.ChangePhoneSuccessCallback;
import unnamed.ChangePhoneDialogListener;
import unnamed.ChangePhoneRequestCallback;
import unnamed.ChangePhoneClickListener;
import unnamed.ChangePhoneCheckCallback;
import unnamed.ChangePhoneCountdownTask;
import unnamed.ChangePhoneSendCaptchaCallback;
import unnamed.ChangePhoneCountdownRunnable;
import unnamed.AccountApi;
import unnamed.UserHolder2;
import unnamed.ClearTextHelper;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogBuilder;
import unnamed.AlertDialogBuilder;
import unnamed.NetworkUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for changing the bound phone number: checks the password, then the number, then sends a
 * verify code. It also receives image-load callbacks for the captcha picture through ImageLoadingListener.
 */
public class ChangePhoneActivity extends MTBaseActivity implements
        View.OnClickListener, ImageLoadingListener {

    /**
     * Starts disabled in bindViews. Clicking it runs onNextClicked, which validates the number and
     * then verifies the password.
     */
    private TextView captchaBtn;
    /**
     * Starts disabled. Clicking it sends the code typed in captchaEt through verifyCaptcha.
     */
    private TextView nextTv;

    private EditText phoneNumEt;
    private TextView countryCodeTv;
    private EditText captchaEt;
    private EditText passwordEt;
    /**
     * One dialog serves both the password check and captcha image loads, so showLoading and
     * dismissLoading check isShowing before acting.
     */
    private LoadingDialog loadingDialog;

    /**
     * Tapping it reloads the captcha image with the loading dialog shown.
     */
    private ImageView captchaImageView;
    /**
     * Holds the text the user reads from the captcha image; submitPhoneChange sends it with the
     * verify-code request.
     */
    private EditText editCaptcha;

    /**
     * Every SlideTextHelper alert on this screen is shown in this view.
     */
    public TextView floatAlertTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.mta_change_phone_activity);

        setupToolbar(
                IdRes.mta_change_phone_toolbar,
                getString(StringIds2.mta_change_phone)
        );
        // The timer and a first task are built here, and startCountDown builds a new task before
        // each schedule. A java.util.TimerTask cannot be scheduled twice, so reusing one would
        // throw IllegalStateException.
        timer = new Timer();
        countDownTask = new ChangePhoneCountdownTask(this);
        // Memory and disk caching are both off, so each displayImage call fetches a fresh captcha
        // from the URL instead of showing an old one. The default thumb covers loading, an empty
        // URI and failure.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(DrawableRes.mta_captcha_default_thumb)
                .showImageForEmptyUri(DrawableRes.mta_captcha_default_thumb)
                .showImageOnFail(DrawableRes.mta_captcha_default_thumb)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
        // bindViews must run after setContentView because it looks its views up in that layout.
        // The EventBus registration here pairs with the unregister in onDestroy.
        bindViews();
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN makes finish run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserHolder2 event) {
        if (event != null && event.getUser() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * textWatcher is declared further down but is set when the object is constructed, before
     * onCreate, so it is ready to attach here. Both action buttons start disabled, and the phone,
     * code and password fields share the one watcher.
     */
    private void bindViews() {
        captchaBtn = (TextView) findViewById(IdRes.mta_change_phone_captcha_btn);
        captchaBtn.setOnClickListener(this);
        captchaBtn.setEnabled(false);

        nextTv = (TextView) findViewById(IdRes.mta_change_phone_next_tv);
        nextTv.setOnClickListener(this);
        nextTv.setEnabled(false);

        countryCodeTv = (TextView) findViewById(IdRes.mta_change_phone_country_code_tv);
        countryCodeTv.setOnClickListener(this);

        phoneNumEt = (EditText) findViewById(IdRes.mta_change_phone_phone_num_et);
        phoneNumEt.requestFocus();
        phoneNumEt.addTextChangedListener(textWatcher);
        ClearTextHelper.bindClearButton(
                phoneNumEt,
                findViewById(IdRes.mta_change_phone_phone_num_clear_ib)
        );


        captchaEt = (EditText) findViewById(IdRes.mta_change_phone_captcha_et);
        captchaEt.addTextChangedListener(textWatcher);

        passwordEt = (EditText) findViewById(IdRes.mta_change_phone_password_et);
        passwordEt.addTextChangedListener(textWatcher);

        ClearTextHelper.bindClearButton(
                passwordEt,
                findViewById(IdRes.mta_change_phone_password_clear_ib)
        );
        captchaImageView = (ImageView) findViewById(IdRes.mta_change_phone_iv_captcha);
        captchaImageView.setOnClickListener(this);
        editCaptcha = (EditText) findViewById(IdRes.mta_change_phone_edit_captcha);
        // The dialog is non-cancelable and ignores outside taps, so it stays until dismissLoading
        // runs, either from an image-load callback or through dismissLoadingFor.
        loadingDialog = new LoadingDialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();


        floatAlertTv = (TextView) findViewById(IdRes.mta_change_phone_float_alert_tv);
    }

    /**
     * The isShowing check stops overlapping callers, such as a password check and an image load,
     * from showing the dialog twice. dismissLoading mirrors it, so a dismiss when nothing is shown
     * does nothing.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private TextWatcher textWatcher = new ChangePhoneTextWatcher(this);

    /**
     * Starting value of 60 for the verify-code countdown. This class never changes it; it is
     * public so other classes can.
     */
    public int countDownSeconds = 60;
    public ChangePhoneCountdownRunnable countDownHandler = new ChangePhoneCountdownRunnable(this);

    private View.OnClickListener clickListener = new ChangePhoneClickListener(this);

    /**
     * startCountDown replaces this with a new task before every schedule.
     */
    private ChangePhoneCountdownTask countDownTask;
    private Timer timer;

    /**
     * These static methods take the activity as an argument and pass through to its private fields
     * and steps: the bound-check result, the loading dialog, the code send, the countdown and the
     * phone-change submit.
     */
    public static void checkPhoneBound(ChangePhoneActivity activity, boolean isBound) {
        activity.checkPhoneBoundResult(isBound);
    }

    public static void dismissLoadingFor(ChangePhoneActivity activity) {
        activity.dismissLoading();
    }

    public static TextView getCaptchaBtn(ChangePhoneActivity activity) {
        return activity.captchaBtn;
    }

    public static EditText getCaptchaEt(ChangePhoneActivity activity) {
        return activity.captchaEt;
    }

    public static View.OnClickListener getClickListener(ChangePhoneActivity activity) {
        return activity.clickListener;
    }

    public static ChangePhoneCountdownTask getCountDownTask(ChangePhoneActivity activity) {
        return activity.countDownTask;
    }

    public static TextView getCountryCodeTv(ChangePhoneActivity activity) {
        return activity.countryCodeTv;
    }

    public static TextView getNextTv(ChangePhoneActivity activity) {
        return activity.nextTv;
    }

    public static EditText getPasswordEt(ChangePhoneActivity activity) {
        return activity.passwordEt;
    }

    public static EditText getPhoneNumEt(ChangePhoneActivity activity) {
        return activity.phoneNumEt;
    }

    public static void requestCaptchaSendFor(ChangePhoneActivity activity) {
        activity.sendCaptcha();
    }

    public static void retryPhoneChange(ChangePhoneActivity activity) {
        activity.retryPhoneChangeNow();
    }

    public static void showCaptchaLayoutOf(ChangePhoneActivity activity, boolean needBag) {
        activity.showCaptchaLayout(needBag);
    }

    public static void startCountDownFor(ChangePhoneActivity activity) {
        activity.startCountDown();
    }

    public static void submitPhoneChangeFor(ChangePhoneActivity activity) {
        activity.submitPhoneChange();
    }

    /**
     * Delay 0 with a 1000 ms period: the first tick runs at once, then roughly once a second on
     * the Timer's own background thread.
     */
    private void startCountDown() {
        countDownTask = new ChangePhoneCountdownTask(this);
        timer.schedule(countDownTask, 0, 1000);
    }

    /**
     * Only the typed code is sent with changeUserPhone, using the stored token. If the session is
     * invalid, nothing is sent and the token alert appears instead.
     */
    private void verifyCaptcha() {
        OauthBean oauthBean = AccessTokenKeeper.readAccessToken(this);
        if (AccessTokenKeeper.isSessionValid(oauthBean)) {
            new AccountApi(oauthBean)
                    .changeUserPhone(
                            captchaEt.getText().toString(),
                            new ChangePhoneSuccessCallback(this, getSupportFragmentManager())
                    );
        } else {
            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_token_invalid_tip));
        }

    }

    /**
     * true means the number already belongs to an account, so only the alert is shown. false leads
     * on to the confirm dialog.
     */
    private void checkPhoneBoundResult(boolean isBount) {
        if (isBount) {
            // 手机号已经绑定
            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_has_bind_other_account));
        } else {
            showConfirmPhoneDialog();
        }
    }

    /**
     * Views are told apart by reference, not by id.
     */
    @Override
    public void onClick(View v) {
        if (v == ChangePhoneActivity.this.captchaBtn) {
            onNextClicked();
        } else if (v == ChangePhoneActivity.this.nextTv) {
            verifyCaptcha();
        } else if (v == ChangePhoneActivity.this.countryCodeTv) {
            openCountryCodePicker();
        } else if (v == captchaImageView) {
            loadCaptchaImage(true);
        }
    }

    /**
     * onActivityResult matches this same request code 4105, so the two must change together.
     */
    private void openCountryCodePicker() {
        Intent intent = new Intent(this, MobilePhoneInternationalCodeActivity.class);
        startActivityForResult(intent, 4105);
    }

    /**
     * Defaults to 86 until a picker result arrives. validatePhoneForm enforces the 11-digit length
     * only while it is 86. The same value is sent with the verify-code request and shown in the
     * confirm dialog.
     */
    private int countryCode = 86;

    /**
     * Only an OK result for request 4105 is applied, and a missing code extra reads as 0. Example:
     * picking code 44 sets the label to "+44" and countryCode to 44, which lifts the length rule
     * in validatePhoneForm.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (4105 == requestCode) {
                data.getStringExtra("EXTRA_COUNTRY_NAME");
                int countryCode = data.getIntExtra("EXTRA_COUNTRY_CODE", 0);
                countryCodeTv.setText("+" + countryCode);
                this.countryCode = countryCode;
            }
        }
    }

    /**
     * Requests a change_user_phone verify code, sending the password, new number, country code and
     * the image-captcha text. The token is checked first and the network second, each with its own
     * alert. The result goes to ChangePhoneSendCaptchaCallback.
     */
    private void submitPhoneChange() {
        OauthBean oauthBean = AccessTokenKeeper.readAccessToken(this);
        if (AccessTokenKeeper.isSessionValid(oauthBean)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                new AccountApi(oauthBean)
                        .sendPhoneVerifyCode(
                                this,
                                "change_user_phone",
                                passwordEt.getText().toString(),
                                phoneNumEt.getText().toString(),
                                countryCode,
                                editCaptcha.getText().toString(),
                                0,
                                new ChangePhoneSendCaptchaCallback(this, getSupportFragmentManager())
                        );
            } else {
                showNetworkError();
            }
        } else {
            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_token_invalid_tip));
        }
    }

    /**
     * The prompt and the number sit on separate lines, split by an HTML br tag. Example: code 86
     * and 13800138000 give the prompt, then "+86 13800138000". Cancel has no listener and only
     * closes the dialog; setCancelable(false) stops the back key from closing it.
     */
    protected void showConfirmPhoneDialog() {
        String phoneNum = phoneNumEt.getText().toString();
        new AlertDialogBuilder(this)
                .setTitle(StringIds2.mta_confirm_phone_number)
                .setMessage(getString(StringIds2.mta_alert_will_send_verify_code)
                        + "<br>"
                        + "+"
                        + countryCode
                        + " "
                        + phoneNum)
                .setPositiveButton(StringIds2.mta_sure, new ChangePhoneDialogListener(this))
                .setNegativeButton(StringIds2.mta_cancel, null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * The format is checked before the network, so a malformed number gets the format alert even
     * when offline. The password check runs only when both checks pass.
     */
    private void onNextClicked() {
        if (validatePhoneForm()) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                verifyPassword();
            } else {
                showNetworkError();
            }
        }
    }

    /**
     * The numeric check applies for every country, and the length check only for 86. Example: 86
     * with 1380013800 (10 digits) fails, while 44 with a 10-digit number passes.
     */
    private boolean validatePhoneForm() {
        boolean result = true;

        // mainland China (86) numbers must have 11 digits
        if ((86 == countryCode && phoneNumEt.getText().length() != 11)
                || !StringValidator.isNumeric(phoneNumEt.getText().toString())) {

            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_phone_form_error));

            result = false;
        }

        return result;
    }

    /**
     * Calls checkAccount without a token, passing the typed number and countryCode. The callback
     * gets this activity and null as its second argument.
     */
    private void sendCaptcha() {
        new AccountApi()
                .checkAccount(
                        phoneNumEt.getText().toString(),
                        countryCode,
                        new ChangePhoneCheckCallback(this, null)
                );
    }

    /**
     * The dialog is shown only after the session passes, so an invalid token gives the alert
     * without leaving a dialog up. Nothing in this method dismisses it.
     */
    private void verifyPassword() {
        OauthBean oauthBean = AccessTokenKeeper.readAccessToken(this);
        if (AccessTokenKeeper.isSessionValid(oauthBean)) {
            showLoading();
            new AccountApi(oauthBean).verifyPassword(
                    passwordEt.getText().toString(),
                    new ChangePhoneRequestCallback(this)
            );
        } else {
            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_token_invalid_tip));
        }
    }

    @Override
    public void showNetworkError() {
        SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_error_network));
    }


    /**
     * Each retry re-reads the token, the network state and all fields, so it sends whatever the
     * user has typed since the last attempt.
     */
    private void retryPhoneChangeNow() {
        submitPhoneChange();
    }

    /**
     * Stays null until onCreate builds it, and loadCaptchaImage passes it to ImageLoader.
     */
    private DisplayImageOptions imageOptions = null;

    /**
     * The captcha row is made visible before the load so the image and editCaptcha appear
     * together. needBag decides whether the loading dialog is shown.
     */
    private void showCaptchaLayout(boolean needBag) {
        // 验证码
        findViewById(IdRes.mta_change_phone_ll_captcha).setVisibility(View.VISIBLE);

        loadCaptchaImage(needBag);

    }

    /**
     * Left empty because loadCaptchaImage already shows the dialog before the request starts.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * Failure, completion and cancellation each close the dialog, so no load outcome leaves it on
     * screen. On failure the default thumb from imageOptions is displayed.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        dismissLoading();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        dismissLoading();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        dismissLoading();
    }

    /**
     * Only withBag shows a dialog. A new dialog, closable by an outside tap, is built only when
     * none exists; otherwise the one from bindViews is reused. The URL is fetched from
     * AccountApi.getCaptchaUrl on every call.
     */
    private void loadCaptchaImage(boolean withBag) {
        if (withBag) {
            if(loadingDialog == null){
                loadingDialog = new LoadingDialogBuilder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setMessage(getString(StringIds2.mta_waiting))
                        .create();
            }
            showLoading();
        }
        ImageLoader.getInstance().displayImage(AccountApi.getCaptchaUrl(this), captchaImageView, imageOptions, this);
    }
}
