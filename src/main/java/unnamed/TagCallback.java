package unnamed;

import com.renvozo.zhi.beauty.model.TagModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the tag header; on failure a model for the same tag with success false is posted instead.
 */
class TagCallback extends ResultCallback<TagModel> {
    final RequestManager owner;
    final long tagId;

    TagCallback(RequestManager owner, long tagId) {
        this.owner = owner;
        this.tagId = tagId;
    }

    @Override
    public void onSuccess(TagModel model) {
        EventBus.getDefault().post(model != null ? model : new TagModel(tagId, false));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().post(new TagModel(tagId, false));
    }

    @Override
    public void onError() {
        EventBus.getDefault().post(new TagModel(tagId, false));
    }
}
