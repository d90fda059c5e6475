/*
 * Serves the two tabs of UserTabsFragment. Position 0 is the praise fragment and every other
 * position is the other fragment, with titles chosen the same way.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UserTabsAdapter extends FragmentPagerAdapter {
    final UserTabsFragment f;

    UserTabsAdapter(UserTabsFragment f, FragmentManager fm) {
        super(fm);
        this.f = f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return f.getString(position == 0 ? R.string.user_tab_test_your_beauty : R.string.user_tab_user_tab_favorite);
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment's fields are read at call time, so they must be set before the pager asks
        // for items.
        return position == 0 ? f.praiseFragment : f.otherFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
