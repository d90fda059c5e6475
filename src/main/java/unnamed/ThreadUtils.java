/*
 * Runs each runnable on a new thread started for that call; null is ignored.
 */
package unnamed;

public class ThreadUtils {

    public static void runInBackground(Runnable runnable) {
        if (null != runnable) {
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

}
