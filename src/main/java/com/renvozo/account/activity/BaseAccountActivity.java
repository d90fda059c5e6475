/*
 * Abstract base for the phone-binding style screens: it inflates a shared form, validates the
 * phone and password fields, and requests an SMS code after checking the account. An optional
 * picture captcha is fetched through ImageLoader with caching turned off. Static helpers let the
 * callback objects change needCaptcha, show the captcha or send the bind request on this activity.
 * The activity listens on EventBus and finishes once a UserHolder2 with a user arrives; subclasses
 * provide submit, the bind type and captcha enabling.
 */
package com.renvozo.account.activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.BaseCacheActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringValidator;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.StringIds2;
import unnamed.SlideTextHelper;
import unnamed.PhoneTextWatcher;
import unnamed.FormTextWatcher;
import unnamed.BaseAccountDialogListener;
import unnamed.BaseAccountCheckCallback;
import unnamed.BaseAccountSendCodeCallback;
import unnamed.AccountApi;
import unnamed.UserHolder2;
import unnamed.ClearTextHelper;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogBuilder;
import unnamed.AlertDialogBuilder;
import unnamed.NetworkUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAccountActivity extends BaseCacheActivity implements View.OnClickListener, ImageLoadingListener {
    /** Views */
    public EditText phoneEdit;
    public EditText captchaEdit;
    public TextView countryCodeView;
    public Button captchaButton;
    public TextView nextView;
    private ImageView captchaImage;
    private EditText pictureCaptchaEdit;
    public TextView alertView;
    protected EditText passwordEdit;
    protected View passwordLayout;

    /** State */
    public int countryCode = 86;
    /**
     * Restored from the saved bundle in onCreate and checked after the 4353 and 4354 results to
     * reshow a fresh captcha.
     */
    private boolean needCaptcha = false;

    /** Helpers */
    private LoadingDialog waitingDialog = null;
    private DisplayImageOptions captchaOptions = null;
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);
    /**
     * These watchers are built from this activity and attached to the phone and SMS-code fields in
     * bindViews.
     */
    private TextWatcher captchaWatcher = new FormTextWatcher(this);

    /**
     * Static bridges that callback classes use to reach this activity's private state and methods.
     */
    public static void setNeedCaptcha(BaseAccountActivity activity, boolean needCaptcha) {
        activity.needCaptcha = needCaptcha;
    }

    public static void showCaptcha(BaseAccountActivity activity, boolean retry) {
        activity.showCaptchaLayout(retry);
    }

    public static void submitBind(BaseAccountActivity activity) {
        activity.sendBindRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mta_bind_phone_activity);
        // The views must be bound before the captcha state is restored, because showCaptchaLayout
        // loads into captchaImage.
        bindViews();
        if (savedInstanceState != null) {
            needCaptcha = savedInstanceState.getBoolean("STATE_KEY_NEED_SHOW_CAPTCHA");
            if (needCaptcha) {
                showCaptchaLayout(false);
            }
        }
        // Registered after the views exist and unregistered in onDestroy, so handle never runs
        // against an unbound layout.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserHolder2 holder) {
        // Only a holder that carries a user closes the screen; null or empty holders are ignored.
        if (holder != null && holder.getUser() != null) {
            finish();
        }
    }

    private void bindViews() {
        nextView = (TextView) findViewById(IdRes.mta_bind_phone_next_tv);
        passwordEdit = (EditText) findViewById(IdRes.mta_bind_phone_password_et);
        passwordLayout = findViewById(IdRes.mta_bind_phone_password_lyt);
        captchaButton = (Button) findViewById(IdRes.mta_bind_phone_phone_captcha_btn);
        countryCodeView = (TextView) findViewById(IdRes.mta_bind_phone_country_code_tv);
        phoneEdit = (EditText) findViewById(IdRes.mta_bind_phone_phone_num_et);
        captchaEdit = (EditText) findViewById(IdRes.mta_bind_phone_captcha_et);
        captchaImage = (ImageView) findViewById(IdRes.mta_bind_phone_captcha_iv);
        pictureCaptchaEdit = (EditText) findViewById(IdRes.mta_bind_phone_picture_captcha_et);
        alertView = (TextView) findViewById(IdRes.mta_bind_phone_float_alert_tv);
        captchaButton.setOnClickListener(this);
        // Both buttons start disabled; nothing else in this class enables them.
        captchaButton.setEnabled(false);
        nextView.setEnabled(false);
        nextView.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        countryCodeView.setOnClickListener(this);
        ClearTextHelper.bindClearButton(phoneEdit, findViewById(IdRes.mta_bind_phone_phone_num_clear_ib));
        phoneEdit.requestFocus();
        phoneEdit.addTextChangedListener(phoneWatcher);
        captchaEdit.addTextChangedListener(captchaWatcher);
        ClearTextHelper.bindClearButton(passwordEdit, findViewById(IdRes.mta_bind_phone_password_clear_ib));
    }

    abstract void submit();

    protected boolean validateForm() {
        boolean valid = true;
        // ForgetPasswordActivity skips every check and is always valid. Otherwise the checks run
        // in order and the first failure shows one toast; for example, "1381234567" (10 digits)
        // with code 86 fails the phone check.
        if (!(this instanceof ForgetPasswordActivity)) {
            if ((86 == countryCode && 11 != phoneEdit.getText().length()) || !StringValidator.isNumeric(phoneEdit.getText().toString())) {
                Toast.makeText(this, StringIds2.mta_phone_form_error, Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (StringValidator.isOverMaxLength(passwordEdit.getText().toString())) {
                Toast.makeText(this, StringIds2.mta_password_too_long, Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (!StringValidator.isValidPassword(passwordEdit.getText().toString())) {
                Toast.makeText(this, StringIds2.mta_password_form_error, Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (StringValidator.isSimpleDigitPin(captchaEdit.getText().toString())) {
                Toast.makeText(this, StringIds2.mta_password_too_simple, Toast.LENGTH_SHORT).show();
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The next button submits only after validateForm passes; tapping the captcha image
        // reloads it with the waiting dialog.
        if (id == IdRes.mta_bind_phone_phone_captcha_btn) {
            requestSmsCode();
        } else if (id == IdRes.mta_bind_phone_next_tv) {
            if (validateForm()) {
                submit();
            }
        } else if (id == IdRes.mta_bind_phone_country_code_tv) {
            openCountryCodePicker();
        } else if (id == IdRes.mta_bind_phone_captcha_iv) {
            loadCaptcha(true);
        }
    }

    abstract String getBindType();

    private void showCaptchaLayout(boolean retry) {
        // The captcha row is only shown, never hidden again by this class.
        findViewById(IdRes.mta_bind_phone_ll_captcha).setVisibility(View.VISIBLE);

        loadCaptcha(retry);
    }

    private void loadCaptcha(boolean retry) {
        // Only a user-started retry shows the blocking dialog; the loading callbacks below dismiss
        // it.
        if (retry) {
            if (waitingDialog == null) {
                waitingDialog = new LoadingDialogBuilder(this).setCancelable(false).setCanceledOnTouchOutside(false).setMessage(getString(StringIds2.mta_waiting)).create();
            }
            showWaitingDialog();
        }

        // 重试后, 自动替换成新 Bitmap
        ImageLoader.getInstance().displayImage(AccountApi.getCaptchaUrl(this), captchaImage, captchaOptions, this);
    }

    private void showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = new LoadingDialogBuilder(this).setCancelable(false).setCanceledOnTouchOutside(false).setMessage(getString(StringIds2.mta_waiting)).create();
        }
        // The isShowing check keeps repeated retries from showing the dialog twice.
        if (waitingDialog != null && !waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    private void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    private void openCountryCodePicker() {
        Intent intent = new Intent(this, MobilePhoneInternationalCodeActivity.class);
        startActivityForResult(intent, 4105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // For 4105 the picker's EXTRA_COUNTRY_CODE replaces the code: 44 is shown as "+44". A
            // missing extra gives 0.
            if (4105 == requestCode) {
                data.getStringExtra("EXTRA_COUNTRY_NAME");
                int countryCode = data.getIntExtra("EXTRA_COUNTRY_CODE", 0);
                countryCodeView.setText("+" + countryCode);
                this.countryCode = countryCode;
            } else if (requestCode == 4354) {
                // After result 4354 or 4353, a pending captcha is cleared and reloaded without the
                // waiting dialog.
                if (needCaptcha) {
                    pictureCaptchaEdit.setText("");
                    showCaptchaLayout(false);
                }
            } else if (requestCode == 4353) {
                if (needCaptcha) {
                    pictureCaptchaEdit.setText("");
                    showCaptchaLayout(false);
                }
            }
        }
    }

    private void sendBindRequest() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Sends the SMS-code request with the subclass's bind type, the phone, the country
            // code and the typed picture captcha; the callback gets the fragment manager for its
            // own UI.
            new AccountApi().sendPhoneVerifyCode(this, getBindType(), "", phoneEdit.getText().toString(), countryCode, pictureCaptchaEdit.getText().toString(), 0, new BaseAccountSendCodeCallback(this, getSupportFragmentManager()));
        } else {
            showNetworkError();
        }
    }

    protected void showConfirmPhoneDialog() {
        final String phone = phoneEdit.getText().toString();

        // The message joins the notice and the number with "<br>", for example "...<br>+86
        // 13812345678"; only the positive button has a listener.
        AlertDialogBuilder builder = new AlertDialogBuilder(this).setTitle(StringIds2.mta_confirm_phone_number).setMessage(getString(StringIds2.mta_alert_will_send_verify_code) + "<br>" + "+" + countryCode + " " + phone).setPositiveButton(StringIds2.mta_sure, new BaseAccountDialogListener(this)).setNegativeButton(StringIds2.mta_cancel, null).setCancelable(false);
        builder.create().show();

    }

    private void requestSmsCode() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            sendSmsCodeRequest();
        } else {
            showNetworkError();
        }
    }

    private void sendSmsCodeRequest() {
        // An empty phone number stops the request before the network is used.
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {/* 手机号为空*/
            Toast.makeText(BaseAccountActivity.this, StringIds2.mta_hint_input_phone_number, Toast.LENGTH_LONG).show();
            return;
        }

        /* 用户填写了手机号， 不为空*/
        if (this instanceof ExternalBindPhoneActivity && TextUtils.isEmpty(passwordEdit.getText().toString())) {/* 手机号不为空， 验证状态下密码为空*/
            Toast.makeText(BaseAccountActivity.this, StringIds2.mta_hint_input_password, Toast.LENGTH_LONG).show();
            return;
        }

        AccountApi accountApi = new AccountApi();

        // 验证手机号是否有合法, 获取验证码
        accountApi.checkAccount(phoneEdit.getText().toString(), countryCode, new BaseAccountCheckCallback(this, getSupportFragmentManager()));


    }

    @Override
    public void showNetworkError() {
        SlideTextHelper.showText(alertView, getResources().getString(StringIds2.mta_error_network));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failed, completed and cancelled loads all dismiss the dialog, so a retry never leaves it
        // showing.
        dismissWaitingDialog();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        dismissWaitingDialog();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        dismissWaitingDialog();
    }

    @Override
    public ImageLoader createImageLoader() {
        // Loading, empty and failed states all show the same default thumbnail. Memory and disk
        // caching are off, so each reload fetches the captcha again.
        captchaOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableRes.mta_captcha_default_thumb).showImageForEmptyUri(DrawableRes.mta_captcha_default_thumb).showImageOnFail(DrawableRes.mta_captcha_default_thumb)
                .cacheInMemory(false)
                .cacheOnDisk(false).build();

        return ImageLoader.getInstance();
    }
    @Override
    public boolean isCacheEnabled() {
        // With false, BaseCacheActivity's onDestroy skips its cache branch for these screens.
        return false;
    }


    /**
     *设置验证是否可以 enabed
     */
    public abstract void setCaptchaEnabled(boolean enabled );

    public abstract void onRetry();
}
