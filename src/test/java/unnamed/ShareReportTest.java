package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.model.DraftModel;
import com.renvozo.zhi.beauty.model.ShareInfoModel;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From a video's detail, the share dialog takes its texts from the server: copy link puts the server's link on the
 * clipboard, "More" hands it to the system's chooser, the WeChat (chat and Moments), Weibo and QQ apps get the
 * video's text and link, and platforms that are not installed say so. A signed-in user reports the video from the dialog and a comment from its menu, with a reason
 * from the server's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareReportTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
        UserManager.clearUser();
        // The share dialog helper is a singleton that outlives each test's application, with the last test's dialog.
        ShareDialogHelper.getInstance().dialog = null;
        ClickUtils.isFastDoubleClick(); // so does the last tap time: taken anew on this test's clock
    }

    /** Opens the share dialog and waits until its buttons act on the server's share texts. */
    static Dialog openShareDialog(Activity detail) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the last dialog's dismissal lets a new one open
        detail.findViewById(R.id.share_button).performClick();
        final Dialog dialog = ShareDialogHelper.getInstance().dialog;
        AppDriver.waitUntil("share texts", () -> shadowOf((View) dialog.findViewById(R.id.share_link))
                .getOnClickListener() instanceof ShareClickListener);
        return dialog;
    }

    /** Picks the reason with the given text, as the screen lists it from the server. */
    static void pickReason(final ComplainActivity screen, String reason) throws Exception {
        final GridView grid = (GridView) screen.findViewById(R.id.complain_gv);
        AppDriver.waitUntil("reasons", () -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (reason.equals(((ComplainActivity.ComplainAdapter) grid.getAdapter()).getModel(i).reason)) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void shareCopiesServerLinkHandsItOnAndSaysWhatIsNotInstalled() throws Exception {
        Activity detail = VideoDetailTest.openFromHome(1).getActivity();
        String link = AppDriver.server().url() + "/page/share/media/" + LocalServer.SEED_VIDEO_ID;

        openShareDialog(detail).findViewById(R.id.share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        openShareDialog(detail).findViewById(R.id.dialog_more).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Parrot talks " + link, send.getStringExtra(Intent.EXTRA_TEXT));

        for (int[] platform : new int[][] {{R.id.share_qq, R.string.toast_no_qq},
                {R.id.share_weibo, R.string.toast_no_weibo}}) {
            openShareDialog(detail).findViewById(platform[0]).performClick();
            assertEquals(detail.getString(platform[1]), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * With the apps installed, each share hands its app the video's text and link, and says it was shared. WeChat and
     * Weibo send once the cover has loaded as their thumbnail.
     */
    @Test
    public void shareHandsEachAppTheVideosTextAndLink() throws Exception {
        AppDriver.install("com.tencent.mm", "6.0");
        AppDriver.install("com.sina.weibo", "6.0");
        AppDriver.install("com.tencent.mobileqq", "8.0.0");
        Activity detail = VideoDetailTest.openFromHome(1).getActivity();
        String link = AppDriver.server().url() + "/page/share/media/" + LocalServer.SEED_VIDEO_ID;
        int[] wechat = {R.id.share_wechat, R.id.share_wechat_timeline};
        for (int scene = 0; scene < wechat.length; scene++) {
            WeixinApiFactory.lastShare = null;
            tap(openShareDialog(detail).findViewById(wechat[scene]));
            AppDriver.waitUntil("sent to WeChat", () -> WeixinApiFactory.lastShare != null);
            assertEquals(scene, WeixinApiFactory.lastShare.scene); // a chat, then the timeline (Moments)
            assertEquals("Parrot talks", WeixinApiFactory.lastShare.message.description);
            assertEquals(link, ((WXWebpageObject) WeixinApiFactory.lastShare.message.mediaObject).webpageUrl);
            shadowOf(Looper.getMainLooper()).idle(); // WeChat's answer
            assertEquals(detail.getString(R.string.toast_logged), ShadowToast.getTextOfLatestToast());
        }
        WeiboSdkInfo.lastShare = null;
        tap(openShareDialog(detail).findViewById(R.id.share_weibo));
        AppDriver.waitUntil("sent to Weibo", () -> WeiboSdkInfo.lastShare != null);
        assertEquals("Parrot talks " + link, WeiboSdkInfo.lastShare.message.textObject.text);

        tap(openShareDialog(detail).findViewById(R.id.share_qq));
        assertEquals(link, TokenSession.lastShare.getString("targetUrl"));
        assertEquals("Parrot talks", TokenSession.lastShare.getString("summary"));
        assertEquals(detail.getString(R.string.toast_logged), ShadowToast.getTextOfLatestToast());
    }

    /** After a draft whose share target is WeChat is published, the router hands WeChat the video's link. */
    @Test
    public void publishedDraftIsSharedToItsTarget() throws Exception {
        AppDriver.install("com.tencent.mm", "6.0");
        Activity main = AppDriver.startProgram();
        DraftModel draft = new DraftModel();
        draft.shareTarget = ShareInfoModel.TYPE_WECHAT_FRIEND;
        WeixinApiFactory.lastShare = null;
        RequestManager.getInstance().shareContent(1, LocalServer.SEED_VIDEO_ID, draft); // as a finished upload does
        AppDriver.waitUntil("router started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity router = AppDriver.next(main);
        AppDriver.waitUntil("sent to WeChat", () -> WeixinApiFactory.lastShare != null);
        assertEquals(AppDriver.server().url() + "/page/share/media/" + LocalServer.SEED_VIDEO_ID,
                ((WXWebpageObject) WeixinApiFactory.lastShare.message.mediaObject).webpageUrl);
        AppDriver.waitUntil("router done", router::isFinishing);
    }

    private static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
    }

    @Test
    public void signedInUserReportsVideoWithAChosenReason() throws Exception {
        final LocalServer server = AppDriver.server();
        Activity detail = VideoDetailTest.openFromHome(1).getActivity();
        openShareDialog(detail).findViewById(R.id.dialog_accuse).performClick();
        final Activity login = AppDriver.next(detail);
        assertEquals(LoginDialogActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_dialog_phone)).setText(LocalServer.SEED_PHONE);
        ((EditText) login.findViewById(R.id.login_dialog_password)).setText(LocalServer.SEED_PASSWORD);
        login.findViewById(R.id.login_dialog_login).performClick();
        AppDriver.waitUntil("signed in", UserManager::hasUser);
        int before = server.complaints().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen ignores a second tap within 0.5 s

        openShareDialog(detail).findViewById(R.id.dialog_accuse).performClick();
        ComplainActivity screen = (ComplainActivity) AppDriver.next(detail);
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(screen.getString(R.string.please_select_complain_reason), ShadowToast.getTextOfLatestToast());
        pickReason(screen, "Violence");
        screen.findViewById(R.id.btn_sure).performClick();
        AppDriver.waitUntil("report sent", screen::isFinishing);
        assertEquals("media " + LocalServer.SEED_VIDEO_ID + " reason 2 by " + LocalServer.SEED_USER_ID,
                server.complaints().get(before));
    }

    @Test
    public void signedInUserReportsACommentFromItsMenu() throws Exception {
        final LocalServer server = AppDriver.server();
        VideoCommentFragment fragment = VideoDetailTest.openFromHome(1);
        VideoDetailTest.signInThrough(fragment.getActivity(), R.id.video_like_area);
        int before = server.complaints().size();

        VideoDetailTest.clickComment(fragment, "Clever bird");
        VideoDetailTest.clickDialogOption(R.string.reprot_video);
        ComplainActivity screen = (ComplainActivity) AppDriver.next(fragment.getActivity());
        pickReason(screen, "Spam");
        screen.findViewById(R.id.btn_sure).performClick();
        AppDriver.waitUntil("report sent", screen::isFinishing);
        long comment = fragment.model.list.get(fragment.model.list.size() - 1).comment_id;
        assertEquals("comment " + comment + " reason 1 by " + LocalServer.SEED_USER_ID, server.complaints().get(before));
    }
}
