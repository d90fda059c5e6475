package unnamed;

import com.renvozo.zhi.beauty.model.ReactNativeVersionModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the online JS bundle version as a sticky event for the bundle screen.
 */
class ReactNativeVersionCallback extends ResultCallback<ReactNativeVersionModel> {
    final RequestManager owner;

    ReactNativeVersionCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ReactNativeVersionModel model) {
        if (model != null) {
            EventBus.getDefault().postSticky(model);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
