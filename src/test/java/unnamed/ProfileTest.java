package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.account.activity.BigAvatarActivity;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.app.subscription.RecommendUserActivity;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.BaseListModel;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's profile, opened from a video's author or a commenter's name: the header, their videos, the people they
 * follow and their followers from the server; a signed-in user follows and unfollows them there, and reaches the
 * recommended users from their own empty following list. Their avatar shows full screen in the big avatar screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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

    /** Opens the author's profile from the detail screen and waits for its header and tabs. */
    static UserActivity openAuthor(VideoCommentFragment detail) throws Exception {
        detail.getActivity().findViewById(R.id.user_info_click_area).performClick();
        return loaded((UserActivity) AppDriver.next(detail.getActivity()));
    }

    static UserActivity loaded(final UserActivity profile) throws Exception {
        AppDriver.waitUntil("profile", () -> UserActivity.getUser(profile) != null);
        return profile;
    }

    /** Waits for a list page and returns what its rows show: video titles or user names. */
    static List<String> shown(final BaseListFragment<?, ?> list) throws Exception {
        AppDriver.waitUntil("list from the server", () -> list.model.list != null);
        List<String> names = new ArrayList<String>();
        for (Object item : list.model.list) {
            names.add(item instanceof VideoModel ? ((VideoModel) item).title : ((UserModel) item).name);
        }
        return names;
    }

    static String tabCount(UserActivity profile, int tab) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabLayout)).getChildAt(0);
        return ((TextView) strip.getChildAt(tab).findViewById(R.id.count_text_view)).getText().toString();
    }

    @Test
    public void bigAvatarShowsTheAuthorsAvatar() throws Exception {
        UserActivity profile = openAuthor(VideoDetailTest.openFromHome(1));
        // Nothing in the program opens the big avatar: it opens by its own start call.
        BigAvatarActivity.start(profile, UserActivity.getUser(profile).avatar);
        final ImageView avatar = (ImageView) AppDriver.next(profile).findViewById(R.id.iv_big_avatar);
        AppDriver.waitUntil("avatar from the server", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void authorProfileListsVideosFollowingAndFollowers() throws Exception {
        UserActivity profile = openAuthor(VideoDetailTest.openFromHome(1));
        assertEquals("Yuki", ((TextView) profile.findViewById(R.id.name_text_view)).getText().toString());
        assertEquals("3", tabCount(profile, 0));

        UserTimelineFragment timeline = UserActivity.getInfoFragment(profile);
        List<String> videos = shown(timeline);
        assertEquals(3, videos.size());
        assertTrue(videos.contains("Parrot talks"));
        // The card's tags are bound into their own row; the like, comment and share areas stay on the card.
        VideoHolder card = (VideoHolder) timeline.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(1, card.bottomBar.getChildCount());
        assertTrue(card.likeArea.isAttachedToWindow() && card.shareArea.isAttachedToWindow());
        assertTrue(shown(UserActivity.getFeedFragment(profile)).contains("Lina"));
        assertTrue(shown(UserActivity.getVideoFragment(profile)).contains("Marco"));
    }

    @Test
    public void commenterNameOpensTheirProfile() throws Exception {
        VideoCommentFragment detail = VideoDetailTest.openFromHome(1);
        int last = detail.model.list.size() - 1;
        CommentViewHolder row = (CommentViewHolder) detail.adapter.getView(last, null, detail.listView).getTag();
        row.nickname.performClick();
        UserActivity profile = loaded((UserActivity) AppDriver.next(detail.getActivity()));
        assertEquals("Marco", ((TextView) profile.findViewById(R.id.name_text_view)).getText().toString());
        assertTrue(shown(UserActivity.getInfoFragment(profile)).contains("Salsa steps"));
    }

    @Test
    public void signedInUserFollowsAndUnfollowsFromProfile() throws Exception {
        final LocalServer server = AppDriver.server();
        VideoCommentFragment detail = VideoDetailTest.openFromHome(1);
        VideoDetailTest.signInThrough(detail.getActivity(), R.id.video_like_area);
        final UserActivity profile = openAuthor(detail);
        final boolean following = server.isFollowing(LocalServer.SEED_USER_ID, LocalServer.OTHER_USER_ID);
        final int followers = Integer.parseInt(tabCount(profile, 2));

        for (int tap = 1; tap <= 2; tap++) {
            final boolean expected = following ^ (tap == 1);
            final String count = String.valueOf(followers + (expected ? 1 : 0) - (following ? 1 : 0));
            profile.findViewById(R.id.subscribe_button).performClick();
            AppDriver.waitUntil("follow state on the server",
                    () -> server.isFollowing(LocalServer.SEED_USER_ID, LocalServer.OTHER_USER_ID) == expected);
            AppDriver.waitUntil("follower count on screen", () -> count.equals(tabCount(profile, 2)));
        }
    }

    /**
     * A signed-in user opens their own profile from the author's following list and unfollows everyone there; the
     * empty list leads to the recommended users, and following one from that list shows on the server.
     */
    @Test
    public void ownEmptyFollowingListLeadsToRecommendedUsersToFollow() throws Exception {
        final LocalServer server = AppDriver.server();
        VideoCommentFragment detail = VideoDetailTest.openFromHome(1);
        VideoDetailTest.signInThrough(detail.getActivity(), R.id.video_like_area);
        UserActivity author = openAuthor(detail);
        UserFriendFragment authorFollows = UserActivity.getFeedFragment(author);
        shown(authorFollows);
        authorFollows.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserActivity profile = loaded((UserActivity) AppDriver.next(author));
        assertEquals("Lina", UserActivity.getUser(profile).name);
        final UserFriendFragment following = UserActivity.getFeedFragment(profile);
        for (int left = shown(following).size() - 1; left >= 0; left--) {
            final int rows = left;
            ((BaseUserViewHolder) following.recyclerView.findViewHolderForAdapterPosition(0)).subscribeButton.performClick();
            AppDriver.waitUntil("unfollowed", () -> following.model.list.size() == rows);
        }
        following.getView().findViewById(R.id.action_login).performClick();
        Activity recommended = AppDriver.next(profile);
        assertEquals(RecommendUserActivity.class, recommended.getClass());

        final RecommendUserFragment users = (RecommendUserFragment) ((FragmentActivity) recommended)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertFalse(shown(users).isEmpty());
        final long first = users.model.list.get(0).user_id;
        ((BaseUserViewHolder) users.recyclerView.findViewHolderForAdapterPosition(0)).subscribeButton.performClick();
        AppDriver.waitUntil("following on the server", () -> server.isFollowing(LocalServer.SEED_USER_ID, first));
    }
}
