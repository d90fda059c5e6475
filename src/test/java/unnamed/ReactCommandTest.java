package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.common.activity.NullActivity;
import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.react.MTReactCommandModule;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The topic tab's command module, registered through the tab's package, answers the bundle's three commands:
 * running a JS function (not handled: false), opening a URI through NullActivity, and a GET and a POST to the
 * local server, whose answers come back through the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactCommandTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    @Test
    public void commandsRunJsOpenUrisAndRequestTheServer() throws Exception {
        MainActivity main = (MainActivity) AppDriver.startProgram();
        Application app = main.getApplication();
        MTReactCommandModule module = null;
        for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(app))) {
            if (MTReactCommandModule.MODULE_NAME_COMMAND.equals(m.getName())) {
                module = (MTReactCommandModule) m;
            }
        }

        Object[][] reply = new Object[1][];
        module.mtcommand(MTReactCommandModule.TYPE_EXECUTE_JS_FUNC, map(), args -> reply[0] = args);
        assertArrayEquals(new Object[]{false, null}, reply[0]);

        module.mtcommand(MTReactCommandModule.TYPE_LAUNCH_BY_URI, map("url", "mtbeauty://media?id=2011"), args -> {
        });
        Intent router = shadowOf(app).getNextStartedActivity();
        assertEquals(NullActivity.class.getName(), router.getComponent().getClassName());
        Activity detail = AppDriver.next(AppDriver.open(router));
        assertEquals(VideoDetailActivity.class, detail.getClass());
        assertEquals(2011L, detail.getIntent().getLongExtra("extra_key_media_id", 0));

        Object[][] got = new Object[1][];
        module.mtcommand(MTReactCommandModule.TYPE_NETWORK_REQUEST,
                map("method", "get", "url", "/tag/get.json?tag_id=11"), args -> got[0] = args);
        Object[][] posted = new Object[1][];
        module.mtcommand(MTReactCommandModule.TYPE_NETWORK_REQUEST,
                map("method", "post", "url", "/tag/get.json", "postData", map("tag_id", 12)), args -> posted[0] = args);
        AppDriver.waitUntil("answers", () -> got[0] != null && posted[0] != null);
        assertEquals(true, got[0][0]);
        assertTrue(String.valueOf(got[0][1]), String.valueOf(got[0][1]).contains("\"Dance\""));
        assertEquals(true, posted[0][0]);
        assertTrue(String.valueOf(posted[0][1]), String.valueOf(posted[0][1]).contains("\"Travel\""));
    }

    /** The map a bundle hands over: strings, whole numbers and nested maps. */
    private static ReadableMap map(Object... keysAndValues) {
        final Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new ReadableMap() {
            public String getString(String name) {
                return (String) values.get(name);
            }

            public int getInt(String name) {
                return (Integer) values.get(name);
            }

            public double getDouble(String name) {
                return (Integer) values.get(name);
            }

            public boolean getBoolean(String name) {
                return (Boolean) values.get(name);
            }

            public ReadableMap getMap(String name) {
                return (ReadableMap) values.get(name);
            }

            public ReadableType getType(String name) {
                Object v = values.get(name);
                return v instanceof String ? ReadableType.String : v instanceof Integer ? ReadableType.Number
                        : v instanceof ReadableMap ? ReadableType.Map : ReadableType.Null;
            }

            public ReadableMapKeySetIterator keySetIterator() {
                final Iterator<String> keys = values.keySet().iterator();
                return new ReadableMapKeySetIterator() {
                    public boolean hasNextKey() {
                        return keys.hasNext();
                    }

                    public String nextKey() {
                        return keys.next();
                    }
                };
            }
        };
    }
}
