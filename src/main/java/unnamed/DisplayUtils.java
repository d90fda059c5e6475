/*
 * Looks up the default display through the window manager system service, and reads the screen
 * width from that display.
 */
package unnamed;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return getDefaultDisplay2(context).getWidth();
    }

    public static Display getDefaultDisplay2(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

}
