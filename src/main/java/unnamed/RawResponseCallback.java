/*
 * Forwards every finished Volley request, together with its owning RequestManager, to
 * RequestManager.handleRawResponse.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class RawResponseCallback implements RequestQueue.RequestFinishedListener {

    final RequestManager owner;

    RawResponseCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestFinished(Request response) {
        RequestManager.handleRawResponse(owner, response);
    }
}
