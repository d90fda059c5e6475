package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown with the application context of the context given last to setContext.
 */
public class MessageUtils {
    private static Context context;

    public static void setContext(Context context) {
        MessageUtils.context = context == null ? null : context.getApplicationContext();
    }

    public static void show(int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
