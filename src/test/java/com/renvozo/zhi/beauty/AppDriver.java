package com.renvozo.zhi.beauty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import unnamed.ConfigLoader;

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

    /** Writes the app's test settings files on external storage, as a tester would, and has them read again. */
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
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that {@code from} started last, opened; fails when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(from.getClass().getSimpleName() + " started no screen", intent != null);
        return open(intent);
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
