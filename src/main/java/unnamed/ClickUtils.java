package unnamed;

import android.os.SystemClock;

public class ClickUtils {
    private static long lastClickTime;

    /**
     * True when called again within 500 ms of the previous call, so that a quick second tap can be
     * ignored.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
