package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of sending feedback, posted as a {@link ResultInfo} for the feedback screen.
 */
class FeedbackCallback extends ResultCallback {
    final RequestManager owner;

    FeedbackCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (RequestManager.DEBUG) {
            LogUtil.debug("PullUtil", "feedback sent");
        }
        EventBus.getDefault().post(new ResultInfo(true, 0, 0));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().post(new ResultInfo(false, 0, 0, msg));
    }

    @Override
    public void onError() {
        EventBus.getDefault().post(new ResultInfo(false, 0, 0));
    }
}
