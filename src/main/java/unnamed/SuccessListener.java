package unnamed;

import com.android.volley.Response;
import com.facebook.react.bridge.Callback;
import com.renvozo.zhi.beauty.react.MTReactCommandModule;

/**
 * Replies to a JavaScript network request with true and the raw response body.
 */
public class SuccessListener implements Response.Listener<String> {
    final MTReactCommandModule module;
    final Callback callback;

    public SuccessListener(MTReactCommandModule module, Callback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.invoke(true, response);
    }
}
