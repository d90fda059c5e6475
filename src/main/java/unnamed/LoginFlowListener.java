/*
 * Callbacks for an outside login flow. In this code, onLoginSuccess gets the access token and
 * AccountManager's user callback, and onStart is called after login errors.
 */
package unnamed;

import android.app.Activity;

import com.renvozo.account.bean.UserInfoParameters;

public interface LoginFlowListener {
    void onStart();

    void startLogin(Activity activity);

    void onUserInfoConfirmed(UserInfoParameters userInfoParameters, boolean flag);

    void onLoginSuccess(String accessToken, UserCallback userCallback);

    void onLoginFailed();

    void onLoginCancel();
}
