/*
 * Receives an upload's result together with the token the upload used.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CloudTokenModel;

import org.json.JSONObject;

public interface UploadCallback2 {
  void onComplete(String key, ResponseInfo info, JSONObject response, CloudTokenModel token);
}
