package unnamed;

import android.os.Message;

/**
 * Handles the messages a handler receives on behalf of its owner.
 */
public interface MessageHandler {
    void handleMessage(Message msg);
}
