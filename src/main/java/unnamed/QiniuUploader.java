/*
 * Uploads a file through an upload manager chosen by the zone of a token fetched from the server.
 * Each upload first requests a token over HTTP and parses the data field of the JSON reply into a
 * CloudTokenModel. It lazily builds one UploadManager2 per zone, each with a FileRecorder in a
 * hidden .recoder folder under Downloads. The upload then runs through that manager and reports
 * back through UploadCompleteListener. The token fetch is a blocking network call, so upload
 * cannot run on the main thread.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvozo.zhi.beauty.model.CloudTokenModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class QiniuUploader {
  static final boolean DEBUG = DebugConfig.debug;
  private static QiniuUploader instance;

  private boolean initialized;

  private QiniuUploader() {
  }

  /**
   * Upload managers cached by zone. initUploadManager fills the map and upload reads it.
   */
  private static Map<Zone, UploadManager2> uploadManagers = new HashMap<Zone, UploadManager2>();

  public static synchronized QiniuUploader getInstance() {
    if (instance == null) {
      instance = new QiniuUploader();
    }
    return instance;
  }

  private static synchronized void initUploadManager(Zone zone) {
    // Skips the work when this zone already has a manager; a zone not yet seen still gets its own
    // manager.
    if (instance.initialized && uploadManagers.containsKey(zone)) return;

    String recorderPath = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + ".recoder";
    File recorderDir = new File(recorderPath);
    if (!recorderDir.exists()) {
      recorderDir.mkdirs();
    }

    FileRecorder recorder = null;
    // If the recorder can't be created, no manager is stored, so upload returns false for this
    // zone.
    try {
      recorder = new FileRecorder(recorderPath);
    } catch (IOException e1) {
      e1.printStackTrace();
      return;
    }
    FileKeyGenerator keyGen = new FileKeyGenerator();

    // Uses chunks of 256 KiB (262144 bytes) inside 512 KiB blocks, up to 10 retries, a timeout of
    // 60, no proxy, and FileKeyGenerator for record keys.
    UploadConfiguration config = new UploadConfigurationBuilder().setChunkSize(256 * 1024)
        .setBlockSize(512 * 1024).setRetryMax(10).setTimeout(60).setProxy(null).setRecorder(recorder, keyGen)
        .setZone(zone).build();

    UploadManager2 uploadManager = new UploadManager2(config);
    uploadManagers.put(zone, uploadManager);
    instance.initialized = true;
  }

  public boolean upload(String key, String suffix, UploadCallback2 callback) {
    return upload(key, suffix, callback, null, null);
  }

  /**
   * Returns true once the upload is handed to the manager, not when it finishes; the result
   * arrives later through callback. Returns false when no token was obtained or when the token's
   * zone has no manager.
   */
  public boolean upload(String key, String suffix, UploadCallback2 callback, UploadProgressHandler progressHandler,
      UploadCancellationHandler cancellationHandler) {
    boolean success = false;
    CloudTokenModel cloudToken;
    UploadManager2 uploadManager;

    cloudToken = fetchUploadToken(key);
    if (cloudToken != null) {
      uploadManager = uploadManagers.get(cloudToken.getZone());
      if (uploadManager == null) return false;
      UploadOptions opts;
      // Options are built only when a progress or cancellation handler is given; otherwise null is
      // passed.
      if (progressHandler != null || cancellationHandler != null) {
        opts = new UploadOptions(null, null, false, progressHandler, cancellationHandler);
      } else {
        opts = null;
      }
      // The remote name is the token's filename plus suffix. For example, filename "a1" and suffix
      // ".mp4" give "a1.mp4".
      uploadManager.put(key, cloudToken.getFilename() + suffix, cloudToken.getToken(),
          new UploadCompleteListener(this, callback, cloudToken), opts);
      success = true;
    }
    return success;
  }

  /**
   * Returns null on an empty body, on a non-zero code field, or on any exception, including
   * network and JSON errors. On success it also prepares the manager for the token's zone.
   */
  private CloudTokenModel fetchUploadToken(String key) {
    CloudTokenModel cloudTokenModel = null;
    HttpURLConnection connection = null;
    try {
      URL url = new URL(RequestManager.getUploadTokenUrl(key));
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod("GET");
      Map<String, String> headers = PullRequest.buildHeaders(false);
      Set<Entry<String, String>> set = headers.entrySet();
      for (Entry<String, String> entry : set) {
        connection.setRequestProperty(entry.getKey(), entry.getValue());
      }
      byte[] buffer = readStream(connection.getInputStream());
      String text = new String(buffer, "UTF-8");
      if (TextUtils.isEmpty(text)) return null;
      JSONObject json = new JSONObject(text);
      int code = json.getInt("code");
      if (code != 0) {
        LogUtil.debug("QiNiuUtil", "获取TOKEN CODE=" + json.getInt("code"));
        return null;
      }
      String data = json.getString("data");
      Gson gson = new Gson();
      cloudTokenModel = gson.fromJson(data, CloudTokenModel.class);
      initUploadManager(cloudTokenModel.getZone());
    } catch (Exception e) {
      cloudTokenModel = null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return cloudTokenModel;
  }

  /**
   * Reads the stream to its end in 512-byte steps and always closes it. On a read error it returns
   * the bytes read so far.
   */
  private byte[] readStream(InputStream inputStream) {
    byte[] buffer = new byte[512];
    ByteArrayBuffer output = new ByteArrayBuffer(1024);
    try {
      int bytesRead = 0;
      while ((bytesRead = inputStream.read(buffer)) > 0) {
        output.append(buffer, 0, bytesRead);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return output.toByteArray();
  }
}
