/*
 * Mutable wrapper holding one User in a public field.
 */
package unnamed;

import com.renvozo.account.bean.User;

public class UserHolder {
    public User user;
    public UserHolder(User user) {
        this.user = user;
    }
}
