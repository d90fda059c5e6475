/*
 * Holds an AsyncRequest weakly so it can still be garbage-collected, and reports whether it is
 * gone, done or cancelled.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class BarReference {
    private final WeakReference<AsyncRequest> barRef;

    public BarReference(AsyncRequest progressBar) {
        barRef = new WeakReference<AsyncRequest>(progressBar);
    }

    public boolean isBarUnusable() {
        AsyncRequest bar = barRef.get();
        return (bar == null || bar.isDone());
    }

    public boolean isBarDetached() {
        AsyncRequest bar = barRef.get();
        return (bar == null || bar.isCancelled());
    }

    /**
     * After clear, get returns null, so both checks keep returning true on every later call.
     */
    public boolean clearIfDone() {
        boolean ret;

        ret = isBarDetached() || isBarUnusable();	// if already detached or done, we are done.

        if (ret) {
            barRef.clear();
        }

        return ret;
    }
}
