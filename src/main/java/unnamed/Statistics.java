package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics SDK's entry: init starts it with its configuration, onEvent records an event in the current
 * session.
 */
public final class Statistics {

    private Statistics() {
    }

    /**
     * Joins the SDK's parts as they observe each other: the app's start and stop (counted over its activities)
     * drive the sessions; sessions drive launches and events; all of them tell the upload manager. A crash ends
     * the session first.
     */
    public static void init(Application application, AppState config) {
        AppState.instance = config;
        SessionManager sessions = SessionManager.getInstance(application);
        LaunchManager launches = LaunchManager.getInstance(application);
        EventManager events = EventManager.getInstance(application);
        UploadManager uploads = UploadManager.getInstance();
        sessions.addObserver(launches);
        sessions.addObserver(events);
        sessions.addObserver(uploads);
        launches.addObserver(uploads);
        events.addObserver(uploads);
        AppLifecycle.getInstance().addObserver(sessions);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                AppLifecycle.getInstance().onAppStart();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppLifecycle.getInstance().onAppStop();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Records an event with one parameter. */
    public static void onEvent(String eventId, String key, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        onEvent(eventId, params);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        EventManager.getInstance(AppState.getInstance().getContext()).recordEvent(eventId, params);
    }
}
