package unnamed;

import android.os.Handler;

/**
 * The analytics SDK's one worker thread (a LooperThread): its tasks run in the order they were handed in. When
 * its queue has been idle for a while, the analytics database is closed.
 */
public final class TaskExecutor {

    private static TaskExecutor instance;

    volatile Handler handler;

    final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            AnalyticsDatabase.getInstance(AppState.getInstance().getContext()).close();
        }
    };

    private TaskExecutor() {
        new LooperThread(this, (byte) 0).start();
        while (handler == null) {
            Thread.yield();
        }
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        handler.post(task);
    }

    /** Runs the task after the delay; a pending run of the same task is dropped, so it runs once. */
    void postDelayed(Runnable task, long delayMillis) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }
}
