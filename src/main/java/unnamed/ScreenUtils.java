/*
 * Screen size, density and dp-to-pixel helpers based on the system display metrics.
 */
package unnamed;

import android.content.res.Resources;

import com.renvozo.zhi.beauty.app.Beautyme;

/**
 * 屏幕相关工具类
 *
 */
public class ScreenUtils {

    /**
     * Captured once at class load, so these fields keep their first values through later rotation
     * or display changes.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static final float screenDensity = Resources.getSystem().getDisplayMetrics().density;

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int percentWidth(float radio) {
        return (int) (screenWidth * radio);
    }

    /** A dimension of the app's resources, in pixels. */
    public static int getDimensionPixelSize(int id) {
        return Beautyme.getInstance().getResources().getDimensionPixelSize(id);
    }
}
