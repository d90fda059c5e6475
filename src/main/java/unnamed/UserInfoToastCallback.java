/*
 * On success the model is saved through UserManager, copied into an account User for
 * UserInfoActivity.cacheUser, and posted as a sticky UserInfoEvent, after which a success toast is
 * shown. A failure only shows a fixed failure toast and posts no event.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.account.activity.UserInfoActivity;
import com.renvozo.account.bean.User;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.UserModel;
import org.greenrobot.eventbus.EventBus;

class UserInfoToastCallback extends ResultCallback<UserModel> {
    final RequestManager owner;

    UserInfoToastCallback(RequestManager owner) {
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
        // The toast comes after the event, so subscribers are updated before the user sees the
        // message.
        Toast.makeText(Beautyme.getInstance(), Beautyme.getInstance().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String code, String msg) {
        Toast.makeText(Beautyme.getInstance(), Beautyme.getInstance().getString(R.string.modify_taste_fail), Toast.LENGTH_SHORT).show();
    }
}
