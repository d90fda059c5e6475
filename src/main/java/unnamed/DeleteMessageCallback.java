package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports a message deletion; lists drop the message when selected is true.
 */
class DeleteMessageCallback extends ResultCallback {
    final RequestManager owner;
    final long messageId;

    DeleteMessageCallback(RequestManager owner, long messageId) {
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new LongFlagPair(messageId, true));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().post(new LongFlagPair(messageId, false));
    }
}
