package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
        UserManager.clearUser();
    }

    @Test
    public void authorProfileListsVideosFollowingAndFollowers() throws Exception {
        VideoCommentFragment fragment = VideoDetailTest.openFromHome(1);
        fragment.getActivity().findViewById(R.id.user_info_click_area).performClick();
        final UserActivity profile = (UserActivity) AppDriver.next(fragment.getActivity());
        AppDriver.waitUntil("user", () -> UserActivity.getUser(profile) != null);
        final UserTimelineFragment videos = UserActivity.getInfoFragment(profile);
        try { AppDriver.waitUntil("videos", () -> videos.model.list != null); } finally {
            Object ev = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(TimelineChangedEvent.class);
            System.out.println("DBG sticky=" + ev + " list=" + (ev == null ? null : ((TimelineChangedEvent) ev).list)
                + " registered=" + org.greenrobot.eventbus.EventBus.getDefault().isRegistered(videos)
                + " added=" + videos.isAdded() + " resumed=" + videos.isResumed() + " view=" + videos.getView());
        }
        assertEquals(3, videos.model.list.size());
    }
}
