/*
 * Records each finished request with its owner by passing its URL without the query string to
 * RequestManager.recordRequestPath.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class RequestPathCallback implements RequestQueue.RequestFinishedListener<String> {

    final RequestManager owner;

    RequestPathCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestFinished(Request<String> response) {
        String url = response.getUrl();
        // For example /v/list?page=2 gives /v/list, and a URL without '?' is kept whole.
        String key = url.split("\\?")[0];
        RequestManager.recordRequestPath(owner, key);
    }
}
