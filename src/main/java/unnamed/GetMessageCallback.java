package unnamed;

import com.renvozo.zhi.beauty.model.MessageModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the loaded message as a sticky event for the message detail screen.
 */
class GetMessageCallback extends ResultCallback<MessageModel> {
    final RequestManager owner;

    GetMessageCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MessageModel message) {
        EventBus.getDefault().postSticky(message != null ? new MessageResult(message) : new MessageResult(false));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().postSticky(new MessageResult(false));
    }

    @Override
    public void onError() {
        EventBus.getDefault().postSticky(new MessageResult(false));
    }
}
