/*
 * Reacts to a bottom-tab change on the main screen: sets the toolbar title and header image for
 * the chosen tab, invalidates the options menu, moves the pager to the tab's page and reports the
 * click.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.renvozo.zhi.beauty.app.main.MainActivity;

public class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    public MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        String stat = null;

        // Only home shows the header image, with an empty title; the other tabs set INVISIBLE,
        // which keeps the image's layout space.
        switch (tabId) {
            case "home":
                MainActivity.getToolbar(activity).setTitle("");
                MainActivity.getHeaderImage(activity).setVisibility(View.VISIBLE);
                stat = "首页";
                break;
            case "topic":
                MainActivity.getToolbar(activity).setTitle(R.string.title_fragment_topic);
                MainActivity.getHeaderImage(activity).setVisibility(View.INVISIBLE);
                stat = "专题";
                break;
            case "subscription":
                MainActivity.getToolbar(activity).setTitle(R.string.title_fragment_subscription);
                MainActivity.getHeaderImage(activity).setVisibility(View.INVISIBLE);
                stat = "订阅";
                break;
            case "me":
                MainActivity.getToolbar(activity).setTitle(R.string.title_fragment_me);
                MainActivity.getHeaderImage(activity).setVisibility(View.INVISIBLE);
                stat = "我";
                break;
        }

        activity.invalidateOptionsMenu();

        // The page index is the tag's position in the tab tag list, the reverse of the mapping in
        // MainPageChangeListener.
        MainActivity.getViewPager(activity).setCurrentItem(MainActivity.getTabTags(activity).indexOf(tabId));

        // Tags outside the four cases leave stat null and are not reported.
        if (stat != null) {
            ReportUtil.report("bottomtab", "底部Tab菜单点击", stat);
        }
    }
}
