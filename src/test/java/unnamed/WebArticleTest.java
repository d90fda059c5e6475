package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.ArticleDetailActivity;
import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;
import com.renvozo.zhi.beauty.app.common.activity.FeedWebViewActivity;
import com.renvozo.zhi.beauty.app.common.activity.ImageSetActivity;
import com.renvozo.zhi.beauty.app.common.activity.TagActivity;
import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;
import com.renvozo.zhi.beauty.app.common.activity.WebViewActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Links from the home tab's banner, each of which opens its page: a scheme URI opens the screen it names (a video,
 * a tag's page), a web link opens the server's page in the web screen (a CommonWebView, whose downloads come from
 * the server), a web-feed link opens that page in the web feed screen. An image-text item of the home feed opens its
 * article, with its source line, whose picture opens the article's pictures, where one is saved. The article's image
 * set lists its pictures with their titles and the page count.
 */
@RunWith(RobolectricTestRunner.class)
public class WebArticleTest {

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Test
    public void bannerLinksOpenTheScreensAndPagesTheyName() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("banner", () -> home.hasBanner && home.bannerAdapter != null);

        Activity video = tapBanner(main, home, 0);
        assertEquals(VideoDetailActivity.class, video.getClass());
        assertEquals(2004L, video.getIntent().getLongExtra("extra_key_media_id", 0));

        Activity tag = tapBanner(main, home, 1);
        assertEquals(TagActivity.class, tag.getClass());
        assertEquals(11L, tag.getIntent().getLongExtra("extra_id", 0));
        assertEquals("Dance", ((TagActivity) tag).titleView.getText().toString());

        Activity web = tapBanner(main, home, 2);
        assertEquals(WebViewActivity.class, web.getClass());
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals(AppDriver.server().url() + "/page/story", shadowOf(page).getLastLoadedUrl());
        // A file the page offers is downloaded from the server; the completed-download receiver tells where it is.
        String file = AppDriver.server().url() + "/files/seed/banner_33.png";
        shadowOf(page).getDownloadListener().onDownloadStart(file, "", "", "image/png", 0);
        AppDriver.waitUntil("download", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(web.getString(R.string.meitu_webview_pic_save_at)));
        File saved = new File(ShadowToast.getTextOfLatestToast().toString().split(" ", 4)[3]);
        assertArrayEquals(new URL(file).openStream().readAllBytes(), Files.readAllBytes(saved.toPath()));

        Activity feedWeb = tapBanner(main, home, 3);
        assertEquals(FeedWebViewActivity.class, feedWeb.getClass());
        page = (WebView) feedWeb.findViewById(R.id.web_view);
        assertEquals(AppDriver.server().url() + "/page/behind", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void imageTextItemOpensItsArticleWhosePictureIsSaved() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("hot feed", () -> home.adapter != null && home.adapter.getItemCount() > 4);
        assertEquals("Noodle night", home.model.list.get(4).title);
        home.recyclerView.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        home.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();

        final Activity article = AppDriver.next(main);
        assertEquals(ArticleDetailActivity.class, article.getClass());
        final ViewGroup pictures = (ViewGroup) article.findViewById(R.id.article_detail_image_list_container);
        AppDriver.waitUntil("article", () -> pictures.getChildCount() == 3);
        assertEquals("Noodle night", ((TextView) article.findViewById(R.id.article_title)).getText().toString());
        assertEquals("Noodle House Journal", ((TextView) article.findViewById(R.id.article_source)).getText().toString());
        pictures.getChildAt(1).performClick();

        Activity images = AppDriver.next(article);
        assertEquals(ArticleImageListActivity.class, images.getClass());
        assertEquals("2/3", ((TextView) images.findViewById(R.id.tv_article_image_list_index)).getText().toString());
        final ArticleImagePagerAdapter adapter =
                (ArticleImagePagerAdapter) ((ViewPager) images.findViewById(R.id.vp_article_image_list)).getAdapter();
        AppDriver.waitUntil("picture", () -> adapter.bitmaps[1] != null);
        images.findViewById(R.id.tv_article_image_list_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(images.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageSetOfAnArticleListsItsPicturesWithTitlesAndPageCount() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("hot feed", () -> home.adapter != null && home.adapter.getItemCount() > 4);
        // Nothing in the program opens an image set: it opens as its intent names it, on a media id.
        Activity set = AppDriver.open(new Intent(main, ImageSetActivity.class)
                .putExtra("extra_key_media_id", home.model.list.get(4).media_id));
        final TextView total = (TextView) set.findViewById(R.id.image_total_page_tv);
        AppDriver.waitUntil("pictures", () -> "3".equals(total.getText().toString()));
        ViewPager pager = (ViewPager) set.findViewById(R.id.image_set_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Step 1", ((TextView) set.findViewById(R.id.image_title_tv)).getText().toString());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) set.findViewById(R.id.image_cur_page_tv)).getText().toString());
        assertEquals("Step 2", ((TextView) set.findViewById(R.id.image_title_tv)).getText().toString());
        assertEquals("Noodles 2", ((TextView) set.findViewById(R.id.image_desc_tv)).getText().toString());
    }

    /** Shows the banner's page and taps it; returns the screen it opens. */
    private static Activity tapBanner(MainActivity main, HomeFragment home, int index) throws Exception {
        home.bannerPager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.bannerPager.isShown());
        home.bannerPager.getChildAt(0).performClick();
        return AppDriver.next(main);
    }
}
