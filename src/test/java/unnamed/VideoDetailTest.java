package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.model.VideoModel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Tapping a video on the home feed opens its detail: title, author, counts and the comments; it plays through the
 * caching proxy; a signed-in user likes
 * it, comments, replies, deletes a comment and follows the author, and the server's state shows each.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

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

    static VideoCommentFragment openFromHome(int position) throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("hot feed", () -> home.adapter != null && home.adapter.getItemCount() > position);
        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity detail = AppDriver.next(main);
        assertEquals(VideoDetailActivity.class, detail.getClass());
        final VideoCommentFragment fragment = (VideoCommentFragment) ((FragmentActivity) detail)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AppDriver.waitUntil("video and comments", () -> fragment.video != null && fragment.model.list != null);
        return fragment;
    }

    /** Taps a view that needs a signed-in user: the login dialog opens, and the seed user signs in there. */
    static void signInThrough(Activity detail, int viewId) throws Exception {
        detail.findViewById(viewId).performClick();
        final Activity login = AppDriver.next(detail);
        assertEquals(LoginDialogActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_dialog_phone)).setText(LocalServer.SEED_PHONE);
        ((EditText) login.findViewById(R.id.login_dialog_password)).setText(LocalServer.SEED_PASSWORD);
        login.findViewById(R.id.login_dialog_login).performClick();
        AppDriver.waitUntil("signed in", () -> login.isFinishing() && UserManager.hasUser());
    }

    /** Clicks a row of the comment list, as the list shows it. */
    static void clickComment(VideoCommentFragment fragment, String content) {
        for (int i = 0; i < fragment.model.list.size(); i++) {
            if (content.equals(fragment.model.list.get(i).content)) {
                fragment.adapter.getView(i, null, fragment.listView).performClick();
                return;
            }
        }
        fail("no comment " + content);
    }

    /** Clicks the option with the given text in the dialog shown last. */
    static void clickDialogOption(int textId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = dialog.getContext().getString(textId);
        ArrayList<View> found = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no option " + text, found.isEmpty());
        found.get(0).performClick();
    }

    static void send(VideoCommentFragment fragment, String text) {
        fragment.commentEditText.setText(text);
        fragment.sendButton.performClick();
    }

    @Test
    public void detailShowsTitleUserCountsAndComments() throws Exception {
        VideoCommentFragment fragment = openFromHome(1);
        Activity detail = fragment.getActivity();
        assertEquals("Parrot talks", ((TextView) detail.findViewById(R.id.title_view)).getText().toString());
        assertEquals("Yuki", ((TextView) detail.findViewById(R.id.user_name_view)).getText().toString());
        assertEquals(String.valueOf(AppDriver.server().commentCount(LocalServer.SEED_VIDEO_ID)),
                ((TextView) detail.findViewById(R.id.video_comment)).getText().toString());
        assertEquals("Clever bird", fragment.model.list.get(fragment.model.list.size() - 1).content);
        // Once the video has arrived, the loading cover is gone and all of it shows.
        for (int id : new int[]{R.id.title_view, R.id.user_name_view, R.id.tag_layout, R.id.video_like_area,
                R.id.share_button, R.id.subscribe_button}) {
            assertTrue(detail.getResources().getResourceEntryName(id), detail.findViewById(id).isShown());
        }
        // Scrolled down to the comments, as a user does.
        fragment.listView.setSelection(fragment.listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> comment = new ArrayList<View>();
        fragment.listView.findViewsWithText(comment, "Clever bird", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(comment.get(0).isShown());
    }

    @Test
    public void playStreamsThroughTheCachingProxyAndCountsThePlay() throws Exception {
        final LocalServer server = AppDriver.server();
        final long media = LocalServer.SEED_VIDEO_ID;
        final int plays = server.playCount(media);
        // A device with free space (the proxy caches the whole file) and a decoder that reads the cached file.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        final VideoCommentFragment fragment = openFromHome(1);
        final File cache = new File(StoragePaths3.getCacheDir(fragment.getActivity()), ProxyServer.md5(fragment.video.source));
        ShadowMediaMetadataRetriever.addMetadata(cache.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addMetadata(cache.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "60");
        ShadowMediaMetadataRetriever.addMetadata(cache.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "80");

        View play = fragment.playerView.findViewById(ViewIds.check_box_operation);
        play.performClick();
        clickDialogOption(R.string.send_tip_continue); // the one-time tip on mobile data
        play.performClick();
        AppDriver.waitUntil("playing", () -> fragment.playerView.isPlaying());
        AppDriver.waitUntil("play counted on the server", () -> server.playCount(media) > plays);
        final byte[] served;
        try (InputStream in = new URL(fragment.video.source).openStream()) {
            served = in.readAllBytes();
        }
        AppDriver.waitUntil("video cached",
                () -> cache.exists() && Arrays.equals(Files.readAllBytes(cache.toPath()), served));
    }

    @Test
    public void likeAsksLoggedOutUserToSignInThenLikesAndUnlikes() throws Exception {
        final LocalServer server = AppDriver.server();
        VideoCommentFragment fragment = openFromHome(1);
        Activity detail = fragment.getActivity();
        signInThrough(detail, R.id.video_like_area);
        assertFalse(server.isPraised(LocalServer.SEED_VIDEO_ID, LocalServer.SEED_USER_ID));

        detail.findViewById(R.id.video_like_area).performClick();
        AppDriver.waitUntil("liked on the server", () -> server.isPraised(LocalServer.SEED_VIDEO_ID, LocalServer.SEED_USER_ID));
        assertEquals("1", ((TextView) detail.findViewById(R.id.like_count)).getText().toString());
        detail.findViewById(R.id.video_like_area).performClick();
        AppDriver.waitUntil("like taken back", () -> !server.isPraised(LocalServer.SEED_VIDEO_ID, LocalServer.SEED_USER_ID));
    }

    @Test
    public void signedInUserCommentsRepliesAndDeletesOwnComment() throws Exception {
        final LocalServer server = AppDriver.server();
        final long media = LocalServer.SEED_VIDEO_ID;
        final VideoCommentFragment fragment = openFromHome(1);
        signInThrough(fragment.getActivity(), R.id.video_comment_area);
        final int before = server.commentCount(media);

        fragment.getActivity().findViewById(R.id.video_comment_area).performClick();
        send(fragment, "Nice parrot");
        AppDriver.waitUntil("comment on the server", () -> server.commentCount(media) == before + 1);
        AppDriver.waitUntil("comment listed", () -> "Nice parrot".equals(fragment.model.list.get(0).content));

        clickComment(fragment, "Clever bird");
        clickDialogOption(R.string.comment_reply);
        send(fragment, "Agreed");
        AppDriver.waitUntil("reply on the server", () -> server.commentCount(media) == before + 2);
        AppDriver.waitUntil("reply listed", () -> "Agreed".equals(fragment.model.list.get(0).content));
        assertEquals("Clever bird", fragment.model.list.get(0).target_comment.content);

        clickComment(fragment, "Nice parrot");
        clickDialogOption(R.string.comment_delete);
        clickDialogOption(R.string.bt_ok);
        AppDriver.waitUntil("comment deleted on the server", () -> server.commentCount(media) == before + 1);
        AppDriver.waitUntil("comment gone from the list", () -> fragment.model.list.size() == before + 1);

        // A comment over 60 characters is cut, and a dialog tells the limit.
        fragment.commentEditText.setText("a".repeat(61));
        assertEquals("A comment can be at most 60 characters",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void signedInUserFollowsTheAuthor() throws Exception {
        final LocalServer server = AppDriver.server();
        VideoCommentFragment fragment = openFromHome(1);
        signInThrough(fragment.getActivity(), R.id.subscribe_button);
        assertFalse(server.isFollowing(LocalServer.SEED_USER_ID, LocalServer.OTHER_USER_ID));

        fragment.getActivity().findViewById(R.id.subscribe_button).performClick();
        AppDriver.waitUntil("following on the server",
                () -> server.isFollowing(LocalServer.SEED_USER_ID, LocalServer.OTHER_USER_ID));
    }

    /** A failed like or unlike comes back as -1 or -2 for its video and undoes the early toggle, unless toggled since. */
    @Test
    public void failedLikeOrUnlikeIsUndoneOnlyWhenNotToggledSince() {
        VideoModel video = new VideoModel();
        video.media_id = 7;
        video.count = new VideoModel.FeedCountModel();
        video.is_praised = 1;
        video.count.praise = 3;

        assertFalse(VideoCommentFragment.applyPraiseEvent(new IdCountPair(8, -1), video));
        assertFalse(VideoCommentFragment.applyPraiseEvent(new IdCountPair(7, 4), video));
        assertTrue(VideoCommentFragment.applyPraiseEvent(new IdCountPair(7, -1), video));
        assertEquals(0, video.is_praised);
        assertEquals(2, video.count.praise);
        VideoCommentFragment.applyPraiseEvent(new IdCountPair(7, -1), video);
        assertEquals(2, video.count.praise);
        VideoCommentFragment.applyPraiseEvent(new IdCountPair(7, -2), video);
        assertEquals(1, video.is_praised);
        assertEquals(3, video.count.praise);
    }
}
