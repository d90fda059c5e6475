/*
 * Delivers messages to a callback together with a target held only weakly, so a pending message
 * does not keep the target reachable. Once the target is collected, messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler2 <T> extends Handler {
    private final WeakReference<T> target;
    private final MessageCallback3<T> callback;

    public WeakHandler2(T t, MessageCallback3 messageCallback) {
        target = new WeakReference<T>(t);
        callback = messageCallback;
    }

    @Override
    public  void handleMessage(Message message) {
        if(target.get() != null){
            callback.onMessage(target.get(),message);

        }
    }
}
