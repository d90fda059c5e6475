/*
 * Base for user lists that plugs in a UserListAdapter bound to this fragment. It offers
 * updateTitle, which builds the action bar title from the host's extra_title extra and the prefix
 * and suffix strings around the count, with the count clamped to 0 or more.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.renvozo.zhi.beauty.app.me.activity.UserListActivity;

public abstract class UserListFragment extends BaseUserListFragment<UserViewHolder> {

    private static final boolean DEBUG = BuildConfig.DEBUG;

    @Override
    protected ListAdapter createAdapter() {
        return new UserListAdapter(this);
    }

    protected void updateTitle(final int count) {
        final FragmentActivity activity = getActivity();
        // Any other host activity keeps its title unchanged.
        if (activity instanceof UserListActivity) {
            try {
                // For example, extra_title "Fans" with count -3 gives "Fans " + prefix + "0" +
                // suffix.
                final String title = activity.getIntent().getStringExtra("extra_title")
                        + " "
                        + getString(R.string.user_list_title_prefix)
                        + Math.max(count, 0)
                        + getString(R.string.user_list_title_suffix);
                final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                // getSupportActionBar returns null when the activity has no action bar.
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
