package unnamed;

import android.app.Activity;

import com.renvozo.account.bean.UserInfoParameters;

/**
 * Hooks into the login flow, from start through activity, user info and token.
 */
public interface LoginFlowListener {
    void onStart();

    void onActivityReady(Activity activity);

    void onUserInfoReady(UserInfoParameters userInfoParameters, boolean flag);

    /**
     * Hands over the access token; the callback reports the loaded user and completion.
     */
    void onLogin(String accessToken, UserCallback userCallback);
}
