/*
 * Logs each result and hands JSONObject results to handleJson, a no-op hook for subclasses; errors
 * and cancels are ignored.
 */
package unnamed;

import org.json.JSONObject;

public class BaseResponseListener implements ResponseListener {
    @Override
    public void onResult(Object obj) {
        Logger.debug("Tencent:response" + (obj != null ? obj.toString() : null));
        // Results of any other type are only logged.
        if (obj instanceof JSONObject) {
            handleJson((JSONObject) obj);
        }
    }

    public void handleJson(JSONObject response) {
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onCancel() {
    }
}
