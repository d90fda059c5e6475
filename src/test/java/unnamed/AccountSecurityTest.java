package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.account.activity.ChangePhoneActivity;
import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and security, from the settings of a user signed in through the login guide: without WeChat's app linking it
 * says it is not installed; with the apps WeChat and Weibo are linked on the server (WeChat then signs its user
 * straight in) and unlinked; a platform the server lists is unbound there; Facebook is linked through its SDK's
 * sign-in, its row shows the linked name, and it is unlinked; the bound phone is changed with a code the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
        UserManager.clearUser();
    }

    /** From the start, signs a phone user in through the login guide that the me tab opens; opens account and security. */
    static Activity openAccount(String phone) throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        MainActivity.getTabHost(main).setCurrentTabByTag("me");
        SubscriptionTabTest.signInThroughGuide(main, phone);
        return openAccountFrom(main, phone);
    }

    /** Opens account and security from the me tab's settings, signed in; it stays open and shows the user's phone. */
    static Activity openAccountFrom(Activity main, String phone) throws Exception {
        Activity settings = AppDriver.openFromMeTab(main, R.id.text_view_settings);
        View entry = settings.findViewById(R.id.text_view_account_security);
        assertTrue(entry.isShown());
        entry.performClick();
        Activity account = AppDriver.next(settings);
        assertEquals(UserAccountActivity.class, account.getClass());
        assertFalse(account.isFinishing());
        assertEquals(StringValidator.maskMiddle(phone),
                ((TextView) account.findViewById(R.id.mta_user_account_tv_user_phone)).getText().toString());
        return account;
    }

    @Test
    public void weixinWithoutItsAppIsNotLinkedAndAListedPlatformIsUnbound() throws Exception {
        final Activity account = openAccount(LocalServer.EDITOR_PHONE);
        final TextView weibo = (TextView) account.findViewById(R.id.mta_user_account_tv_user_weibo);
        AppDriver.waitUntil("the server's bindings", () -> "Nora on Weibo".equals(weibo.getText().toString()));
        EditProfileTest.tap(account, R.id.mta_user_account_rl_weixin);
        assertEquals(account.getString(R.string.mta_uninstall_wechat), ShadowToast.getTextOfLatestToast());

        EditProfileTest.tap(account, R.id.mta_user_account_rl_weibo);
        VideoDetailTest.clickDialogOption(R.string.mta_confirm);
        AppDriver.waitUntil("unbound", () -> AppDriver.server().profile(LocalServer.EDITOR_PHONE).endsWith("|[]")
                && account.getString(R.string.mta_bind).equals(weibo.getText().toString()));
    }

    /** Taps a platform's row; waits until the server holds the link to it, or no more, and the row says so. */
    static void tapPlatform(Activity account, int row, int text, final String platform, final String phone,
            final boolean linked) throws Exception {
        final TextView shown = (TextView) account.findViewById(text);
        assertTrue(account.findViewById(row).isShown());
        // The row first shows what the device keeps, then what the server answers; the user taps what it shows.
        AppDriver.waitUntil(platform + " shown", () ->
                account.getString(R.string.mta_bind).equals(shown.getText().toString()) == linked);
        EditProfileTest.tap(account, row);
        if (!linked) {
            VideoDetailTest.clickDialogOption(R.string.mta_confirm);
        } else if (row == R.id.mta_user_account_rl_facebook) {
            SignInTest.signInOnFacebook(account);
        }
        AppDriver.waitUntil(platform + (linked ? " linked" : " unlinked"), () ->
                AppDriver.server().profile(phone).replaceAll(".*\\|", "").contains(platform) == linked
                && account.getString(R.string.mta_bind).equals(shown.getText().toString()) != linked);
    }

    @Test
    public void facebookIsLinkedWithItsNameShownAndUnlinked() throws Exception {
        Activity account = openAccount(LocalServer.SEED_PHONE);
        TextView name = (TextView) account.findViewById(R.id.mta_user_account_tv_user_facebook);
        for (boolean linked : new boolean[] {true, false}) {
            tapPlatform(account, R.id.mta_user_account_rl_facebook, R.id.mta_user_account_tv_user_facebook,
                    "facebook", LocalServer.SEED_PHONE, linked);
            assertEquals(linked, name.getText().toString().startsWith("facebook_"));
        }
    }

    @Test
    public void weixinAndWeiboAreLinkedAndUnlinked() throws Exception {
        final String phone = "13800000017";
        AppDriver.server().addPhoneUser("Pia", phone, LocalServer.SEED_PASSWORD);
        AppDriver.install("com.tencent.mm", "8.0.0");
        AppDriver.install("com.sina.weibo", "10.0.0");
        MainActivity main = (MainActivity) AppDriver.startProgram();
        MainActivity.getTabHost(main).setCurrentTabByTag("me");
        SubscriptionTabTest.signInThroughGuide(main, phone);
        for (boolean linked : new boolean[] {true, false}) {
            Activity account = openAccountFrom(main, phone);
            tapPlatform(account, R.id.mta_user_account_rl_weixin, R.id.mta_user_account_tv_user_wechat, "weixin", phone,
                    linked);
            tapPlatform(account, R.id.mta_user_account_rl_weibo, R.id.mta_user_account_tv_user_weibo, "weibo", phone,
                    linked);
            if (linked) { // the linked WeChat account signs its user straight in
                SignInTest.signOutAndSignInWith(main, R.id.login_guide_weixin, "Pia");
            }
        }
    }

    @Test
    public void phoneIsChangedWithACode() throws Exception {
        final String before = "13800000016", phone = "13900000016";
        AppDriver.server().addPhoneUser("Omar", before, LocalServer.SEED_PASSWORD);
        Activity account = openAccount(before);
        EditProfileTest.tap(account, R.id.mta_user_account_rl_phone);
        final Activity change = AppDriver.next(account);
        assertEquals(ChangePhoneActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.mta_change_phone_phone_num_et)).setText(phone);
        ((EditText) change.findViewById(R.id.mta_change_phone_password_et)).setText(LocalServer.SEED_PASSWORD);
        EditProfileTest.tap(change, R.id.mta_change_phone_captcha_btn);
        AppDriver.waitUntil("password checked", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        VideoDetailTest.clickDialogOption(R.string.mta_sure);
        AppDriver.waitUntil("code sent", () -> AppDriver.server().lastVerifyCode(phone) != null);
        final TextView alert = (TextView) change.findViewById(R.id.mta_change_phone_float_alert_tv);
        ((EditText) change.findViewById(R.id.mta_change_phone_captcha_et)).setText("000000");
        EditProfileTest.tap(change, R.id.mta_change_phone_next_tv);
        AppDriver.waitUntil("wrong code refused", () -> "wrong verify code".equals(alert.getText().toString()));
        ((EditText) change.findViewById(R.id.mta_change_phone_captcha_et)).setText(AppDriver.server().lastVerifyCode(phone));
        EditProfileTest.tap(change, R.id.mta_change_phone_next_tv);
        AppDriver.waitUntil("changed", () -> shadowOf(change).peekNextStartedActivity() != null);
        Intent back = shadowOf(change).getNextStartedActivity();
        assertEquals(UserAccountActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(AppDriver.server().profile(phone) != null);
        assertTrue(AppDriver.server().profile(before) == null);
        assertEquals(StringValidator.maskMiddle(phone),
                ((TextView) account.findViewById(R.id.mta_user_account_tv_user_phone)).getText().toString());
    }
}
