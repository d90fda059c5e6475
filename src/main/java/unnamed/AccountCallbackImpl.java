/*
 * Handles login flow events. A successful login triggers the login request, starting a login
 * clears stored user data and opens the login guide, and confirmed profile data is sent through
 * RequestManager. Start, failure and cancel events do nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvozo.account.bean.UserInfoParameters;
import com.renvozo.zhi.beauty.app.login.LoginGuideActivity;
import com.renvozo.zhi.beauty.app.me.setting.SettingActivity;

public final class AccountCallbackImpl implements LoginFlowListener {
    @Override
    public void onLoginSuccess(String uid, UserCallback callback) {
        // The uid argument is not used; only the callback is passed on.
        RequestManager.getInstance().login(callback);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void startLogin(Activity activity) {
        SettingActivity.clearUserData();
        LoginGuideActivity.start3(activity);
    }

    @Override
    public void onUserInfoConfirmed(UserInfoParameters info, boolean isCrop) {
        // When isCrop is set, the avatar field is read as a file path, decoded to a bitmap and
        // uploaded with the info. Otherwise the fields are sent as they are. A null info does
        // nothing.
        if (isCrop && info != null) {
            Bitmap bmp = BitmapFactory.decodeFile(info.getAvatar());
            RequestManager.getInstance()
                    .uploadAvatar(bmp, "mAvatar.jpg", "image/*", info);
        } else if (info != null) {
            RequestManager.getInstance().updateUser(info.getAvatar(),
                    info.getName(),
                    info.getGender(),
                    info.getCity(),
                    info.getCity_id(),
                    info.getCountry_id(),
                    info.getProvince_id(),
                    info.getBirthday(),
                    info.getMessage());
        }
    }
}
