package com.renvozo.zhi.beauty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.renvozo.zhi.beauty.widget.SubscribeButton;

import com.renvozo.zhi.beauty.app.main.MainActivity;

import localserver.LocalServer;
import unnamed.AnalyticsDatabase;
import unnamed.AppLifecycle;
import unnamed.ConfigFilePath;
import unnamed.ConfigLoader;
import unnamed.DownloadManager;
import unnamed.ConfigUpdater;
import unnamed.CrashHandler;
import unnamed.EventManager;
import unnamed.LaunchManager;
import unnamed.LogUploader;
import unnamed.RequestManager;
import unnamed.SessionManager;
import unnamed.Statistics;
import unnamed.TaskExecutor;
import unnamed.UploadManager;
import unnamed.XmlAnalyticsConfig;

/**
 * Runs the program as a user does, against the local server: the app's own test settings point it there, then
 * the screens are opened the way the program opens them.
 */
public final class AppDriver {

    private static LocalServer server;

    private AppDriver() {
    }

    /** The local server, started once per run: the request layers keep the host they first read. */
    public static synchronized LocalServer server() {
        if (server == null) {
            server = LocalServer.start();
        }
        return server;
    }

    /**
     * Writes the app's test settings files on external storage, as a tester would, and has them read again. The
     * app's singletons that outlive a test's application start anew, as in a new process: the global event bus (the
     * last test's screens stay subscribed to it) and the request layer (its queue delivers on the last test's looper).
     */
    public static void pointAppAtServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // ConfigLoader fixes its file's path when it first loads, in the run's first test.
        Field configPath = ConfigLoader.class.getDeclaredField("configPath");
        configPath.setAccessible(true);
        File config = new File((String) configPath.get(null));
        config.getParentFile().mkdirs();
        write(config, "<resources><string name=\"debug_host\">" + server().url() + "</string></resources>");
        write(new File(dir, "ConfigForTest_Makeup.xml"),
                "<resources><string name=\"host\">" + server().url() + "/v2</string></resources>");
        ConfigLoader.isDebugEnabled();
        // Touching the request layer reads its host, so this comes after the settings.
        reset(EventBus.class, "defaultInstance");
        reset(RequestManager.class, "instance");
        reset(DownloadManager.class, "instance"); // it subscribes to the event bus of the test that first used it
        // Follow requests still in flight on the last test's queue never answer here.
        SubscribeButton.pendingRequests.clear();
        restartAnalytics();
    }

    /**
     * Starts the analytics SDK anew on its test settings, as the program does in a new process: the settings file
     * is written after this test's application started.
     */
    private static void restartAnalytics() throws Exception {
        endAnalytics();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's normal permissions, which the system grants at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Statistics.init(app, new XmlAnalyticsConfig(app, false, false));
    }

    /**
     * As before a new process: writes the analytics test settings (keys, and the local server's log and config
     * addresses) and ends the last start's analytics: its singletons go, and the crash handler that it installed
     * hands back the handler it found.
     */
    public static void endAnalytics() throws Exception {
        String analytics = server().url() + "/analytics/";
        write(new File(ConfigFilePath.path), "<config><attr name=\"ana_app_key\" value=\"beauty\"/>"
                + "<attr name=\"ana_channel\" value=\"test\"/><attr name=\"ana_version\" value=\"1\"/>"
                + "<attr name=\"ana_password\" value=\"secret\"/><attr name=\"ana_rsa_key\" value=\"key\"/>"
                + "<attr name=\"upload_log_url\" value=\"" + analytics + "plain\"/>"
                + "<attr name=\"download_config_url\" value=\"" + analytics + "config/\"/></config>");
        Field previous = CrashHandler.class.getDeclaredField("defaultHandler");
        previous.setAccessible(true);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        while (handler instanceof CrashHandler) {
            handler = (Thread.UncaughtExceptionHandler) previous.get(handler);
        }
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // The last start's worker thread ends and its database closes.
        Field worker = TaskExecutor.class.getDeclaredField("instance");
        Field database = AnalyticsDatabase.class.getDeclaredField("instance");
        worker.setAccessible(true);
        database.setAccessible(true);
        final AnalyticsDatabase lastDatabase = (AnalyticsDatabase) database.get(null);
        if (worker.get(null) != null) {
            TaskExecutor.getInstance().execute(() -> {
                if (lastDatabase != null) {
                    lastDatabase.close();
                }
                Looper.myLooper().quit();
            });
        }
        for (Class<?> owner : new Class<?>[]{TaskExecutor.class, AnalyticsDatabase.class, AppLifecycle.class,
                SessionManager.class, LaunchManager.class, EventManager.class, UploadManager.class,
                LogUploader.class, ConfigUpdater.class}) {
            reset(owner, "instance");
        }
    }

    private static void reset(Class<?> owner, String field) throws ReflectiveOperationException {
        Field singleton = owner.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    /** Starts the program from its launcher through the first-run pages to the main screen. */
    public static Activity startProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity welcome = next(splash);
        welcome.findViewById(R.id.welcome_enter).performClick();
        return next(welcome);
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Opens the screen that {@code from} started for a result, as the system does (the screen knows its caller), and
     * hands its result back once it has finished; returns that screen.
     */
    public static Activity openForResult(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        shadowOf(controller.get()).setCallingActivity(from.getComponentName());
        Activity screen = controller.setup().get();
        waitUntil(screen.getClass().getSimpleName() + " finished", screen::isFinishing);
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The activity that {@code from} started last, opened; fails when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(from.getClass().getSimpleName() + " started no screen", intent != null);
        return open(intent);
    }

    /**
     * Lets answers still on their way to a test's screens arrive while it runs: one that comes after its end would run
     * on the main looper in the next test's set-up, on screens whose application is gone. Waits until nothing has
     * come for half a second, or three seconds at most.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 60 && quiet < 10; i++) {
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the me tab of the main screen and taps one of its entries, as a user does; returns the screen it opens. */
    public static Activity openFromMeTab(Activity main, int entry) throws ClassNotFoundException {
        MainActivity.getTabHost((MainActivity) main).setCurrentTabByTag("me");
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.getFragments((MainActivity) main).get(3).getView().findViewById(entry).performClick();
        return next(main);
    }

    /** Installs another app on the device, as its user did: the package manager knows it from now on. */
    public static void install(String packageName, String version) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.versionName = version;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Drags a finger over a view from one height to another, as a user pulls a list. */
    public static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, where answers are delivered, until the condition holds; fails after 10 s. The looper's
     * clock moves with the wall clock, so delayed posts (retries, queued sends) run too.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
