package unnamed;

import com.renvozo.account.bean.User;

/**
 * Posted when a phone login finishes without a host login callback; carries the signed-in user.
 */
public class LoginSuccessEvent {

    private final User user;

    public LoginSuccessEvent(User user) {
        this.user = user;
    }
}
