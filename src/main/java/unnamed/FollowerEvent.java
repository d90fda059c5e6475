/*
 * A UserListModel page of users tagged with a public, mutable userId. The list, latestTime and
 * chosenCount go to the superclass.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.list.UserListModel;

import java.util.List;

public class FollowerEvent extends UserListModel {

    public long userId;

    public FollowerEvent(long userId, List<UserModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
        this.userId = userId;
    }
}
