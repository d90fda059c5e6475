package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.account.activity.ChangePhoneActivity;
import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.zhi.beauty.AppDriver;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and security, from the settings: binding a platform runs up to the platform's sign-in, which the stand-ins
 * refuse; a platform the server lists is unbound there; the bound phone is changed with a code the server sends.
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

    static Activity openAccount(String phone) throws Exception {
        Activity settings = AppDriver.openFromMeTab(SettingsTest.signIn(phone), R.id.text_view_settings);
        settings.findViewById(R.id.text_view_account_security).performClick();
        Activity account = AppDriver.next(settings);
        assertEquals(UserAccountActivity.class, account.getClass());
        return account;
    }

    @Test
    public void bindIsRefusedByThePlatformAndAListedPlatformIsUnbound() throws Exception {
        final Activity account = openAccount(LocalServer.EDITOR_PHONE);
        final TextView weibo = (TextView) account.findViewById(R.id.mta_user_account_tv_user_weibo);
        assertEquals("Nora on Weibo", weibo.getText().toString());
        EditProfileTest.tap(account, R.id.mta_user_account_rl_weixin);
        assertEquals(account.getString(R.string.mta_uninstall_wechat), ShadowToast.getTextOfLatestToast());

        EditProfileTest.tap(account, R.id.mta_user_account_rl_weibo);
        VideoDetailTest.clickDialogOption(R.string.mta_confirm);
        AppDriver.waitUntil("unbound", () -> AppDriver.server().profile(LocalServer.EDITOR_PHONE).endsWith("|[]")
                && account.getString(R.string.mta_bind).equals(weibo.getText().toString()));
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
