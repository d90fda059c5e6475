package unnamed;

import android.support.v4.app.Fragment;

import com.renvozo.zhi.beauty.app.main.MainActivity;

/**
 * Pager adapter backed by the activity's fragment list; position n is the fragment at index n.
 */
public class MainPagerAdapter extends hf {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, gu host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) MainActivity.getFragments(activity).get(position);
    }

    @Override
    public int getCount() {
        return MainActivity.getFragments(activity).size();
    }
}
