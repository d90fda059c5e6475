/*
 * Shows the friends of the user given in "extra_id", starting the count from the "extra_text"
 * argument. Pages arrive as sticky FriendEvent events. UploadState events update follow state and,
 * on the signed-in user's own list, add or remove the changed user. UserInfoEvent resets
 * friendCount and the title, and local removals lower friendCount, which then decides whether to
 * reload the first page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.model.UserModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFriendFragment extends UserListFragment {

    private static final boolean debugEnabled = DebugConfig.debug;

    /**
     * Parsed in onCreate, replaced from UserInfoEvent and decremented on each local removal.
     */
    private int friendCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing argument gives "0"; text that cannot be parsed leaves friendCount at 0,
            // and the stack trace is printed only when debugEnabled is true.
            friendCount = Integer.parseInt(getArguments().getString("extra_text", "0"));
        } catch (Exception e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_friend;
    }

    @Override
    protected void onEmptyViewCreated(View emptyView) {
        UserModel user = UserManager.getUser();
        // On another user's list the recommendation button is hidden; on the signed-in user's own
        // list it opens the recommended-users screen.
        if (user == null || user.user_id != getArguments().getLong("extra_id")) {
            TextView textView = (TextView) emptyView.findViewById(R.id.empty_msg_friend);
            textView.setText(R.string.empty_msg_friend_other);

            emptyView.findViewById(R.id.action_login).setVisibility(View.GONE);
        } else {
            emptyView.findViewById(R.id.action_login).setOnClickListener(new RecommendUserClickListener(this));
        }
    }

    @Override
    protected String getFeedKey() {
        return "/friend/get_list.json";
    }

    @Override
    protected void load(final long maxId, final int page, boolean firstLoad) {
        super.load(maxId, page, firstLoad);
        RequestManager.getInstance().getFriendList(getArguments().getLong("extra_id"), maxId, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(FriendEvent event) {
        // Compares the event's userTime with extra_id; only a match is consumed, and other events
        // stay sticky.
        if (getArguments().getLong("extra_id") == event.userTime) {
            EventBus.getDefault().removeStickyEvent(FriendEvent.class);
            handleLoadResult(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UploadState state) {
        updateFollowState(state);
        handleFriendChange(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserInfoEvent event) {
        if (event.user == null || event.user.count == null) {
            return;
        }
        // The assignment inside the call keeps friendCount equal to the count shown in the title.
        updateTitle(friendCount = event.user.count.friend);
    }

    private void handleFriendChange(UploadState state) {
        UserModel user = UserManager.getUser();
        // Acts only for a signed-in user viewing their own list, and ignores changes whose id is
        // that user's own id.
        if (user != null && state.id != user.id && user.id == getArguments().getLong("extra_id")) {
            // handle follow change
            if (state.count == 1) {
                // A newly followed user is inserted from the request cache when present; otherwise
                // the whole first page is reloaded to pick them up.
                UserModel changed = RequestManager.getInstance().getCachedUser(state.id);
                if (changed == null) {
                    loadFirstPage();
                } else {
                    insertItem(changed);
                }
            } else if (state.count == 0 && removeById(state.id) >= 0) {
                // Reached only when removeById found the user and returned an index of 0 or more;
                // the count and the title both drop by one.
                updateTitle(--friendCount);

                // Reloads when fewer items are held than the count says and fewer than 20 are
                // loaded. For example, friendCount 30 drops to 29, and with 15 loaded this
                // triggers a reload; with 29 loaded it does not.
                if (friendCount > model.list.size() && model.list.size() < 20) {
                    loadFirstPage();
                }
            }
        }
    }

}
