package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.TagActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tag on a video's detail opens the tag page: its header counts, and its popular and latest videos from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TagTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void tagOnDetailOpensPopularAndLatestVideos() throws Exception {
        VideoCommentFragment detail = VideoDetailTest.openFromHome(1);
        LinearLayout tags = (LinearLayout) detail.getActivity().findViewById(R.id.tag_layout);
        assertEquals("Pets", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        final FragmentActivity page = (FragmentActivity) AppDriver.next(detail.getActivity());
        assertEquals(TagActivity.class, page.getClass());
        AppDriver.waitUntil("tag header", () -> "3".equals(((TextView) page.findViewById(R.id.mediaCount)).getText().toString()));

        TagPagerAdapter pages = (TagPagerAdapter) ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter();
        List<String> popular = ProfileTest.shown(pages.hotFragment);
        assertEquals(3, popular.size());
        assertTrue(popular.contains("Parrot talks"));
        assertEquals(Arrays.asList("Puppy playtime", "Parrot talks", "Cat nap"), ProfileTest.shown(pages.latestFragment));
    }
}
