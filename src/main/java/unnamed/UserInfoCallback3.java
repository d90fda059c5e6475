/*
 * Wraps the loaded user model, or null on failure, in a sticky UserLoadedEvent so that a
 * subscriber registering later still receives the latest outcome.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;
import org.greenrobot.eventbus.EventBus;

class UserInfoCallback3 extends ResultCallback<UserModel> {

    final RequestManager owner;

    UserInfoCallback3(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UserModel t) {
        EventBus.getDefault().postSticky(new UserLoadedEvent(t));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().postSticky(new UserLoadedEvent(null));
    }
}
