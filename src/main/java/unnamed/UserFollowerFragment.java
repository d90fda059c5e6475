/*
 * Shows the followers of the user given in "extra_id". load fetches a page for that id, and
 * results arrive as sticky FollowerEvent events. Follow changes arrive as sticky UploadState
 * events, and UserInfoEvent updates the title with the follower count. When the signed-in user
 * follows or unfollows the viewed user, the list gains or loses that user locally.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.model.UserModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFollowerFragment extends UserListFragment {

    private static final boolean debugEnabled = DebugConfig.debug;

    @Override
    protected String getFeedKey() {
        return "/follower/get_list.json";
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_follower;
    }

    @Override
    protected void onEmptyViewCreated(View emptyView) {
        UserModel user = UserManager.getUser();
        // Other-user text is shown unless the signed-in user's user_id equals extra_id.
        if (user == null || user.user_id != getArguments().getLong("extra_id")) {
            TextView textView = (TextView) emptyView.findViewById(R.id.empty_msg_follower);
            textView.setText(R.string.empty_msg_follower_other);
        }
    }

    @Override
    protected void load(long maxId, int count, boolean next) {
        super.load(maxId, count, next);
        RequestManager.getInstance().getFollowerList(getArguments().getLong("extra_id"), maxId, count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(FollowerEvent event) {
        // Only events for this user id are consumed; others stay sticky.
        if (getArguments().getLong("extra_id") == event.userId) {
            EventBus.getDefault().removeStickyEvent(FollowerEvent.class);
            handleLoadResult(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UploadState state) {
        // updateFollowState returns the changed user's position in the list, or -1, and
        // handleFollowChange uses that result.
        int position = updateFollowState(state);
        handleFollowChange(state, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserInfoEvent event) {
        // Events without a user or a count are skipped, so the title is never updated from a
        // missing value.
        if (event.user == null || event.user.count == null) {
            return;
        }
        updateTitle(event.user.count.follower);
    }

    /**
     * Acts only when the changed user is not in the list and the change concerns the viewed user,
     * that is, when the signed-in user followed or unfollowed them.
     */
    private void handleFollowChange(UploadState state, int position) {
        // not in the list
        if (position == -1 && state.id == getArguments().getLong("extra_id")) {
            // handle follow change
            // -1 means follow status not change
            if (state.count != -1) {
                UserModel user = UserManager.getUser();
                // A count of 1 inserts the signed-in user; a count of 0 removes the signed-in user
                // by id, but only when someone is signed in.
                if (state.count == 1) {
                    insertItem(user);
                } else if (state.count == 0 && user != null) {
                    removeById(user.id);
                }
            }
        }
    }
}
