/*
 * Callback that receives a message together with the object it concerns, as WeakHandler delivers
 * it.
 */
package unnamed;

import android.os.Message;

public interface MessageCallback<T> {
    void onMessage(T t, Message msg);
}
