package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.renvozo.zhi.beauty.app.me.activity.MessageActivity;

/**
 * Pages of {@link MessageActivity}: the like, comment, follower and notice lists, each titled as its own screen.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter implements TabCustomizer {
    private final Fragment[] fragments = {new PraiseMessageFragment(), new CommentListFragment(),
            new FollowerMessageFragment(), new SystemMessageFragment()};
    private final int[] titles = {R.string.message_title_like, R.string.message_title_comment,
            R.string.message_title_follow, R.string.message_title_system};
    final MessageActivity activity;

    public MessagePagerAdapter(MessageActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(titles[position]);
    }

    @Override
    public void updateTab(View tab, int position, boolean selected) {
        // The tabs are TextViews, which the tab layout titles and colours itself.
    }
}
