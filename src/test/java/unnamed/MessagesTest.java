package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igexin.sdk.PushConsts;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.app.me.activity.BaseMessageActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageCommentActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageFollowActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageLikeActivity;
import com.renvozo.zhi.beauty.app.me.activity.MessageSystemActivity;
import com.renvozo.zhi.beauty.app.push.GeTuiReceiver;
import com.renvozo.zhi.beauty.model.MessageModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another user likes, comments on and follows the signed-in user's video, and the operators send a notice: the unread
 * counts come from the server,
 * the message screens the me tab opens list the entries, opening one clears its count, a message is deleted, a list
 * is cleared, a notice opens its link, and the push client id reaches the server. The tabbed message screen, opened by
 * its start call, shows the four lists as tabs and its delete-all clears the tab on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    private static final String[] COUNTERS = {"praise", "comment", "follower", "system"};
    private final LocalServer server = AppDriver.server();
    private long other;
    private String otherName;

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
        // The signed-in user and the unread counts are kept in static fields, which outlive each test's application.
        UserManager.clearUser();
        for (String counter : COUNTERS) {
            GeTuiReceiver.updateUnreadCount(counter, 0);
        }
        otherName = "Mika" + System.nanoTime() % 100000;
        other = server.addUser(otherName);
    }

    private void othersAct() {
        server.like(other, LocalServer.SEED_USER_VIDEO_ID);
        server.comment(other, LocalServer.SEED_USER_VIDEO_ID, "Nice one from " + otherName);
        server.follow(other, LocalServer.SEED_USER_ID);
        server.sendNotice(LocalServer.SEED_USER_ID, "Tips for " + otherName, null);
    }

    /** Signs the seed user in through the login dialog, from a video's like button, as VideoDetailTest does. */
    private static void signIn() throws Exception {
        VideoDetailTest.signInThrough(VideoDetailTest.openFromHome(1).getActivity(), R.id.video_like_area);
    }

    /** Starts the program again, as after a restart: the splash leads straight to the main screen. */
    private static MainActivity restart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = AppDriver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (MainActivity) AppDriver.next(splash);
    }

    /** Opens a message screen from the me tab and waits for its list. */
    private static BaseMessageActivity open(Activity from, Class<? extends BaseMessageActivity> screen) throws Exception {
        int entry = screen == MessageLikeActivity.class ? R.id.container_like_message
                : screen == MessageCommentActivity.class ? R.id.container_comment_message
                : screen == MessageFollowActivity.class ? R.id.container_follow_message : R.id.container_system_message;
        BaseMessageActivity activity = (BaseMessageActivity) AppDriver.openFromMeTab(from, entry);
        assertEquals(screen, activity.getClass());
        final BaseMessageListFragment fragment = BaseMessageActivity.getFragment(activity);
        AppDriver.waitUntil("message list", () -> fragment.model.list != null);
        return activity;
    }

    private static BaseMessageListFragment list(BaseMessageActivity activity) {
        return BaseMessageActivity.getFragment(activity);
    }

    private static int indexOf(BaseMessageActivity activity, String content) {
        List<MessageModel> messages = list(activity).model.list;
        for (int i = 0; i < messages.size(); i++) {
            if (content.equals(messages.get(i).content)) {
                return i;
            }
        }
        return -1;
    }

    private static View row(BaseMessageActivity activity, int index) {
        return list(activity).recyclerView.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Clicks the button of the dialog shown last whose text is exactly this. */
    private static void clickDialogButton(int textId) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String text = decor.getContext().getString(textId);
        ArrayList<View> found = new ArrayList<View>();
        decor.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void eachMessageListShowsItsEntries() throws Exception {
        othersAct();
        signIn();
        MainActivity main = restart();
        BaseMessageActivity likes = open(main, MessageLikeActivity.class);
        assertEquals(otherName, ((TextView) row(likes, 0).findViewById(R.id.praise_name_view)).getText().toString());
        BaseMessageActivity comments = open(main, MessageCommentActivity.class);
        assertEquals(0, indexOf(comments, "Nice one from " + otherName));
        BaseMessageActivity followers = open(main, MessageFollowActivity.class);
        assertEquals(otherName, ((MessageModel) list(followers).model.list.get(0)).message_user.name);
        BaseMessageActivity notices = open(main, MessageSystemActivity.class);
        assertEquals("Tips for " + otherName,
                ((TextView) row(notices, 0).findViewById(R.id.system_content_view)).getText().toString());
        assertEquals(server.messageCount(LocalServer.SEED_USER_ID, 4), list(notices).model.list.size());
    }

    @Test
    public void openingAListClearsItsCount() throws Exception {
        othersAct();
        signIn();
        MainActivity main = restart();
        AppDriver.waitUntil("comment count", () -> GeTuiReceiver.getUnreadCount("comment") > 0);
        open(main, MessageCommentActivity.class);
        AppDriver.waitUntil("comment count cleared", () -> GeTuiReceiver.getUnreadCount("comment") == 0);
        assertEquals(0, server.unreadCount(LocalServer.SEED_USER_ID, "comment"));
        assertTrue(server.unreadCount(LocalServer.SEED_USER_ID, "praise") > 0);
    }

    @Test
    public void longPressDeletesOneMessage() throws Exception {
        othersAct();
        signIn();
        final BaseMessageActivity comments = open(restart(), MessageCommentActivity.class);
        final String content = "Nice one from " + otherName;
        long before = server.messageCount(LocalServer.SEED_USER_ID, 2);
        row(comments, indexOf(comments, content)).performLongClick();
        clickDialogButton(R.string.action_delete);
        AppDriver.waitUntil("message gone from the list", () -> indexOf(comments, content) == -1);
        assertEquals(before - 1, server.messageCount(LocalServer.SEED_USER_ID, 2));
    }

    @Test
    public void clearActionEmptiesTheList() throws Exception {
        othersAct();
        signIn();
        final BaseMessageActivity likes = open(restart(), MessageLikeActivity.class);
        final Toolbar toolbar = (Toolbar) likes.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.message_action_view).isVisible());
        shadowOf(likes).clickMenuItem(R.id.message_action_view);
        clickDialogButton(R.string.clear_messages);
        AppDriver.waitUntil("list cleared", () -> list(likes).isListEmpty());
        assertEquals(0, server.messageCount(LocalServer.SEED_USER_ID, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toolbar.getMenu().findItem(R.id.message_action_view).isVisible());
    }

    @Test
    public void tabbedScreenShowsTheFourListsAndDeleteAllClearsTheTabOnScreen() throws Exception {
        ClickUtils.isFastDoubleClick(); // the last tap time is taken anew on this test's clock
        othersAct();
        signIn();
        MainActivity main = restart();
        MessageActivity.start(main, 1);
        MessageActivity messages = (MessageActivity) AppDriver.next(main);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) messages.findViewById(R.id.message_tab)).getChildAt(0);
        int[] titles = {R.string.message_title_like, R.string.message_title_comment, R.string.message_title_follow,
                R.string.message_title_system};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(messages.getString(titles[i]), ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        ViewPager pager = (ViewPager) messages.findViewById(R.id.message_pager);
        assertEquals(1, pager.getCurrentItem());
        final BaseMessageListFragment comments = (BaseMessageListFragment) ((MessagePagerAdapter) pager.getAdapter())
                .getFragment(1);
        AppDriver.waitUntil("comments", () -> comments.model.list != null && !comments.isListEmpty());
        assertEquals("Nice one from " + otherName, ((MessageModel) comments.model.list.get(0)).content);

        View deleteAll = messages.findViewById(R.id.message_action_view);
        assertTrue(deleteAll.isShown());
        deleteAll.performClick();
        clickDialogButton(R.string.confirm_delete_messages);
        AppDriver.waitUntil("comments cleared", comments::isListEmpty);
        assertEquals(0, server.messageCount(LocalServer.SEED_USER_ID, 2));
        assertTrue(server.messageCount(LocalServer.SEED_USER_ID, 1) > 0);
    }

    @Test
    public void noticeWithALinkOpensIt() throws Exception {
        String content = "New video for " + otherName;
        server.sendNotice(LocalServer.SEED_USER_ID, content, "mtbeauty://media?id=" + LocalServer.SEED_VIDEO_ID);
        signIn();
        BaseMessageActivity notices = open(restart(), MessageSystemActivity.class);
        row(notices, indexOf(notices, content)).performClick();
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void pushClientIdReachesTheServerAndAPushedMessageRefetchesCounts() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        final String first = "cid-" + otherName, second = first + "-2";
        app.sendBroadcast(new Intent("com.igexin.sdk.action.beauty")
                .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID).putExtra("clientid", first));
        // The app keeps the id once the server's answer is back; only then is a new id an update.
        AppDriver.waitUntil("client id created", () -> server.pushTokenUser(first) == LocalServer.SEED_USER_ID
                && first.equals(PreferenceStore.getString("push", "client_id", null)));
        app.sendBroadcast(new Intent("com.igexin.sdk.action.beauty")
                .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID).putExtra("clientid", second));
        AppDriver.waitUntil("client id updated", () -> server.pushTokenUser(second) == LocalServer.SEED_USER_ID
                && server.pushTokenUser(first) == 0);
        othersAct();
        app.sendBroadcast(new Intent("com.igexin.sdk.action.beauty")
                .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA).putExtra("payload", new byte[0]));
        AppDriver.waitUntil("like count", () -> GeTuiReceiver.getUnreadCount("praise")
                == server.unreadCount(LocalServer.SEED_USER_ID, "praise"));
    }
}
