package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.Beautyme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The program installs its crash handler at its start; an uncaught exception reaches it: the current session gets its
 * end time and its launch its duration, and the exception is passed on to the handler installed before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashHandlerTest.NewProcess.class)
public class CrashHandlerTest {

    static final List<Throwable> passedOn = new ArrayList<Throwable>();

    /** The program's Application in a new process, with the analytics settings present and a handler installed. */
    public static class NewProcess extends Beautyme {
        @Override
        public void onCreate() {
            try {
                AppDriver.endAnalytics();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
            super.onCreate();
        }
    }

    @After
    public void removeHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void uncaughtExceptionEndsTheSessionAndIsPassedOn() throws Exception {
        assertTrue("installed at the program's start", Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        AppDriver.pointAppAtServer();
        AppDriver.startProgram();
        AppDriver.waitUntil("session and launch", () ->
                AnalyticsTest.count("SELECT COUNT(*) FROM t_launch WHERE duration = 0") == 1);
        final String session = AnalyticsTest.currentSessionId();
        assertEquals(0, AnalyticsTest.count("SELECT COUNT(*) FROM t_session WHERE end_time IS NOT NULL"));

        final IllegalStateException crash = new IllegalStateException("crash");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        thread.join();

        assertEquals(1, passedOn.size());
        assertSame(crash, passedOn.get(0));
        assertEquals(1, AnalyticsTest.count(
                "SELECT COUNT(*) FROM t_session WHERE session_id = ? AND end_time >= start_time", session));
        assertEquals(1, AnalyticsTest.count("SELECT COUNT(*) FROM t_launch WHERE session_id = ? AND duration > 0", session));
    }
}
