package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: the launcher, the first-run pages, then the main screen, whose home tab lists the local
 * server's hot videos with their users under the banner, pages on with a pull up and refreshes with a pull down; the tabs switch.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void homeTabListsHotVideosFromStart() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();

        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("hot feed", () -> home.adapter != null && home.adapter.getItemCount() > 0);
        VideoViewHolder newest = (VideoViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Puppy playtime", newest.titleView.getText().toString());
        assertEquals("Sam", newest.nicknameView.getText().toString());
        AppDriver.waitUntil("banner", () -> home.hasBanner && home.bannerAdapter != null);
        assertEquals("Summer moments", home.banners.get(0).title);
    }

    @Test
    public void pullUpLoadsNextPageAndPullDownRefreshes() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("first page", () -> home.model.list != null && home.model.list.size() == 10);
        // The list offers pulling once the page has been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int height = home.refreshView.getHeight();

        home.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.drag(home.refreshView, height * 0.75f, height * 0.1f);
        AppDriver.waitUntil("next page", () -> home.model.list.size() == 12);
        assertEquals("Morning dance", home.model.list.get(11).title);

        home.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppDriver.drag(home.refreshView, height * 0.1f, height * 0.75f);
        AppDriver.waitUntil("first page again", () -> home.model.list.size() == 10);
        assertEquals("Puppy playtime", home.model.list.get(0).title);
    }

    @Test
    public void tabsSwitchPagesBothWays() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        ViewPager pager = MainActivity.getViewPager(main);

        // A tap on a tab selects it in the tab host (Robolectric's tab host draws no tab views).
        MainActivity.getTabHost(main).setCurrentTabByTag("topic");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getString(R.string.title_fragment_topic), MainActivity.getToolbar(main).getTitle().toString());

        pager.setCurrentItem(0);
        assertEquals("home", MainActivity.getTabHost(main).getCurrentTabTag());
        assertEquals(View.VISIBLE, MainActivity.getHeaderImage(main).getVisibility());
    }
}
