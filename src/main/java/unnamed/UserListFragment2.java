/*
 * Abstract user-list fragment that keeps the follower counts in its rows in step with follow
 * changes. A sticky UploadState event on the main thread is matched to a list position by
 * updateFollowState. applyFollowChange then adjusts that model's follower count and redraws only
 * the row's count view, which it finds through a FollowCountLocator. The static setters are shared
 * with UserListAdapter2 for binding rows.
 */
package unnamed;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.model.UserModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * User list fragment that keeps the shown follower counts in sync with follow changes.
 *
 */
public abstract class UserListFragment2 extends BaseUserListFragment<BaseUserViewHolder> {
    private static final boolean DEBUG = DebugConfig.debug;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UploadState state) {
        int position = updateFollowState(state);
        // A result of -1 is treated as no listed user matching the state.
        if (position != -1) {
            UserModel item = this.model.list.get(position);
            applyFollowChange(state, item, position, new FollowCountLocator(this));
        }
    }

    @Override
    protected ListAdapter createAdapter() {
        return new UserListAdapter2(this);
    }

    public static void applyFollowChange(UploadState state, UserModel userModel, int position,
            TextViewLocator locator) {
        // The change applies only when state.count is not -1, enabled is false and the user has
        // counts. For example, with follower 10, a count of 1 gives 11 and a count of 0 gives 9.
        // Any other value leaves the number as it is but still redraws the view.
        if (state.count != -1 && !state.enabled && userModel.count != null) {
            if (state.count == 1) {
                ++userModel.count.follower;
            } else if (state.count == 0) {
                --userModel.count.follower;
            }

            // The locator returns null for a row that is off screen. setFollowerCount then skips
            // the view, but the model keeps the new number for the next bind.
            setFollowerCount(userModel, locator.findFollowerView(position));
        }
    }

    public static void setAvatar(UserModel item, ImageView avatarView) {
        // A null avatar leaves whatever image the view already shows.
        if (item.avatar != null) {
            avatarView.setImageURI(Uri.parse(item.avatar));
        }
    }

    public static void setDescription(UserModel item, TextView descView) {
        descView.setText(item.description);
    }

    public static void setPlayCount(UserModel item, TextView countView) {
        countView.setText(countView.getResources()
                                   .getString(R.string.play_count_format,
                                              NumberFormatUtils.formatCount(
                                                      item.count != null ? item.count.play : 0L)));
    }

    public static void setFollowerCount(UserModel item, TextView countView) {
        if (countView != null) {
            countView.setText(countView.getResources()
                                       .getString(R.string.follower_count_format,
                                                  NumberFormatUtils.formatCount(item.count != null
                                                                                ?
                                                                                item.count.follower
                                                                                : 0L)));
        }
    }
}
