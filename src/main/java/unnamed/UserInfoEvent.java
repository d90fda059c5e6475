/*
 * Immutable wrapper that passes a single UserModel.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;

public class UserInfoEvent {
    public final UserModel user;

    public UserInfoEvent(UserModel user) {
        this.user = user;
    }
}
