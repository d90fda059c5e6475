package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.account.activity.AccountWebViewActivity;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.app.me.feedback.FeedbackActivity;
import com.renvozo.zhi.beauty.app.me.setting.AboutActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the settings screen the me tab opens, a signed-in user opens about and the agreement page, sends feedback
 * (an empty one is refused by the screen) and signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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

    /** Starts the program and signs a phone account in with the app's login dialog; returns the main screen. */
    static Activity signIn(String phone) throws Exception {
        Activity main = AppDriver.startProgram();
        LoginDialogActivity.start2(main);
        final Activity login = AppDriver.next(main);
        ((EditText) login.findViewById(R.id.login_dialog_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_dialog_password)).setText(LocalServer.SEED_PASSWORD);
        login.findViewById(R.id.login_dialog_login).performClick();
        AppDriver.waitUntil("signed in", () -> login.isFinishing() && UserManager.hasUser());
        return main;
    }

    /** Opens the settings from the me tab, signed in. */
    static Activity openSettingsSignedIn() throws Exception {
        return AppDriver.openFromMeTab(signIn(LocalServer.SEED_PHONE), R.id.text_view_settings);
    }

    @Test
    public void logoutSignsOutHereAndOnTheServer() throws Exception {
        final Activity settings = openSettingsSignedIn();
        final String session = RequestManager.getSessionId();
        assertEquals(LocalServer.SEED_USER_ID, AppDriver.server().sessionUser(session));
        settings.findViewById(R.id.text_view_logout).performClick();
        VideoDetailTest.clickDialogOption(R.string.ok);
        AppDriver.waitUntil("signed out", () -> AppDriver.server().sessionUser(session) == 0L);
        assertFalse(UserManager.hasUser());
        assertFalse(AccessTokenKeeper.isSessionValid(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        Activity settings = openSettingsSignedIn();
        settings.findViewById(R.id.text_view_about).performClick();
        Activity about = AppDriver.next(settings);
        assertEquals(AboutActivity.class, about.getClass());
        assertTrue(((TextView) about.findViewById(R.id.text_view_version)).getText().toString().contains("1.0"));
        ResolveInfo wifiSettings = new ResolveInfo(); // the device's Wi-Fi settings screen
        wifiSettings.activityInfo = new ActivityInfo();
        wifiSettings.activityInfo.packageName = "com.android.settings";
        wifiSettings.activityInfo.name = "WifiSettings";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS), wifiSettings);
        about.findViewById(R.id.text_view_agreement).performClick();
        Activity page = AppDriver.next(about);
        assertEquals(AccountWebViewActivity.class, page.getClass());
        assertEquals(AppDriver.server().url() + "/page/agreement",
                shadowOf((WebView) page.findViewById(R.id.mta_web_view)).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
        Activity settings = openSettingsSignedIn();
        settings.findViewById(R.id.text_view_feedback).performClick();
        final Activity feedback = AppDriver.next(settings);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        shadowOf(feedback).clickMenuItem(R.id.menu_feedback_send);
        assertEquals(feedback.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edit_text_feedback_content)).setText("More cat videos");
        ((EditText) feedback.findViewById(R.id.edit_text_feedback_contact)).setText("cat@example.com");
        // While the server is down the send fails and says so; the screen stays with the message.
        AppDriver.server().refuseRequests(true);
        try {
            shadowOf(feedback).clickMenuItem(R.id.menu_feedback_send);
            AppDriver.waitUntil("failure shown", () -> feedback.getString(R.string.feedback_commited_error)
                    .equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppDriver.server().refuseRequests(false);
        }
        AppDriver.settle();
        assertFalse(feedback.isFinishing());
        shadowOf(feedback).clickMenuItem(R.id.menu_feedback_send);
        AppDriver.waitUntil("sent and closed", () -> feedback.isFinishing() && !AppDriver.server().feedback().isEmpty());
        assertEquals(LocalServer.SEED_USER_ID + ": More cat videos / cat@example.com",
                AppDriver.server().feedback().get(AppDriver.server().feedback().size() - 1));
    }

    @Test
    public void withoutANetworkFeedbackIsNotSentAndAboutOffersTheWifiSettings() throws Exception {
        Activity settings = openSettingsSignedIn();
        int sent = AppDriver.server().feedback().size();
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.findViewById(R.id.text_view_feedback).performClick();
        Activity feedback = AppDriver.next(settings);
        ((EditText) feedback.findViewById(R.id.edit_text_feedback_content)).setText("Offline note");
        shadowOf(feedback).clickMenuItem(R.id.menu_feedback_send);
        assertEquals(feedback.getString(R.string.feedback_commited_error), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        settings.findViewById(R.id.text_view_about).performClick();
        Activity about = AppDriver.next(settings);
        ResolveInfo wifiSettings = new ResolveInfo(); // the device's Wi-Fi settings screen
        wifiSettings.activityInfo = new ActivityInfo();
        wifiSettings.activityInfo.packageName = "com.android.settings";
        wifiSettings.activityInfo.name = "WifiSettings";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS), wifiSettings);
        about.findViewById(R.id.text_view_agreement).performClick();
        VideoDetailTest.clickDialogOption(R.string.ok);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(about).getNextStartedActivity().getAction());
        assertEquals(sent, AppDriver.server().feedback().size());
    }
}
