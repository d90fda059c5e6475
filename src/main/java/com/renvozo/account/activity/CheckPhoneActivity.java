/*
 * Runs the code-entry step of several phone flows: the user types the code sent to a number passed
 * in through the intent, and the EXTRA_FROM_CHECK source decides which AccountApi call checks it.
 * bindViews reads the number, country code, password and source, shows the number, and starts a
 * one-second countdown at once. The next button accepts only a code that passes
 * StringValidator.isSixDigitCode, then dispatches to login binding, registration, password reset
 * or phone change, and sendVerifyCode maps the same source to a request kind. EventBus handlers
 * save the account after a UserHolder event and finish on a UserHolder2 that carries a user.
 */
package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.account.widget.BottomBarView;

import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringValidator;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.StringIds2;
import unnamed.SlideTextHelper;
import unnamed.CheckPhoneCodeWatcher;
import unnamed.CheckPhoneClickListener;
import unnamed.CheckPhoneSendCodeCallback;
import unnamed.CheckPhoneBindCallback;
import unnamed.CheckPhoneResetCallback;
import unnamed.CheckPhoneLoginCallback;
import unnamed.CheckPhoneCountdownTask;
import unnamed.VerifyCodeButtonUpdater;
import unnamed.CheckPhoneInitialCallback;
import unnamed.ClearAccountEvent;
import unnamed.UserHolder;
import unnamed.AccountApi;
import unnamed.UserHolder2;
import unnamed.NetworkUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckPhoneActivity extends MTBaseActivity implements View.OnClickListener {
    private final int captchaLength = 6;
    /**
     * Serves as the toolbar and is retitled for the register flow.
     */
    private Toolbar bottomBar;
    private TextView nextStepTv;
    private EditText captchaEt;
    private TextView phoneTv;
    private Button countDownBtn;
    /**
     * countryCode, phoneNumber and password are read once from the intent in bindViews and reused
     * unchanged by every request on this screen.
     */
    private int countryCode;
    private String phoneNumber;
    private String password;
    /**
     * Starts at 60 and is changed only through decrementCountDown and setCountDownSeconds.
     */
    private int countDownSeconds = 60;
    private Timer timer;
    private CheckPhoneCountdownTask countDownTask;
    /**
     * Set outside this class. When it is non-null at a UserHolder event, the register path of
     * handle runs instead of the phone-login path.
     */
    public OauthBean registerBean;
    public TextView floatAlertTv;
    /**
     * The shown branches handle from_register, from_phone_login, from_external_login,
     * from_forget_password and from_change_phone. Any other value makes onNextClicked send nothing
     * and leaves kind null in sendVerifyCode.
     */
    private String fromSource;

    public OauthBean phoneLoginBean;


    /**
     * bindViews needs the layout set first, and it also starts the countdown, so the timer runs
     * from the moment the screen opens.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.mta_check_phone_activity);

        setupToolbar(
                IdRes.mta_check_phone_bottom_bar,
                getString(StringIds2.mta_check_phone)
        );

        bindViews();

        EventBus.getDefault().register(this);
    }

    /**
     * The UserHolder handler below posts a UserHolder2 itself, so a successful save on this screen
     * also reaches this method while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserHolder2 event) {
        if (event != null && event.getUser() != null) {
            finish();
        }
    }

    /**
     * For registration, only the access token from registerBean is copied into a new OauthBean
     * before saving; the phone-login path saves phoneLoginBean whole. Both paths save the user id
     * as a decimal string first (id 1024 becomes "1024") and then post a UserHolder2. With neither
     * bean set, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void handle(UserHolder holder){
        if (registerBean != null) {
            // 注册成功
            User.filterModel(registerBean, holder.user);
            AccessTokenKeeper.keepAccount(this, Long.toString(holder.user.getId()));

            // 保存 access_token
            OauthBean oauthBean = new OauthBean();
            oauthBean.setAccess_token(registerBean.getAccess_token());
            AccessTokenKeeper.keepAccessToken(this, oauthBean);
            EventBus.getDefault().post(new UserHolder2(holder.user));
        } else if (phoneLoginBean != null) {
            User.filterModel(phoneLoginBean, holder.user);

            AccessTokenKeeper.keepAccount(this, Long.toString(holder.user.getId()));
            AccessTokenKeeper.keepAccessToken(this, phoneLoginBean);
            EventBus.getDefault().post(new UserHolder2(holder.user));
            // Cleared after use, so a second UserHolder event does not store the login again.
            // registerBean is cleared only by ClearAccountEvent.
            phoneLoginBean = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void bindViews() {
        nextStepTv = (TextView) findViewById(IdRes.mta_check_phone_tv_next_step);
        nextStepTv.setOnClickListener(this);
        nextStepTv.setEnabled(false);

        bottomBar = (Toolbar) findViewById(IdRes.mta_check_phone_bottom_bar);

        captchaEt = (EditText) findViewById(IdRes.mta_check_phone_edit_captcha);
        captchaEt.addTextChangedListener(textWatcher);

        // A missing COUNTRY_CODE extra reads as 0, and the title changes only for from_register.
        countryCode = getIntent().getIntExtra("COUNTRY_CODE", 0);
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        password = getIntent().getStringExtra("PASSWORD");
        fromSource = getIntent().getStringExtra("EXTRA_FROM_CHECK");
        if (fromSource.equals("from_register")){

            bottomBar.setTitle(getResources().getString(StringIds2.mta_register_page_two));
        } else if (fromSource.equals("from_external_login")){

        }
        phoneTv = (TextView)findViewById(IdRes.mta_check_phone_tv_phone);
        // The number is wrapped in a font tag with color #ff61a7, formatted into mta_have_sent_msg
        // and parsed by Html.fromHtml. Example: 86 and 13800138000 show "+86 13800138000" in that
        // color.
        phoneTv.setText(
                Html.fromHtml(
                        getString(
                                StringIds2.mta_have_sent_msg,
                                "<font color=\"#ff61a7\">"
                                + "+"
                                + countryCode
                                + " "
                                + phoneNumber
                                + "</font>"
                        )
                )
        );

        countDownBtn = (Button) findViewById(IdRes.mta_check_phone_tv_count_down);
        // Delay 0 with a 1000 ms period: the first tick runs at once on the Timer thread, then
        // once a second. getTimer and setCountDownTask let other classes reach the timer and swap
        // the task.
        timer = new Timer();
        countDownTask = new CheckPhoneCountdownTask(this);
        timer.schedule(countDownTask, 0, 1000);

        floatAlertTv = (TextView) findViewById(IdRes.mta_check_phone_tv_float_alert);
    }

    /**
     * The next-step branch checks the network before the code. The other branch sets RESULT_OK and
     * closes the screen.
     */
    @Override
    public void onClick(View v) {
        final int vid = v.getId();

        if (vid == IdRes.mta_check_phone_tv_next_step) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                onNextClicked();
            } else {
                showNetworkError();
            }
        } else if (vid == BottomBarView.a) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Back also sets RESULT_OK before the default handling closes the activity, so the caller gets
     * the same result as from the other onClick branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set when the object is constructed, before onCreate, so bindViews can attach it to
     * captchaEt.
     */
    private TextWatcher textWatcher = new CheckPhoneCodeWatcher(this);

    private VerifyCodeButtonUpdater resendHandler = new VerifyCodeButtonUpdater(this);

    private View.OnClickListener clickListener = new CheckPhoneClickListener(this);

    /**
     * The countdown state and views live in this activity; these static methods give other classes
     * read and write access by taking the activity as an argument.
     */
    public static void decrementCountDown(CheckPhoneActivity activity) {
        activity.countDownSeconds--;
    }

    public static View.OnClickListener getClickListener(CheckPhoneActivity activity) {
        return activity.clickListener;
    }

    public static Button getCountDownBtn(CheckPhoneActivity activity) {
        return activity.countDownBtn;
    }

    public static int getCountDownSeconds(CheckPhoneActivity activity) {
        return activity.countDownSeconds;
    }

    public static void setCountDownSeconds(CheckPhoneActivity activity, int seconds) {
        activity.countDownSeconds = seconds;
    }

    public static CheckPhoneCountdownTask getCountDownTaskOf(CheckPhoneActivity activity) {
        return activity.countDownTask;
    }

    public static void setCountDownTask(CheckPhoneActivity activity, CheckPhoneCountdownTask task) {
        activity.countDownTask = task;
    }

    public static int getCountryCode(CheckPhoneActivity activity) {
        return activity.countryCode;
    }

    public static TextView getNextStepTv(CheckPhoneActivity activity) {
        return activity.nextStepTv;
    }

    public static String getPassword(CheckPhoneActivity activity) {
        return activity.password;
    }

    public static String getPhoneNumber(CheckPhoneActivity activity) {
        return activity.phoneNumber;
    }

    public static VerifyCodeButtonUpdater getResendHandler(CheckPhoneActivity activity) {
        return activity.resendHandler;
    }

    public static Timer getTimer(CheckPhoneActivity activity) {
        return activity.timer;
    }

    public static void openLoginPage(CheckPhoneActivity activity) {
        activity.openLoginActivity();
    }

    public static void requestVerifyCode(CheckPhoneActivity activity) {
        activity.sendVerifyCode();
    }

    public static void openPerfectInformationFor(CheckPhoneActivity activity, SuggestionBean suggestionBean) {
        activity.openPerfectInformation(suggestionBean);
    }

    /**
     * Both login sources map to initial_login, register to register, forget_password to
     * reset_password and change_phone to change_user_phone. For change_phone, kind is not used: a
     * valid session is required and sendChangePhoneVerifyCode also sends the password. Every other
     * source calls sendPhoneVerifyCodeSimple without a token.
     */
    private void sendVerifyCode() {
        String kind = null;
        if ("from_phone_login".equals(fromSource) || "from_external_login".equals(fromSource)) {
            kind = "initial_login";
        } else if ("from_register".equals(fromSource)) {
            kind = "register";
        } else if ("from_forget_password".equals(fromSource)) {
            kind = "reset_password";
        } else if ("from_change_phone".equals(fromSource)) {
            kind = "change_user_phone";
        }
        CheckPhoneSendCodeCallback reSendPhoneVerifyCode = new CheckPhoneSendCodeCallback(this, getSupportFragmentManager());
        if ("from_change_phone".equals(fromSource)) {
            OauthBean oauthBean = AccessTokenKeeper.readAccessToken(this);
            if (AccessTokenKeeper.isSessionValid(oauthBean)) {
                new AccountApi(oauthBean)
                        .sendChangePhoneVerifyCode(
                                phoneNumber, password, countryCode, reSendPhoneVerifyCode);
            } else {
                SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_token_invalid_tip));
            }
        } else {
            new AccountApi()
                    .sendPhoneVerifyCodeSimple(
                            this, kind,
                            phoneNumber,
                            countryCode,
                            1,
                            reSendPhoneVerifyCode
                    );
        }


    }

    /**
     * A code that fails the six-digit check shows the wrong-code alert and sends nothing.
     */
    private void onNextClicked() {
        if (StringValidator.isSixDigitCode(captchaEt.getText().toString())) {
            if ("from_phone_login".equals(fromSource) || "from_external_login".equals(fromSource)) {
                verifyPhoneLogin();
            } else if ("from_register".equals(fromSource)) {
                verifyRegister();
            } else if ("from_forget_password".equals(fromSource)) {
                verifyResetPassword();
            } else if ("from_change_phone".equals(fromSource)) {
                verifyChangePhone();
            }
        } else {
            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_alert_wrong_veiryfy_code));
        }
    }

    /**
     * Requires a stored initial bind token rather than a valid session; a null or empty token
     * shows the account alert. The external-login source switches the kind to
     * verify_phone_platform_login.
     */
    private void verifyPhoneLogin() {

        OauthBean oauthBean = AccessTokenKeeper.readAccessToken(this);
        if (!TextUtils.isEmpty(oauthBean.getInitial_bind_token())) {
            String kind = "verify_phone_login";
            if ("from_external_login".equals(fromSource)) {
                kind = "verify_phone_platform_login";
            }
            new AccountApi(oauthBean).bindPhone(
                    phoneNumber,
                    password,
                    countryCode,
                    captchaEt.getText().toString(),
                    kind,
                    new CheckPhoneLoginCallback(
                            CheckPhoneActivity.this,
                            getSupportFragmentManager()
                    )
            );
        } else {
            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_account_exception));
        }
    }

    /**
     * Registration sends the number, password, country code and code without a token.
     */
    private void verifyRegister() {
        new AccountApi()
                .registerByPhone(
                        phoneNumber,
                        password,
                        countryCode,
                        captchaEt.getText().toString(),
                        new CheckPhoneInitialCallback(
                                this,
                                getSupportFragmentManager()
                        )
                );
    }

    /**
     * Only the code goes with changeUserPhone, and a valid session is checked first.
     */
    private void verifyChangePhone() {
        OauthBean oauthBean = AccessTokenKeeper.readAccessToken(this);
        if (AccessTokenKeeper.isSessionValid(oauthBean)) {
            new AccountApi(oauthBean)
                    .changeUserPhone(
                            captchaEt.getText().toString(),
                            new CheckPhoneBindCallback(this, getSupportFragmentManager())
                    );
        } else {
            SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_token_invalid_tip));
        }

    }

    /**
     * Sends the password from the intent together with the code, without a token.
     */
    private void verifyResetPassword() {

        new AccountApi()
                .resetPasswordByPhone(
                        phoneNumber,
                        password,
                        countryCode,
                        captchaEt.getText().toString(),
                        new CheckPhoneResetCallback(this, getSupportFragmentManager())
                );
    }



    /**
     * The source extra is set only for phone login and registration; other sources start the
     * screen without it. The suggestion is attached only when it is non-null.
     */
    private void openPerfectInformation(SuggestionBean suggestionBean) {
        Intent intent = new Intent(this, PerfectInformationActivity.class);
        if ("from_phone_login".equals(fromSource)) {
            intent.putExtra("EXTRA_FROM_PERFECT_INFO", "from_phone_login");
        }
        if ("from_register".equals(fromSource)) {
            intent.putExtra("EXTRA_FROM_PERFECT_INFO", "from_register");
        }
        if (suggestionBean != null) {
            intent.putExtra("EXTRA_SUGGESTION_BEAN", suggestionBean);
        }
        startActivity(intent);
    }


    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing LoginActivity in the task: screens above it
     * are removed and the intent goes to that instance. The country code and number travel with
     * it.
     */
    private void openLoginActivity() {
        Intent intent = new Intent(CheckPhoneActivity.this, LoginActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("COUNTRY_CODE", countryCode);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        startActivity(intent);
    }

    @Override
    public void showNetworkError() {
        SlideTextHelper.showText(floatAlertTv, getString(StringIds2.mta_error_network));
    }

    /**
     * Clears the stored tokens and registerBean, so a later UserHolder event no longer takes the
     * register path. phoneLoginBean is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(ClearAccountEvent bean) {
        AccessTokenKeeper.clear(this);
        registerBean = null;
    }
}
