package unnamed;

/**
 * Durations written for logs, largest unit first, for example 3723500 ms as "1h2m3s500ms".
 */
public class TimeUtils {

    public static String formatDuration(long millis) {
        StringBuilder builder = new StringBuilder();
        formatDuration(millis, builder);
        return builder.toString();
    }

    public static void formatDuration(long millis, StringBuilder builder) {
        if (millis == 0) {
            builder.append("0ms");
            return;
        }
        if (millis < 0) {
            builder.append('-');
            millis = -millis;
        }
        long[] units = {24L * 60 * 60 * 1000, 60L * 60 * 1000, 60L * 1000, 1000L, 1L};
        String[] names = {"d", "h", "m", "s", "ms"};
        for (int i = 0; i < units.length; i++) {
            long count = millis / units[i];
            if (count > 0) {
                builder.append(count).append(names[i]);
                millis -= count * units[i];
            }
        }
    }
}
