/*
 * Pager adapter backed by the main activity's fragment list: the count is the list size and
 * position i yields entry i.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvozo.zhi.beauty.app.main.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Entries are cast, so each must be a support Fragment.
        return (Fragment) MainActivity.getFragments(activity).get(position);
    }

    @Override
    public int getCount() {
        return MainActivity.getFragments(activity).size();
    }
}
