/*
 * Receives a loaded user and a finish signal; CheckPhoneLoginCallback passes AccountManager's
 * instance on to onLoginSuccess.
 */
package unnamed;

import com.renvozo.account.bean.User;

public interface UserCallback {
    void onFinish();

    void onUserLoaded(User user);
}
