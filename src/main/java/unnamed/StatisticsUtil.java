package unnamed;

import java.util.Map;

/**
 * Records the app's statistics events, each an id with its parameters.
 */
public class StatisticsUtil {
    public static void recordEvent(String eventId, Map<String, String> params) {
        LogUtil.info("StatisticsUtil", eventId + " " + params);
    }
}
