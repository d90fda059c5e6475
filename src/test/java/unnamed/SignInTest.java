package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renvozo.account.activity.ExternalBindPhoneActivity;
import com.renvozo.account.activity.ForgetPasswordActivity;
import com.renvozo.account.activity.LoginActivity;
import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;
import com.renvozo.account.activity.PerfectInformationActivity;
import com.renvozo.account.activity.RegisterActivity;
import com.renvozo.account.activity.SetPasswordActivity;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in from the login guide that the subscription tab opens: register a new phone, reset a forgotten
 * password (after each, account and security shows the phone), a wrong password, an empty phone field, picking a
 * country code; a new WeChat or Facebook user binds a phone account and signs straight in with it the next time, a
 * user who linked Weibo signs straight in with it, and without the platforms' apps their sign-in says they are not
 * installed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
        // The signed-in user is kept in a static field, which outlives each test's application.
        UserManager.clearUser();
    }

    /** The main screen, from which the login guide opened. */
    private MainActivity main;

    /** From the start, the logged-out subscription tab opens the login guide. */
    private Activity openLoginGuide() throws Exception {
        main = (MainActivity) AppDriver.startProgram();
        MainActivity.getTabHost(main).setCurrentTabByTag("subscription");
        return AppDriver.next(main);
    }

    private LoginActivity openPhoneLogin() throws Exception {
        Activity guide = openLoginGuide();
        guide.findViewById(R.id.login_guide_phone).performClick();
        return (LoginActivity) AppDriver.next(guide);
    }

    /** Types text key by key, as a user does. */
    private static void type(Activity activity, int id, String text) {
        EditText edit = (EditText) activity.findViewById(id);
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    /** Confirms the app's alert dialog that shows last. */
    private static void confirmDialog() throws Exception {
        AppDriver.waitUntil("confirmation dialog", () -> latestAlert() != null);
        latestAlert().findViewById(R.id.mta_dialog_alert_confirm_btn).performClick();
    }

    private static Dialog latestAlert() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MessageDialog && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void newPhoneRegistersAndEndsSignedIn() throws Exception {
        final String phone = "13900000123";
        Activity guide = openLoginGuide();
        guide.findViewById(R.id.login_guide_register).performClick();
        final Activity register = AppDriver.next(guide);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.register_phone, phone);
        register.findViewById(R.id.register_send_code).performClick();
        confirmDialog();
        AppDriver.waitUntil("code sent", () -> AppDriver.server().lastVerifyCode(phone) != null
                && !register.findViewById(R.id.register_phone).isEnabled());
        type(register, R.id.register_code, AppDriver.server().lastVerifyCode(phone));
        View next = register.findViewById(R.id.register_next);
        ((EditText) register.findViewById(R.id.register_code)).setText("");
        assertFalse(next.isEnabled()); // deleting the code disables the next step again
        type(register, R.id.register_code, AppDriver.server().lastVerifyCode(phone));
        assertTrue(next.isShown() && next.isEnabled());
        next.performClick();

        AppDriver.waitUntil("code checked", () -> shadowOf(register).peekNextStartedActivity() != null);
        final Activity password = AppDriver.next(register);
        assertEquals(SetPasswordActivity.class, password.getClass());
        type(password, R.id.set_password_password, "secret88");
        password.findViewById(R.id.set_password_submit).performClick();

        AppDriver.waitUntil("account created", () -> shadowOf(password).peekNextStartedActivity() != null);
        final Activity profile = AppDriver.next(password);
        assertEquals(PerfectInformationActivity.class, profile.getClass());
        EditText name = PerfectInformationActivity.getNicknameEdit((PerfectInformationActivity) profile);
        name.setText("Newbie");
        profile.findViewById(R.id.perfect_info_submit).performClick();

        AppDriver.waitUntil("signed in", () -> UserManager.hasUser() && profile.isFinishing());
        assertEquals("Newbie", UserManager.getUser().name);
        assertTrue(password.isFinishing() && register.isFinishing() && guide.isFinishing());
        AccountSecurityTest.openAccountFrom(main, phone);
    }

    @Test
    public void registeringATakenPhoneOffersToSignInWithIt() throws Exception {
        Activity guide = openLoginGuide();
        guide.findViewById(R.id.login_guide_register).performClick();
        Activity register = AppDriver.next(guide);
        type(register, R.id.register_phone, LocalServer.SEED_PHONE);
        register.findViewById(R.id.register_send_code).performClick();
        AppDriver.waitUntil("offer to sign in", () -> latestAlert() != null);
        TextView message = (TextView) latestAlert().findViewById(R.id.mta_dialog_alert_msg_tv);
        assertEquals(register.getString(R.string.mta_account_had_registed), message.getText().toString());

        confirmDialog();
        Activity login = AppDriver.next(register);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(LocalServer.SEED_PHONE, ((TextView) login.findViewById(R.id.login_phone)).getText().toString());
        assertTrue(register.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItAndSignsIn() throws Exception {
        final String phone = "13900000456";
        AppDriver.server().addPhoneUser("Forgetful", phone, "oldpass11");
        LoginActivity login = openPhoneLogin();
        login.findViewById(R.id.login_forget_password).performClick();
        final Activity forget = AppDriver.next(login);
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        type(forget, R.id.mta_bind_phone_phone_num_et, phone);
        forget.findViewById(R.id.mta_bind_phone_phone_captcha_btn).performClick();
        confirmDialog();
        AppDriver.waitUntil("code sent", () -> AppDriver.server().lastVerifyCode(phone) != null
                && !forget.findViewById(R.id.mta_bind_phone_phone_num_et).isEnabled());
        type(forget, R.id.mta_bind_phone_captcha_et, AppDriver.server().lastVerifyCode(phone));
        forget.findViewById(R.id.mta_bind_phone_next_tv).performClick();

        AppDriver.waitUntil("code checked", () -> shadowOf(forget).peekNextStartedActivity() != null);
        final Activity password = AppDriver.next(forget);
        assertEquals(SetPasswordActivity.class, password.getClass());
        type(password, R.id.set_password_password, "newpass22");
        password.findViewById(R.id.set_password_submit).performClick();

        AppDriver.waitUntil("signed in with the new password", () -> UserManager.hasUser() && password.isFinishing());
        assertEquals("Forgetful", UserManager.getUser().name);
        AccountSecurityTest.openAccountFrom(main, phone);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity login = openPhoneLogin();
        type(login, R.id.login_phone, LocalServer.SEED_PHONE);
        type(login, R.id.login_password, "not-the-password");
        login.findViewById(R.id.login_submit).performClick();

        AppDriver.waitUntil("server's answer", () -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.hasUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() throws Exception {
        LoginActivity login = openPhoneLogin();
        type(login, R.id.login_password, LocalServer.SEED_PASSWORD);
        assertFalse(login.findViewById(R.id.login_submit).isEnabled());

        login.findViewById(R.id.login_submit).performClick();
        assertEquals(login.getString(R.string.mta_hint_input_phone_number), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void countryCodeIsPicked() throws Exception {
        LoginActivity login = openPhoneLogin();
        login.findViewById(R.id.login_country_code).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity codes = AppDriver.open(request.intent);
        assertEquals(MobilePhoneInternationalCodeActivity.class, codes.getClass());
        type(codes, R.id.country_code_search, "japan");
        ExpandableListView results = (ExpandableListView) codes.findViewById(R.id.country_code_search_list);
        assertEquals(1, results.getExpandableListAdapter().getGroupCount());
        assertEquals(1, results.getExpandableListAdapter().getChildrenCount(0));
        // The first row under the only group.
        results.performItemClick(null, 1, 0);
        AppDriver.waitUntil("picked", codes::isFinishing);

        shadowOf(login).receiveResult(request.intent, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("+81", ((TextView) login.findViewById(R.id.login_country_code)).getText().toString());
    }

    @Test
    public void weixinSignInOfANewUserBindsAPhoneAccount() throws Exception {
        final String phone = "13900000789";
        AppDriver.server().addPhoneUser("Wendy", phone, LocalServer.SEED_PASSWORD);
        AppDriver.install("com.tencent.mm", "8.0.0");
        final Activity guide = openLoginGuide();
        View weixin = guide.findViewById(R.id.login_guide_weixin);
        assertTrue(weixin.isShown());
        weixin.performClick();
        bindPhoneAccount(guide, phone, "Wendy");

        signOutAndSignInWith(main, R.id.login_guide_weixin, "Wendy");
        final TextView wechat = (TextView) AccountSecurityTest.openAccountFrom(main, phone)
                .findViewById(R.id.mta_user_account_tv_user_wechat);
        AppDriver.waitUntil("WeChat shown linked", () -> wechat.getText().toString().startsWith("weixin_"));
    }

    @Test
    public void facebookSignInOfANewUserBindsAPhoneAccount() throws Exception {
        final String phone = "13900000791";
        AppDriver.server().addPhoneUser("Fenna", phone, LocalServer.SEED_PASSWORD);
        Activity guide = openLoginGuide();
        View facebook = guide.findViewById(R.id.login_guide_facebook);
        assertTrue(facebook.isShown());
        facebook.performClick();
        signInOnFacebook(guide);
        bindPhoneAccount(guide, phone, "Fenna");
        signOutAndSignInWith(main, R.id.login_guide_facebook, "Fenna");
    }

    /**
     * Facebook's sign-in as its SDK runs it, from the screen that started it: Facebook's app is not there, so the web
     * login follows, where the user consents.
     */
    static void signInOnFacebook(Activity host) throws Exception {
        assertEquals(com.facebook.LoginActivity.class, AppDriver.openForResult(host).getClass());
        AppDriver.openForResult(host);
    }

    /** A platform's new user, asked for a phone after the guide's sign-in, binds a phone account and is signed in. */
    private void bindPhoneAccount(final Activity guide, String phone, String name) throws Exception {
        AppDriver.waitUntil("a phone asked for", () -> shadowOf(guide).peekNextStartedActivity() != null);
        final Activity bind = AppDriver.next(guide);
        assertEquals(ExternalBindPhoneActivity.class, bind.getClass());
        type(bind, R.id.mta_bind_phone_phone_num_et, phone);
        type(bind, R.id.mta_bind_phone_password_et, "12345");
        bind.findViewById(R.id.mta_bind_phone_phone_captcha_btn).performClick();
        confirmDialog();
        AppDriver.waitUntil("code sent", () -> AppDriver.server().lastVerifyCode(phone) != null);
        type(bind, R.id.mta_bind_phone_captcha_et, AppDriver.server().lastVerifyCode(phone));
        View next = bind.findViewById(R.id.mta_bind_phone_next_tv);
        next.performClick(); // a password too short for any account is refused before it is sent
        assertEquals(bind.getString(R.string.mta_password_form_error), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.mta_bind_phone_password_et)).setText(LocalServer.SEED_PASSWORD);
        next.performClick();

        AppDriver.waitUntil("signed in", () -> UserManager.hasUser() && guide.isFinishing());
        assertEquals(name, UserManager.getUser().name);
    }

    /** Signs out from the settings, as the user would, and signs straight in again with a platform of the guide. */
    static void signOutAndSignInWith(MainActivity main, int platform, String name) throws Exception {
        Activity settings = AppDriver.openFromMeTab(main, R.id.text_view_settings);
        settings.findViewById(R.id.text_view_logout).performClick();
        VideoDetailTest.clickDialogOption(R.string.ok);
        AppDriver.waitUntil("signed out", () -> !UserManager.hasUser());

        View user = MainActivity.getFragments(main).get(3).getView().findViewById(R.id.text_view_user_name);
        assertTrue(user.isShown());
        user.performClick();
        final Activity guide = AppDriver.next(main);
        View button = guide.findViewById(platform);
        assertTrue(button.isShown());
        button.performClick();
        if (platform == R.id.login_guide_facebook) {
            signInOnFacebook(guide);
        }
        AppDriver.waitUntil("signed in", () -> UserManager.hasUser() && guide.isFinishing());
        assertEquals(name, UserManager.getUser().name);
        assertTrue(shadowOf(guide).getNextStartedActivity() == null);
    }

    @Test
    public void weiboSignInOfAUserWhoLinkedWeiboSignsStraightIn() throws Exception {
        final String phone = "13900000790";
        AppDriver.server().addPhoneUser("Wiebke", phone, LocalServer.SEED_PASSWORD);
        AppDriver.install("com.sina.weibo", "10.0.0");
        main = (MainActivity) AppDriver.startProgram();
        MainActivity.getTabHost(main).setCurrentTabByTag("me");
        SubscriptionTabTest.signInThroughGuide(main, phone);
        Activity account = AccountSecurityTest.openAccountFrom(main, phone);
        AccountSecurityTest.tapPlatform(account, R.id.mta_user_account_rl_weibo, R.id.mta_user_account_tv_user_weibo,
                "weibo", phone, true);
        signOutAndSignInWith(main, R.id.login_guide_weibo, "Wiebke");
        signOutAndSignInWith(main, R.id.login_guide_weibo, "Wiebke"); // a second sign-out in the same run
    }

    @Test
    public void socialSignInWithoutThePlatformsAppSaysItIsNotInstalled() throws Exception {
        Activity guide = openLoginGuide();
        for (int[] platform : new int[][] {{R.id.login_guide_weixin, R.string.mta_uninstall_wechat_detail},
                {R.id.login_guide_weibo, R.string.mta_uninstall_sina}}) {
            View button = guide.findViewById(platform[0]);
            assertTrue(button.isShown());
            button.performClick();
            AppDriver.waitUntil("platform's answer", () -> latestAlert() != null);
            TextView message = (TextView) latestAlert().findViewById(R.id.mta_dialog_alert_msg_tv);
            assertEquals(guide.getString(platform[1]), message.getText().toString());
            latestAlert().findViewById(R.id.mta_dialog_alert_confirm_btn).performClick();
        }
        assertFalse(UserManager.hasUser());
    }
}
