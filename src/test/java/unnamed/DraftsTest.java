package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Videos whose upload the server refused stay as drafts; the drafts screen lists them with their covers, publishes one
 * again (it leaves the list) and deletes the other.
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

        // The drafts screen, as the me tab opens it, lists both, newest first, each with its cover.
        final Activity drafts = AppDriver.openFromMeTab(main, R.id.text_view_draft);
        final ListView list = (ListView) drafts.findViewById(R.id.list_view);
        AppDriver.waitUntil("drafts listed", () -> list.getChildCount() == 2);
        assertEquals("second try", description(list, 0));
        assertEquals("first try", description(list, 1));
        AppDriver.waitUntil("covers shown", () -> showsCover(list, 0) && showsCover(list, 1));

        // A tap opens the older one in the publish screen, which publishes it again; it leaves the list at once.
        assertTrue(list.getChildAt(1).isShown());
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Activity publish = AppDriver.next(drafts);
        assertEquals("first try", ((EditText) publish.findViewById(R.id.publish_desc)).getText().toString());
        publish.findViewById(R.id.publish_button).performClick();
        AppDriver.waitUntil("published again",
                () -> "first try".equals(server.latestVideo(LocalServer.SEED_USER_ID).get("description")));
        AppDriver.waitUntil("published draft gone from the list",
                () -> list.getChildCount() == 1 && "second try".equals(description(list, 0)));
        assertEquals(1, DraftUtils.getAllDrafts().size());

        // A long press deletes the other, once confirmed, and the list is empty.
        assertTrue(list.getChildAt(0).isShown());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(DraftUtils.getAllDrafts().isEmpty());
        AppDriver.waitUntil("empty list shown", () -> drafts.findViewById(R.id.empty_view).isShown());
    }

    private static boolean showsCover(ListView list, int row) {
        ImageView thumbnail = (ImageView) list.getChildAt(row).findViewById(R.id.image_view_thumbnail);
        return shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.draft_placeholder;
    }

    private static String description(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_view_description)).getText().toString();
    }
}
