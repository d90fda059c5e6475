package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.database.Cursor;
import android.os.Looper;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Analytics from the program's start: the app's start and stop make a session with its launch, tapping a video on
 * the home feed records the home page's events, and the next start uploads the finished session to the local
 * server and clears it from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    /** Starts the program, taps the first video on the home feed and returns every screen opened. */
    static List<Activity> openVideoFromHome() throws Exception {
        List<Activity> screens = new ArrayList<Activity>();
        android.app.Application app = RuntimeEnvironment.getApplication();
        screens.add(AppDriver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screens.add(AppDriver.next(screens.get(0)));
        screens.get(1).findViewById(R.id.welcome_enter).performClick();
        MainActivity main = (MainActivity) AppDriver.next(screens.get(1));
        screens.add(main);
        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("hot feed", () -> home.adapter != null && home.adapter.getItemCount() > 0);
        home.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        screens.add(AppDriver.next(main));
        return screens;
    }

    /** The user leaves the app: every screen stops. */
    static void leave(List<Activity> screens) {
        for (Activity screen : screens) {
            new Instrumentation().callActivityOnStop(screen);
        }
    }

    /**
     * Reads the analytics database outside its helper's lock: the worker may hold the connection in a transaction
     * while it waits for that lock.
     */
    private static Cursor query(String sql, String... args) {
        return AnalyticsDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery(sql, args);
    }

    static long count(String sql, String... args) {
        Cursor cursor = query(sql, args);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    static String currentSessionId() {
        Cursor cursor = query("SELECT session_id FROM t_session ORDER BY _id DESC LIMIT 1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void openingAndLeavingScreensRecordsSessionLaunchAndPageEvents() throws Exception {
        List<Activity> screens = openVideoFromHome();
        AppDriver.waitUntil("the home page's events", () ->
                count("SELECT COUNT(*) FROM t_event WHERE event_id IN ('home_vidclic', 'homepg_act')") == 2);
        final String session = currentSessionId();
        assertEquals(1, count("SELECT COUNT(*) FROM t_launch WHERE session_id = ? AND duration = 0", session));
        assertEquals("the tapped part of the card", 1,
                count("SELECT COUNT(*) FROM t_param WHERE param_name = ? AND param_value = ?", "首页视频点击", "封面"));

        leave(screens);
        AppDriver.waitUntil("session suspended with its end time", () ->
                count("SELECT COUNT(*) FROM t_session WHERE session_id = ? AND end_time >= start_time AND status = 0", session) == 1);
        AppDriver.waitUntil("launch ended", () ->
                count("SELECT COUNT(*) FROM t_launch WHERE session_id = ? AND duration > 0", session) == 1);
        assertEquals(1, count("SELECT COUNT(*) FROM t_event WHERE session_id = ? AND event_id = 'home_vidclic'", session));
    }

    @Test
    public void nextStartUploadsTheFinishedSessionAndClearsIt() throws Exception {
        leave(openVideoFromHome());
        final String session = currentSessionId();
        AppDriver.waitUntil("session suspended", () ->
                count("SELECT COUNT(*) FROM t_session WHERE session_id = ? AND end_time IS NOT NULL", session) == 1);

        // The next start, as a new process: the last session is finished, a new one begins and the log goes up.
        AppDriver.pointAppAtServer();
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppDriver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppDriver.waitUntil("the finished session uploaded", () -> {
            for (byte[] log : AppDriver.server().analyticsLogs()) {
                String text = new String(log, StandardCharsets.UTF_8);
                if (text.contains(session) && text.contains("homepg_act") && text.contains("首页视频点击")) {
                    return true;
                }
            }
            return false;
        });
        assertTrue("the upload settings fetched from the server", AppState.getInstance().getLastConfigTime() > 0);
        AppDriver.waitUntil("the sent session cleared", () ->
                count("SELECT COUNT(*) FROM t_session WHERE session_id = ?", session) == 0);
        assertEquals(0, count("SELECT COUNT(*) FROM t_event WHERE session_id = ?", session));
        assertEquals(0, count("SELECT COUNT(*) FROM t_launch WHERE session_id = ?", session));
        assertEquals(0, count("SELECT COUNT(*) FROM t_param"));
        assertTrue("the new session stays", count("SELECT COUNT(*) FROM t_session WHERE status = 0") == 1);
    }
}
