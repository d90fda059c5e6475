package unnamed;

import android.content.Context;

/**
 * Told while a web view prepares a page's offline resources, so the screen can show that it is loading.
 */
public interface MTCommandScriptListener {

    void onLoadingStateChanged(Context context, boolean loading);
}
