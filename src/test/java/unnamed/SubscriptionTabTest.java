package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.renvozo.account.activity.LoginActivity;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.login.LoginGuideActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.model.VideoModel;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription tab from the program's start: logged out it opens the login guide; a phone sign-in there
 * returns to the tab, which lists the videos of the people the user follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTabTest {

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

    /** The login guide a tab opened for a signed-out user: a phone user signs in, and both screens close. */
    static void signInThroughGuide(Activity main, String phone) throws Exception {
        final Activity guide = AppDriver.next(main);
        assertEquals(LoginGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.login_guide_phone).performClick();
        final Activity login = AppDriver.next(guide);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(LocalServer.SEED_PASSWORD);
        login.findViewById(R.id.login_submit).performClick();
        AppDriver.waitUntil("signed in", () -> UserManager.hasUser() && login.isFinishing() && guide.isFinishing());
    }

    @Test
    public void signingInFromTheTabShowsFollowedUsersVideos() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        MainActivity.getTabHost(main).setCurrentTabByTag("subscription");
        signInThroughGuide(main, LocalServer.SEED_PHONE);

        final SubscriptionFragment tab = (SubscriptionFragment) MainActivity.getFragments(main).get(2);
        AppDriver.waitUntil("followed users' videos", () -> tab.model.list != null && !tab.model.list.isEmpty());
        for (VideoModel video : tab.model.list) {
            assertTrue(AppDriver.server().isFollowing(LocalServer.SEED_USER_ID, video.user.user_id));
        }
    }
}
