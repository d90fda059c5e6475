/*
 * On success saves the server model through UserManager, builds an account User that also carries
 * phone and phone_cc, and posts a sticky UserInfoEvent before handing the User to the
 * UserCallback. On failure the callback gets onFinish instead of a user, and no event is posted.
 */
package unnamed;

import com.renvozo.account.bean.User;
import com.renvozo.zhi.beauty.model.UserModel;
import org.greenrobot.eventbus.EventBus;

class UserSyncCallback extends ResultCallback<UserModel> {
    final RequestManager owner;
    final UserCallback callback;

    UserSyncCallback(RequestManager owner, UserCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserModel t) {
        UserManager.saveUser(t);
        User user = new User();
        user.setId(t.id);
        user.setProvince_id(Integer.valueOf(String.valueOf(t.province_id)));
        user.setCity_id(Integer.valueOf(String.valueOf(t.city_id)));
        user.setCountry_id(Integer.valueOf(String.valueOf(t.country_id)));
        user.setGender(t.gender);
        user.setAvatar(t.avatar);
        user.setName(t.name);
        user.setPhone(t.phone);
        user.setPhone_cc(t.phone_cc);
        user.setBirthday(t.birthday);
        EventBus.getDefault().postSticky(new UserInfoEvent(t));
        // Unlike the other user callbacks, this one does not call UserInfoActivity.cacheUser.
        callback.onUserLoaded(user);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFinish();
    }
}
