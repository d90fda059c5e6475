package unnamed;

/**
 * Result of sending feedback.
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
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
