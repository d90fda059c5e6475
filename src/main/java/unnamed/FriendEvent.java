/*
 * A UserListModel page of users tagged with a public, mutable userTime. The list, latestTime and
 * chosenCount go to the superclass.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.list.UserListModel;

import java.util.List;

public class FriendEvent extends UserListModel {


    public long userTime;

    public FriendEvent(long userTime, List<UserModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
        this.userTime = userTime;
    }
}
