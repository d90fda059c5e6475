/*
 * Handles a Volley transport error for one URL by logging it in debug builds and then calling the
 * callback's onError, if a callback was given.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 异常监听
 */
class PullErrorListener implements Response.ErrorListener {

    final String url;
    final ResultCallback listener;

    PullErrorListener(String url, ResultCallback listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // error may be null, and the log then prints the word null.
        if (PullRequest.DEBUG) LogUtil.error("PullRequest", "拉取异常(" + url + ")："
                + (error == null ? "null" : "message=" + error.getMessage()));
        if (listener != null) {
            listener.onError();
        }
    }
}
