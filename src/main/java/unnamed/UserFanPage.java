/*
 * A UserListModel page of user models with lastId and count, adding nothing to its parent.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.list.UserListModel;

import java.util.List;

public class UserFanPage extends UserListModel {
    public UserFanPage(List<UserModel> models, long lastId, int count) {
        super(models, lastId, count);
    }
}
