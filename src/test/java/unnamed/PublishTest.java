package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.app.me.activity.UserPublishedVideoActivity;
import com.renvozo.zhi.beauty.app.videocapture.activity.AddTagActivity;
import com.renvozo.zhi.beauty.app.videocapture.activity.SetCoverActivity;
import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;
import com.renvozo.zhi.beauty.model.TagModel;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * From the album, as the me tab opens it, a signed-in user picks a video of the device's media store, cuts 3 s
 * of it, picks a cover frame and two tags, writes a title and publishes: the server then holds the upload and the
 * video. The album refuses a video under its minimum length; the tag picker keeps at most three tags.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private long lastVideo;
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        setUpDevice();
        lastVideo = AppDriver.server().lastVideoId();
    }

    /** The published videos go again, so that the tests after this one find the feeds as seeded. */
    @After
    public void removePublished() throws Exception {
        Locale.setDefault(locale);
        AppDriver.settle();
        AppDriver.server().removeVideosAfter(lastVideo);
    }

    /** Points the app at the local server, signed out, on a device whose media store the test fills. */
    static void setUpDevice() throws Exception {
        AppDriver.pointAppAtServer();
        AccountManager.getInstance().agreementAccepted = true;
        UserManager.clearUser();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    /** The device's media store, holding the videos a test places there (the columns the album reads). */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title, album, artist, _display_name, mime_type,"
                    + " _data, _size INTEGER, duration INTEGER, width INTEGER, height INTEGER, bucket_id,"
                    + " bucket_display_name, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!uri.getPathSegments().contains("video")) {
                return new MatrixCursor(projection == null ? new String[]{"_id"} : projection); // no images
            }
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("video");
            return builder.query(db, projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Records a video on the device: its bytes on storage, its row in the media store, what the decoder reads. */
    static File recordVideo(String name, int durationMs) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] bytes = new byte[durationMs * 10];
        new Random(durationMs).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        ContentValues row = new ContentValues();
        row.put("title", name);
        row.put("_display_name", name);
        row.put("mime_type", "video/mp4");
        row.put("_data", file.getAbsolutePath());
        row.put("_size", bytes.length);
        row.put("duration", durationMs);
        row.put("width", 640);
        row.put("height", 360);
        row.put("bucket_id", String.valueOf(dir.getAbsolutePath().hashCode()));
        row.put("bucket_display_name", "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        describeVideo(file.getAbsolutePath(), durationMs);
        return file;
    }

    /** What the device's media framework reads from a video file: its size, duration and a frame a second. */
    static void describeVideo(String path, int durationMs) {
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        for (int second = 0; second <= durationMs / 1000; second++) {
            Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(40 * second % 256, 80, 160));
            ShadowMediaMetadataRetriever.addFrame(source, second * 1000000L, frame);
        }
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // A player used before it has a video reports an error, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** Signs the seed user in through the login dialog, as the app opens it for an action that needs a user. */
    static Activity signIn() throws Exception {
        Activity main = AppDriver.startProgram();
        LoginDialogActivity.start2(main);
        final Activity login = AppDriver.next(main);
        ((EditText) login.findViewById(R.id.login_dialog_phone)).setText(LocalServer.SEED_PHONE);
        ((EditText) login.findViewById(R.id.login_dialog_password)).setText(LocalServer.SEED_PASSWORD);
        login.findViewById(R.id.login_dialog_login).performClick();
        AppDriver.waitUntil("signed in", () -> login.isFinishing() && UserManager.hasUser());
        return main;
    }

    /** Opens the album from the me tab, picks the first video of its first folder; returns the next screen. */
    static Activity pickVideo(Activity main) throws Exception {
        final Activity album = AppDriver.openFromMeTab(main, R.id.container_upload);
        final ListView folders = (ListView) album.findViewById(R.id.album_list);
        AppDriver.waitUntil("video folders", () -> folders.getAdapter() != null && folders.getAdapter().getCount() > 0);
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        AppDriver.waitUntil("videos", () -> album.findViewById(R.id.album_grid) != null
                && ((GridView) album.findViewById(R.id.album_grid)).getCount() > 0);
        GridView videos = (GridView) album.findViewById(R.id.album_grid);
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        return album;
    }

    /** Opens the screen that {@code from} started for a result. */
    static Activity openForResult(Activity from) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        return AppDriver.open(intent);
    }

    /** Hands a finished screen's result to the screen that started it, as the system does. */
    static void returnResult(Activity finished, Activity to) {
        assertTrue(finished.isFinishing());
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] coverFile(Activity publish, String suffix) throws Exception {
        for (File file : publish.getCacheDir().listFiles()) {
            if (file.getName().startsWith("cover_") && file.getName().endsWith(suffix)) {
                return Files.readAllBytes(file.toPath());
            }
        }
        throw new AssertionError("no cover file " + suffix);
    }

    static void dragAcross(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the recorded video in the album, cuts its first 3 s (the album's minimum) and opens the publish screen. */
    static Activity cutThreeSeconds(Activity main) throws Exception {
        Activity album = pickVideo(main);
        final VideoCutActivity cut = (VideoCutActivity) AppDriver.next(album);
        final Menu menu = ((Toolbar) cut.findViewById(R.id.toolbar_actionbar)).getMenu();
        AppDriver.waitUntil("cut screen ready", () -> menu.findItem(R.id.video_cut_menu_next) != null
                && menu.findItem(R.id.video_cut_menu_next).isEnabled());
        // The right handle dragged fully left stops at the album's 3 s minimum.
        ViewGroup sectionBar = (ViewGroup) cut.findViewById(R.id.video_cut_choose_video_section_bar);
        View range = sectionBar.getChildAt(2);
        dragAcross(range, range.getWidth() - 10, 0);
        assertEquals("3.0s", ((TextView) cut.findViewById(R.id.video_cut_duration)).getText().toString());
        menu.performIdentifierAction(R.id.video_cut_menu_next, 0);
        AppDriver.waitUntil("publish screen", () -> shadowOf(cut).peekNextStartedActivity() != null);
        String cutPath = shadowOf(cut).peekNextStartedActivity().getStringExtra("extra_video_path");
        describeVideo(cutPath, 3000);
        return AppDriver.next(cut);
    }

    @Test
    public void cutsAndPublishesAVideo() throws Exception {
        // On a device whose locale writes decimals with a comma.
        Locale.setDefault(Locale.GERMANY);
        Activity main = signIn();
        recordVideo("clip.mp4", 10000);
        Activity publish = cutThreeSeconds(main);
        String cutPath = publish.getIntent().getStringExtra("extra_video_path");

        // The cover: the thumb dragged to the end of the strip picks the last frame.
        publish.findViewById(R.id.publish_cover).performClick();
        final SetCoverActivity cover = (SetCoverActivity) openForResult(publish);
        AppDriver.waitUntil("cover frames", () -> !SetCoverActivity.getLoadingDialog(cover).isShowing());
        View bar = cover.findViewById(R.id.set_cover_bar);
        dragAcross(bar, 0, bar.getWidth());
        cover.findViewById(R.id.set_cover_done).performClick();
        returnResult(cover, publish);

        // Two tags from the server's list.
        publish.findViewById(R.id.publish_tags).performClick();
        final Activity tags = openForResult(publish);
        AppDriver.waitUntil("tag list", () -> tags.findViewById(R.id.gridview) != null
                && ((GridView) tags.findViewById(R.id.gridview)).getChildCount() > 2);
        GridView grid = (GridView) tags.findViewById(R.id.gridview);
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        long[] tagIds = {((TagModel) grid.getItemAtPosition(0)).tag_id, ((TagModel) grid.getItemAtPosition(2)).tag_id};
        tags.findViewById(R.id.add_tag_done).performClick();
        returnResult(tags, publish);

        ((EditText) publish.findViewById(R.id.publish_title)).setText("Morning run");
        ((EditText) publish.findViewById(R.id.publish_desc)).setText("Three seconds of it");
        final LocalServer server = AppDriver.server();
        final Object before = server.latestVideo(LocalServer.SEED_USER_ID).get("id");
        publish.findViewById(R.id.publish_button).performClick();
        AppDriver.waitUntil("video created", () -> !before.equals(server.latestVideo(LocalServer.SEED_USER_ID).get("id")));

        Map<String, Object> video = server.latestVideo(LocalServer.SEED_USER_ID);
        assertEquals("Morning run", video.get("title"));
        assertEquals("Three seconds of it", video.get("description"));
        assertEquals(Arrays.asList(tagIds[0], tagIds[1]), video.get("tags"));
        // The upload is the cut: the source's bytes of its 3 s (the cut keeps a little more around them), as the
        // native library stand-in copies them.
        assertArrayEquals(Files.readAllBytes(new File(cutPath).toPath()), (byte[]) video.get("source"));
        assertEquals(30000, ((byte[]) video.get("source")).length, 3000);
        assertArrayEquals(coverFile(publish, "_3000.jpg"), (byte[]) video.get("cover"));
        AppDriver.waitUntil("draft removed after the upload", () -> DraftUtils.getAllDrafts().isEmpty());

        // The new video heads the user's own videos, as the me tab opens them.
        UserPublishedVideoActivity.start(publish, "Videos", LocalServer.SEED_USER_ID, 4);
        final UserTimelineFragment own = (UserTimelineFragment) ((FragmentActivity) AppDriver.next(publish))
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AppDriver.waitUntil("own videos", () -> own.model.list != null && !own.model.list.isEmpty()
                && "Morning run".equals(own.model.list.get(0).title));
    }

    /** Rule: a second export with the same range and ratio cuts again once the square crop area has been panned. */
    @Test
    public void aPannedSquareIsCutAgain() throws Exception {
        Activity main = signIn();
        recordVideo("wide.mp4", 10000);
        final VideoCutActivity cut = (VideoCutActivity) AppDriver.next(pickVideo(main));
        final Menu menu = ((Toolbar) cut.findViewById(R.id.toolbar_actionbar)).getMenu();
        AppDriver.waitUntil("cut screen ready", () -> menu.findItem(R.id.video_cut_menu_next).isEnabled());
        View square = cut.findViewById(R.id.mode_square);
        assertTrue(square.isShown());
        square.performClick();
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                View crop = cut.findViewById(R.id.video_cut_videocropview);
                dragAcross(crop, crop.getWidth() * 0.8f, crop.getWidth() * 0.2f);
                Thread.sleep(1000); // a new cut is named by the second
            }
            AppDriver.waitUntil("next enabled", () -> menu.findItem(R.id.video_cut_menu_next).isEnabled());
            menu.performIdentifierAction(R.id.video_cut_menu_next, 0);
            AppDriver.waitUntil("publish screen", () -> shadowOf(cut).peekNextStartedActivity() != null);
            paths[i] = shadowOf(cut).getNextStartedActivity().getStringExtra("extra_video_path");
        }
        assertNotEquals(paths[0], paths[1]);
    }

    @Test
    public void refusesAVideoShorterThanTheAlbumMinimum() throws Exception {
        Activity main = signIn();
        recordVideo("short.mp4", 2500);
        Activity album = pickVideo(main);
        assertEquals(album.getString(R.string.album_video_duration_min_size), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(album).getNextStartedActivity());
    }

    /** Rule: the tag picker keeps at most three tags; a fourth tap leaves its tag unpicked and says so. */
    @Test
    public void tagPickerKeepsAtMostThreeTags() throws Exception {
        Activity main = AppDriver.startProgram();
        AddTagActivity.startForResult(main, null, 1);
        final Activity tags = openForResult(main);
        AppDriver.waitUntil("tag list", () -> tags.findViewById(R.id.gridview) != null
                && ((GridView) tags.findViewById(R.id.gridview)).getChildCount() == 4);
        GridView grid = (GridView) tags.findViewById(R.id.gridview);
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).performClick();
        }
        assertEquals(3, AddTagActivity.selectedTags.size());
        assertFalse(((CheckBox) grid.getChildAt(3)).isChecked());
        assertEquals(tags.getString(R.string.toast_max_tags), ShadowToast.getTextOfLatestToast());
    }
}
