package unnamed;

import android.os.Handler;

/**
 * Runs the analytics tasks one after another on a single looper thread (LooperThread). When that
 * thread's queue goes idle and the database is still open, idleRunnable closes it 10 s later.
 */
public class TaskExecutor {
    private static TaskExecutor instance;

    /** Set by LooperThread once its looper is prepared. */
    volatile Handler handler;

    final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            AnalyticsDatabase.getInstance(AppState.getInstance().getContext()).close();
        }
    };

    private TaskExecutor() {
        new LooperThread(this, (byte) 0).start();
        // Waits for the looper thread so that tasks can be queued as soon as this returns.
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

    /**
     * Queues the task behind those already submitted.
     */
    public void execute(Runnable task) {
        handler.post(task);
    }

    void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
