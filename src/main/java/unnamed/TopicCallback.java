package unnamed;

import com.renvozo.zhi.beauty.model.TopicModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the topic header as a sticky event; on failure a model for the same topic with success
 * false is posted instead.
 */
class TopicCallback extends ResultCallback<TopicModel> {
    final RequestManager owner;
    final long topicId;

    TopicCallback(RequestManager owner, long topicId) {
        this.owner = owner;
        this.topicId = topicId;
    }

    @Override
    public void onSuccess(TopicModel model) {
        EventBus.getDefault().postSticky(model != null ? model : new TopicModel(topicId, false));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().postSticky(new TopicModel(topicId, false));
    }

    @Override
    public void onError() {
        EventBus.getDefault().postSticky(new TopicModel(topicId, false));
    }
}
