package unnamed;

import com.renvozo.zhi.beauty.model.TagModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback of the tag list request: the list goes to the tag picker.
 */
class TagListCallback extends ResultCallback<TagModel> {
    final RequestManager owner;

    TagListCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<TagModel> list) {
        EventBus.getDefault().post(new TagsRefreshEvent(list));
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
