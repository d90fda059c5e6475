package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports clearing all messages of one type; the list of that type empties when selected is true.
 */
class ClearMessagesCallback extends ResultCallback {
    final RequestManager owner;
    final int type;

    ClearMessagesCallback(RequestManager owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new IntFlagPair(type, true));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().post(new IntFlagPair(type, false));
    }
}
