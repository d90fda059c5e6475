package com.renvozo.zhi.beauty.app.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.home.search.SearchActivity;
import com.renvozo.zhi.beauty.model.CommonConfigModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DebugConfig;
import unnamed.HomeFragment;
import unnamed.JsBundleFragment;
import unnamed.SubscriptionFragment;
import unnamed.MainPageChangeListener;
import unnamed.MainPagerAdapter;
import unnamed.MainPushDialogRunnable;
import unnamed.MainTabChangeListener;
import unnamed.PushDataHolder;
import unnamed.RequestManager;
import unnamed.UserManager;

/**
 * The main screen: a tab host over a pager of the home, topic, subscription and me tabs.
 */
public class MainActivity extends AppCompatActivity {

    private static final boolean DEBUG = DebugConfig.debug;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tabTags = Arrays.asList("home", "topic", "subscription", "me");
    private final int[] tabTitles = {R.string.title_fragment_home, R.string.title_fragment_topic,
            R.string.title_fragment_subscription, R.string.title_fragment_me};

    private TabHost tabHost;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private View headerImage;
    private boolean pushShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        headerImage = findViewById(R.id.header_image);

        fragments.add(new HomeFragment());
        fragments.add(new JsBundleFragment());
        fragments.add(new SubscriptionFragment());
        // The me tab joins once the screens it opens are in the build (README).

        viewPager = (ViewPager) findViewById(R.id.main_pager);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        for (int i = 0; i < fragments.size(); i++) {
            tabHost.addTab(tabHost.newTabSpec(tabTags.get(i))
                    .setIndicator(getString(tabTitles[i]))
                    .setContent(R.id.tab_content_placeholder));
        }
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the window title has gone to the toolbar, so that the first tab's title stands.
        new MainTabChangeListener(this).onTabChanged(tabTags.get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message badges show the server's unread counts for the signed-in user.
        if (UserManager.hasUser()) {
            RequestManager.getInstance().getUnreadCount();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(PushDataHolder holder) {
        EventBus.getDefault().removeStickyEvent(holder);
        if (!pushShowing) {
            pushShowing = true;
            getWindow().getDecorView().post(new MainPushDialogRunnable(this, holder.data));
        }
    }

    /** The common config says whether the home tab shows its search entry; the tab listener asks for the menu again. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(CommonConfigModel config) {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        CommonConfigModel config = EventBus.getDefault().getStickyEvent(CommonConfigModel.class);
        menu.findItem(R.id.menu_search).setVisible(tabHost.getCurrentTab() == 0 && config != null
                && config.search_display == 1);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            SearchActivity.start(this, EventBus.getDefault().getStickyEvent(CommonConfigModel.class).search_default);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static List<Fragment> getFragments(MainActivity activity) {
        return activity.fragments;
    }

    public static List<String> getTabTags(MainActivity activity) {
        return activity.tabTags;
    }

    public static TabHost getTabHost(MainActivity activity) {
        return activity.tabHost;
    }

    public static ViewPager getViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    public static Toolbar getToolbar(MainActivity activity) {
        return activity.toolbar;
    }

    public static View getHeaderImage(MainActivity activity) {
        return activity.headerImage;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void setPushShowing(MainActivity activity, boolean showing) {
        activity.pushShowing = showing;
    }
}
