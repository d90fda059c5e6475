/*
 * Sends analytics events to Statistics, either with a full parameter map or with a single
 * key/value pair wrapped in a new map. Each event is logged in debug builds.
 */
package unnamed;

import android.os.Build;
import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

public class ReportUtil {
    private static final boolean DEBUG = DebugConfig.debug;

    public static void report(String eventKey, String paramKey, String paramValue) {
        Map<String, String> map = newParamMap();
        map.put(paramKey, paramValue);
        report(eventKey, map);
    }

    public static void report(String eventKey, Map<String, String> map) {
        if (DEBUG) LogUtil.debug("ReportUtil", "记录埋点 id=" + eventKey + ", map=" + map);

        Statistics.onEvent(eventKey, map);
    }

    private static Map<String, String> newParamMap() {
        // ArrayMap is used only from API 19 up; older versions get a HashMap.
        return Build.VERSION.SDK_INT >= 19 ? new ArrayMap<String, String>() : new HashMap<String, String>();
    }
}
