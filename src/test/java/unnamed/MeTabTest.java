package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.app.me.activity.DraftActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageCommentActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageFollowActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageLikeActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageSystemActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserFollowerActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserFollowingActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserPublishedVideoActivity;
import com.renvozo.zhi.beauty.app.me.setting.AboutActivity;
import com.renvozo.zhi.beauty.app.me.setting.SettingActivity;
import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;
import com.renvozo.zhi.beauty.model.VideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The me tab from the program's start: logged out it opens the login guide; signed in there, it shows the user's name,
 * counts and unread messages from the server, and its entries open the user's lists, the message lists, drafts,
 * settings and about; liked and commented lists the videos the user liked and commented on, in two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
        // The signed-in user and the unread counts are kept in static fields, which outlive each test's application.
        UserManager.clearUser();
        for (String counter : new String[] {"praise", "comment", "follower", "system"}) {
            GeTuiReceiver.updateUnreadCount(counter, 0);
        }
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutOffersSignInSignedInShowsTheUserAndOpensEachEntry() throws Exception {
        final LocalServer server = AppDriver.server();
        long other = server.addUser("Noa" + System.nanoTime() % 100000);
        server.like(other, LocalServer.SEED_USER_VIDEO_ID);
        server.comment(other, LocalServer.SEED_USER_VIDEO_ID, "Lovely");
        server.follow(other, LocalServer.SEED_USER_ID);
        server.sendNotice(LocalServer.SEED_USER_ID, "Welcome", null);

        final MainActivity main = (MainActivity) AppDriver.startProgram();
        MainActivity.getTabHost(main).setCurrentTabByTag("me");
        final View tab = MainActivity.getFragments(main).get(3).getView();
        assertEquals(main.getString(R.string.me_login_tips), text(tab, R.id.text_view_user_name));
        SubscriptionTabTest.signInThroughGuide(main, LocalServer.SEED_PHONE);
        // The sign-in screens close and the main screen comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);

        final String name = server.profile(LocalServer.SEED_PHONE).split("\\|")[0];
        final int[] counts = server.counts(LocalServer.SEED_USER_ID);
        AppDriver.waitUntil("name, counts and unread messages", () -> text(tab, R.id.text_view_user_name).equals(name)
                && text(tab, R.id.text_view_follower_count).equals(String.valueOf(counts[2]))
                && tab.findViewById(R.id.text_view_system_message_badge).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(counts[0]), text(tab, R.id.text_view_media_count));
        assertEquals(String.valueOf(counts[1]), text(tab, R.id.text_view_subscription_count));

        int[] badges = {R.id.text_view_like_message_badge, R.id.text_view_comment_message_badge,
                R.id.text_view_follow_message_badge, R.id.text_view_system_message_badge};
        String[] counters = {"praise", "comment", "follower", "system"};
        for (int i = 0; i < badges.length; i++) {
            int unread = server.unreadCount(LocalServer.SEED_USER_ID, counters[i]);
            assertTrue(unread > 0);
            assertEquals(String.valueOf(unread), text(tab, badges[i]));
        }

        int[] entries = {R.id.container_media_count, R.id.container_subscription, R.id.container_follower,
                R.id.container_like_message, R.id.container_comment_message, R.id.container_follow_message,
                R.id.container_system_message, R.id.text_view_draft, R.id.text_view_settings, R.id.text_view_about};
        Class<?>[] screens = {UserPublishedVideoActivity.class, UserFollowingActivity.class,
                UserFollowerActivity.class, MessageLikeActivity.class, MessageCommentActivity.class,
                MessageFollowActivity.class, MessageSystemActivity.class, DraftActivity.class, SettingActivity.class,
                AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            View entry = tab.findViewById(entries[i]);
            assertTrue(entry.isShown());
            entry.performClick();
            assertEquals(screens[i], AppDriver.next(main).getClass());
        }

        // Liked and commented: one tab lists the videos the user liked (seed: 2012 and 2002), the other the videos
        // the user commented on (seed: 2001).
        View likedEntry = tab.findViewById(R.id.text_view_liked_and_commented_videos);
        assertTrue(likedEntry.isShown());
        likedEntry.performClick();
        FragmentActivity liked = (FragmentActivity) AppDriver.next(main);
        ViewGroup tabTitles = (ViewGroup) ((ViewGroup) liked.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals("Liked", ((TextView) tabTitles.getChildAt(0)).getText().toString());
        assertEquals("Commented", ((TextView) tabTitles.getChildAt(1)).getText().toString());
        UserTabsFragment tabs = (UserTabsFragment) liked.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(shownVideos((BaseVideoListFragment) tabs.praiseFragment).containsAll(Arrays.asList(2012L, 2002L)));
        ((ViewPager) liked.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(shownVideos((BaseVideoListFragment) tabs.otherFragment).contains(2001L));
    }

    /** Waits for a video list, scrolls through its rows as a user does and returns the ids of the videos shown. */
    private static List<Long> shownVideos(final BaseVideoListFragment list) throws Exception {
        AppDriver.waitUntil("rows shown", () -> list.model.list != null && list.recyclerView.getChildCount() > 0);
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < list.model.list.size(); i++) {
            list.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            VideoItemViewHolder row = (VideoItemViewHolder) list.recyclerView.findViewHolderForAdapterPosition(i);
            assertTrue(row.descriptionView.isShown());
            // The row fills the list's width, and its tag reads as a label and the tag's name.
            assertEquals(list.recyclerView.getWidth(), row.itemView.getWidth());
            assertEquals("tag: " + ((VideoModel) row.getValue()).tag.get(0).tag_name, row.tagsView.getText().toString());
            ids.add(((VideoModel) row.getValue()).media_id);
        }
        return ids;
    }
}
