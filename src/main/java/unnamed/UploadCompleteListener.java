/*
 * Adapts the upload manager's completion callback to UploadCallback2, adding the token model the
 * upload used. Non-null responses are logged in debug builds. With a null callback, completion
 * only logs.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CloudTokenModel;

import org.json.JSONObject;

class UploadCompleteListener implements UploadCompleteCallback {
  final QiniuUploader manager;
  final UploadCallback2 callback;
  final CloudTokenModel tokenModel;

  UploadCompleteListener(QiniuUploader manager, UploadCallback2 callback, CloudTokenModel tokenModel) {
    this.manager = manager;
    this.callback = callback;
    this.tokenModel = tokenModel;
  }

  @Override
  public void onComplete(String key, ResponseInfo info, JSONObject response) {

    if (response != null && QiniuUploader.DEBUG) {
      LogUtil.debug("QiNiuUtil", "key=" + key + ", response=" + response.toString());
    }

    if (callback != null) {
      callback.onComplete(key, info, response, tokenModel);
    }
  }
}
