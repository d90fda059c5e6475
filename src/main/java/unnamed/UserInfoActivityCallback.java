/*
 * On success saves the user model through UserManager, copies its profile fields into an account
 * User cached by UserInfoActivity, and posts a sticky UserInfoEvent. On failure the sticky event
 * carries null, so subscribers still get an answer.
 */
package unnamed;

import com.renvozo.account.activity.UserInfoActivity;
import com.renvozo.account.bean.User;
import com.renvozo.zhi.beauty.model.UserModel;
import org.greenrobot.eventbus.EventBus;

class UserInfoActivityCallback extends ResultCallback<UserModel> {
    final RequestManager owner;

    UserInfoActivityCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(UserModel t) {
        UserManager.saveUser(t);
        User user = new User();
        user.setId(t.id);
        // Each region id is converted to Integer through its string form, which throws
        // NumberFormatException if that text is not a whole number.
        user.setProvince_id(Integer.valueOf(String.valueOf(t.province_id)));
        user.setCity_id(Integer.valueOf(String.valueOf(t.city_id)));
        user.setCountry_id(Integer.valueOf(String.valueOf(t.country_id)));
        user.setGender(t.gender);
        user.setAvatar(t.avatar);
        user.setName(t.name);
        user.setBirthday(t.birthday);
        // 从服务器取到数据的话及时更新缓存
        UserInfoActivity.cacheUser(user);
        EventBus.getDefault().postSticky(new UserInfoEvent(t));
    }

    @Override
    public void onFailure(String code, String msg) {
        EventBus.getDefault().postSticky(new UserInfoEvent(null));
    }
}
