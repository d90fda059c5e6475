/*
 * Android Handler that holds its target only weakly. Each message goes to the callback with the
 * target while the target is still reachable, and is dropped without notice once it has been
 * collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private final WeakReference<T> ref;
    private final MessageCallback<T> callback;

    public WeakHandler(T target, MessageCallback callback) {
        ref = new WeakReference<>(target);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (ref.get() != null) {
            callback.onMessage(ref.get(), msg);
        }
    }
}
