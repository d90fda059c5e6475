package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.igexin.sdk.PushConsts;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.DialogActivity;
import com.renvozo.zhi.beauty.app.common.activity.NullActivity;
import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An update notice from the server's auth check reaches the notice dialog over the main screen; its button
 * downloads the installer from the server and offers it for install. A release no newer than the app shows none. A notice posted to the server shows at the
 * next start. A pushed notice shows the same dialog, on the
 * main screen and over a detail screen; its button opens the video it links.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void updateNoticeShowsItsDialogAndDownloadsTheInstaller() throws Exception {
        byte[] installer = "installer of version 2.0".getBytes(StandardCharsets.UTF_8);
        AppDriver.server().publishRelease("2.0", installer);
        try {
            final MainActivity main = (MainActivity) AppDriver.startProgram();
            AppDriver.waitUntil("update notice", () -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(DialogActivity.class.getName(),
                    shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
            AppDriver.next(main);

            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Version 2.0", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            final Application app = RuntimeEnvironment.getApplication();
            AppDriver.waitUntil("install offered", () -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(installer, Files.readAllBytes(Paths.get(install.getData().getPath())));
        } finally {
            AppDriver.server().publishRelease(null, null);
        }
    }

    @Test
    public void releaseNoNewerThanTheAppShowsNoNotice() throws Exception {
        AppDriver.server().publishRelease("1.0", new byte[1]); // the app's own version
        try {
            final MainActivity main = (MainActivity) AppDriver.startProgram();
            final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
            AppDriver.waitUntil("hot feed", () -> home.adapter != null && home.adapter.getItemCount() > 0);
            AppDriver.settle();
            assertNull(shadowOf(main).peekNextStartedActivity());
        } finally {
            AppDriver.server().publishRelease(null, null);
        }
    }

    @Test
    public void postedNoticeShowsAtTheNextStart() throws Exception {
        AppDriver.server().postNotice("Summer contest", "Dance with us all summer.", null);
        try {
            final MainActivity main = (MainActivity) AppDriver.startProgram();
            AppDriver.waitUntil("notice", () -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(DialogActivity.class, AppDriver.next(main).getClass());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Summer contest", shadowOf(dialog).getTitle().toString());
            assertEquals("Dance with us all summer.", shadowOf(dialog).getMessage().toString());
        } finally {
            AppDriver.server().postNotice(null, null, null);
        }
    }

    @Test
    public void pushedNoticeShowsThePushDialogWhoseButtonOpensItsVideo() throws Exception {
        byte[] payload = ("{\"d\":{\"id\":7,\"type\":1,\"t\":\"New from Yuki\",\"c\":\"Parrot talks is out.\","
                + "\"ot\":\"mtbeauty://media?id=" + LocalServer.SEED_VIDEO_ID + "\"}}").getBytes(StandardCharsets.UTF_8);
        final MainActivity main = (MainActivity) AppDriver.startProgram();
        // On the main screen its handler shows the dialog.
        push(payload);
        AppDriver.waitUntil("push dialog", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity detail = tapViewDetails(AppDriver.next(main));

        // Over the detail screen the router shows it.
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = detail.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        push(payload);
        Activity router = AppDriver.next(detail);
        assertEquals(NullActivity.class, router.getClass());
        tapViewDetails(AppDriver.next(router));
    }

    /** Broadcasts a pushed message as the push SDK does. */
    private static void push(byte[] payload) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.beauty")
                .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA).putExtra("payload", payload));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The push dialog's screen shows the pushed notice; its button opens the video detail of the linked video. */
    private static Activity tapViewDetails(Activity dialogScreen) throws Exception {
        assertEquals(DialogActivity.class, dialogScreen.getClass());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New from Yuki", shadowOf(dialog).getTitle().toString());
        Button details = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(details.isShown());
        details.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity detail = AppDriver.next(dialogScreen);
        assertEquals(VideoDetailActivity.class, detail.getClass());
        assertEquals(LocalServer.SEED_VIDEO_ID, detail.getIntent().getLongExtra("extra_key_media_id", 0));
        return detail;
    }
}
