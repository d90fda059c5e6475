/*
 * Outcome of a message operation: either a bare success flag, or a message, which sets success to
 * true.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.MessageModel;

public class MessageResult {
    public final MessageModel message;
    public final boolean success;

    /**
     * Leaves message null, even when success is true.
     */
    public MessageResult(boolean success) {
        this.success = success;
        this.message = null;
    }

    public MessageResult(MessageModel message) {
        this.message = message;
        this.success = true;
    }
}
