/*
 * Hosts a two-tab pager for one user's profile: a praise list and a comment list. Both get this
 * fragment's own arguments, so they share the same extra_id. The adapter and child fragments are
 * built once and kept when the view is recreated, and each new view reattaches them to a fresh
 * ViewPager and sliding tab strip.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.widget.slidingtab.SlidingTabLayout;

public class UserTabsFragment extends EventRegisteringFragment {
    private SlidingTabLayout tabLayout;
    private PagerAdapter pagerAdapter;
    Fragment praiseFragment;
    Fragment otherFragment;

    private ViewPager viewPager;

    public UserTabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id of 0 finishes the activity, but creation still continues here.
        if (getArguments().getLong("extra_id") == 0) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        // Only the first view creation builds the children; later view creations reuse them, so
        // the pager keeps the same fragment instances.
        if (pagerAdapter == null) {
            if (praiseFragment == null) {
                praiseFragment = new UserPraiseFragment();
                praiseFragment.setArguments(getArguments());
            }
            if (otherFragment == null) {
                otherFragment = new UserCommentFragment();
                otherFragment.setArguments(getArguments());
            }
            // The adapter is given the activity's fragment manager, not this fragment's child
            // manager.
            pagerAdapter = new UserTabsAdapter(this, getActivity().getSupportFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is attached after the adapter is set, so it can read the page titles.
        tabLayout.setViewPager(viewPager);
    }
}
