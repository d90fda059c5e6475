package unnamed;

import com.renvozo.zhi.beauty.model.TagModel;

/**
 * Callback of the tag list request; no screen consumes the list.
 */
class TagListCallback extends ResultCallback<TagModel> {
    final RequestManager owner;

    TagListCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
