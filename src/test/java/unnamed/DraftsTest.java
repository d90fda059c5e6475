package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;

import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Videos whose upload the server refused stay as drafts; the drafts screen lists them, deletes one and publishes
 * the other again.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {

    private long lastVideo;

    @Before
    public void setUp() throws Exception {
        PublishTest.setUpDevice();
        lastVideo = AppDriver.server().lastVideoId();
    }

    @After
    public void acceptUploads() throws Exception {
        AppDriver.settle();
        AppDriver.server().refuseUploads(false);
        AppDriver.server().removeVideosAfter(lastVideo);
    }

    @Test
    public void keepsRefusedUploadsAsDraftsToDeleteOrPublishAgain() throws Exception {
        Activity main = PublishTest.signIn();
        PublishTest.recordVideo("walk.mp4", 8000);
        LocalServer server = AppDriver.server();
        server.refuseUploads(true);
        for (String description : new String[]{"first try", "second try"}) {
            Activity publish = PublishTest.cutThreeSeconds(main);
            ((EditText) publish.findViewById(R.id.publish_desc)).setText(description);
            publish.findViewById(R.id.publish_button).performClick();
            AppDriver.waitUntil("upload refused", () -> VideoUploadManager.getInstance().isIdle());
        }
        server.refuseUploads(false);

        // The drafts screen, as the me tab opens it, lists both, newest first.
        final Activity drafts = AppDriver.openFromMeTab(main, R.id.text_view_draft);
        final ListView list = (ListView) drafts.findViewById(R.id.list_view);
        AppDriver.waitUntil("drafts listed", () -> list.getChildCount() == 2);
        assertEquals("second try", description(list, 0));
        assertEquals("first try", description(list, 1));

        // A long press deletes one, once confirmed.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        List<?> kept = DraftUtils.getAllDrafts();
        assertEquals(1, kept.size());
        AppDriver.waitUntil("one draft listed", () -> list.getChildCount() == 1);

        // A tap opens the other in the publish screen, which publishes it again.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Activity publish = AppDriver.next(drafts);
        assertEquals("first try", ((EditText) publish.findViewById(R.id.publish_desc)).getText().toString());
        publish.findViewById(R.id.publish_button).performClick();
        AppDriver.waitUntil("published again",
                () -> "first try".equals(server.latestVideo(LocalServer.SEED_USER_ID).get("description")));
        AppDriver.waitUntil("draft removed after the upload", () -> DraftUtils.getAllDrafts().isEmpty());
    }

    private static String description(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_view_description)).getText().toString();
    }
}
