/*
 * Relays the lifecycle of an upload request to a PlatformActionListener under a fixed request
 * code. Start reports code 0, progress forwards the percentage, and failure reports -1005. A
 * response is parsed for "ret": 0 returns true, and anything else is mapped through getSinaError.
 * Every callback first checks the platform's state and does nothing if that check fails.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentUploadListener extends RequestListener {
    final PlatformTencent platform;
    final int requestCode;
    final PlatformActionListener listener;

    public TencentUploadListener(PlatformTencent platform, int requestCode, PlatformActionListener listener) {
        this.platform = platform;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (PlatformTencent.isLoggedIn6(platform)) {
            PlatformTencent.forwardRequest5(platform, requestCode, ShareResult.fromCode(PlatformTencent.getActivity9(platform), 0), listener, new Object[0]);
        }
    }

    @Override
    public boolean onResponse(String url, long bytesPerSecond, String response) {
        if (!PlatformTencent.isLoggedIn7(platform)) {
            return false;
        }
        // -1006 is kept when the body is null, unparseable or lacks "ret"; for example, {"ret":-1}
        // forwards getSinaError(-1).
        int ret = -1006;
        if (response != null) {
            JSONObject object = null;

            try {
                object = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null) {
                ret = object.optInt("ret", ret);
            }
            if (ret == 0) {
                // On success nothing is forwarded here; the true return value is the only signal.
                return true;
            }
        }
        // Reached for a null body or any non-zero ret, and returns false after reporting.
        PlatformTencent.forwardRequest6(platform, requestCode, platform.getSinaError(ret), listener, new Object[0]);
        return false;
    }

    @Override
    public void onFailure(String url, long bytesPerSecond, int progress, Exception e) {
        if (PlatformTencent.isLoggedIn8(platform)) {
            PlatformTencent.forwardRequest7(platform, requestCode, ShareResult.fromCode(PlatformTencent.getActivity10(platform), -1005), listener, new Object[0]);
        }
    }

    @Override
    public void onProgress(String url, long bytesPerSecond, int progress) {
        if (PlatformTencent.isLoggedIn9(platform)) {
            Logger.debug("uploadProcess progress:~" + progress);
            // The progress is passed on unchanged with the same request code, so the listener can
            // match it to the start and final reports.
            PlatformTencent.forwardResult(platform, requestCode, progress, listener);
        }
    }
}
