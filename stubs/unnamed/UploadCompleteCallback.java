// Stands in for the cloud storage upload SDK's completion handler: called once per upload on the main
// thread with the key, the outcome and the upload host's JSON answer (null when there is none).
package unnamed;

import org.json.JSONObject;

public interface UploadCompleteCallback {
    void onComplete(String key, ResponseInfo info, JSONObject response);
}
