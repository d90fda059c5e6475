/*
 * Supplies the current user's description, or null when UserManager has no user.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;

public final class UserDescriptionProvider implements StringSupplier {
    @Override
    public String getAutograph() {
        UserModel user = UserManager.getUser();

        return user == null ? null : user.description;
    }
}
