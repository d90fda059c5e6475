package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.FeedWebViewActivity;
import com.renvozo.zhi.beauty.app.common.activity.TagActivity;
import com.renvozo.zhi.beauty.app.common.activity.WebViewActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Links from the home tab's banner: a scheme URI opens the screen it names, a web link opens the server's page in
 * the web screen (a CommonWebView), a web-feed link opens that page in the web feed screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebArticleTest {

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void bannerLinksOpenTheScreensAndPagesTheyName() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("banner", () -> home.hasBanner && home.bannerAdapter != null);

        Activity tag = tapBanner(main, home, 1);
        assertEquals(TagActivity.class, tag.getClass());
        assertEquals(11L, tag.getIntent().getLongExtra("extra_id", 0));

        Activity web = tapBanner(main, home, 2);
        assertEquals(WebViewActivity.class, web.getClass());
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals(AppDriver.server().url() + "/page/story", shadowOf(page).getLastLoadedUrl());

        Activity feedWeb = tapBanner(main, home, 3);
        assertEquals(FeedWebViewActivity.class, feedWeb.getClass());
        page = (WebView) feedWeb.findViewById(R.id.web_view);
        assertEquals(AppDriver.server().url() + "/page/behind", shadowOf(page).getLastLoadedUrl());
    }

    /** Shows the banner's page and taps it; returns the screen it opens. */
    private static Activity tapBanner(MainActivity main, HomeFragment home, int index) throws Exception {
        home.bannerPager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.bannerPager.getChildAt(0).performClick();
        return AppDriver.next(main);
    }
}
