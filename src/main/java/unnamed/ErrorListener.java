package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.react.bridge.Callback;
import com.renvozo.zhi.beauty.react.MTReactCommandModule;

/**
 * Replies to a JavaScript network request that failed with false and no data.
 */
public class ErrorListener implements Response.ErrorListener {
    final MTReactCommandModule module;
    final Callback callback;

    public ErrorListener(MTReactCommandModule module, Callback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.invoke(false, null);
    }
}
