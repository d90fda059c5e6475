/*
 * Callback through which WeakHandler2 passes each message together with its still reachable
 * target.
 */
package unnamed;

import android.os.Message;

public interface MessageCallback3<T> {
    void onMessage(T target, Message message);
}
