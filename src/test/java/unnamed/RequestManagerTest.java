package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.model.TagModel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RequestManager's envelope error path against the local server, which the app reaches through debug_host (the
 * session and the hot feed are covered from the program's start by HomeFeedTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void nonZeroCodeGoesToOnFailure() throws Exception {
        final String[] failure = new String[2];
        final boolean[] succeeded = new boolean[1];
        Map<String, String> params = RequestManager.newParams();
        params.put("tag_id", "7");
        RequestManager.getInstance().request(new PullRequest<TagModel>(0, "/tag/get.json", params, TagModel.class,
                new ResultCallback<TagModel>() {
                    @Override
                    public void onSuccess(TagModel tag) {
                        succeeded[0] = true;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        failure[0] = code;
                        failure[1] = msg;
                    }
                }));
        AppDriver.waitUntil("failure", () -> failure[0] != null);

        assertEquals("40400", failure[0]);
        assertEquals("no such tag", failure[1]);
        assertFalse(succeeded[0]);
    }
}
