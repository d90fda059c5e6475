/*
 * Immutable wrapper that passes a single loaded UserModel.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;

public class UserLoadedEvent {
    public final UserModel user;

    public UserLoadedEvent(UserModel user) {
        this.user = user;
    }
}
