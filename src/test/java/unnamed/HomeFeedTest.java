package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the launcher, the first-run pages, then the main screen, whose home tab lists the local
 * server's hot videos with their users.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void homeTabListsHotVideosFromStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = AppDriver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity welcome = AppDriver.next(splash);
        welcome.findViewById(R.id.welcome_enter).performClick();
        MainActivity main = (MainActivity) AppDriver.next(welcome);

        final HomeFragment home = (HomeFragment) MainActivity.getFragments(main).get(0);
        AppDriver.waitUntil("hot feed", () -> home.adapter != null && home.adapter.getItemCount() > 0);
        VideoViewHolder newest = (VideoViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Puppy playtime", newest.titleView.getText().toString());
        assertEquals("Sam", newest.nicknameView.getText().toString());
    }
}
