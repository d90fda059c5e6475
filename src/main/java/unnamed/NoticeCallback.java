package unnamed;

import com.renvozo.zhi.beauty.model.PushModel;

/**
 * Shows a server notice the same way as a push message.
 */
class NoticeCallback extends ResultCallback<PushModel> {
    final RequestManager owner;

    NoticeCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PushModel model) {
        if (model != null && model.d != null) {
            RequestManager.dispatchPushData(model.d);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
