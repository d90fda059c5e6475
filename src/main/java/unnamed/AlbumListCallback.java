/*
 * Turns the reply to an album-list request into a call on the request's listener through
 * PlatformTencent's forwarding methods. onResponse reads the body from temp and takes its "ret"
 * field as the result code. On 0 it parses the albums with TencentPrefs.parseAlbumInfo, caches the
 * raw body with saveAlbumInfo and reports success with the list as the only extra argument. A
 * transport failure goes to onFailure, which always reports -1005.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListCallback extends RequestListener {
    final PlatformTencent platform;
    final AlbumListRequest request;

    public AlbumListCallback(PlatformTencent platformTencent, AlbumListRequest albumListRequest) {
        this.platform = platformTencent;
        this.request = albumListRequest;
    }

    @Override
    public boolean onResponse(String response, long tag, String temp) {
        boolean consumed = false;
        // When this check fails, no listener is called and false is returned.
        if (PlatformTencent.isLoggedIn1(this.platform)) {
            JSONObject json = null;
            // Stays -1006 when temp is null, is not valid JSON, or has no "ret" field, so all
            // three end in the error branch below.
            int resultCode = -1006;
            if (temp != null) {
                try {
                    json = new JSONObject(temp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    json = null;
                }
                if (json != null) {
                    resultCode = json.optInt("ret", -1006);
                }
            }
            if (resultCode == 0) {
                List<AlbumInfo2> albums = TencentPrefs.parseAlbumInfo(temp);
                // A parse failure and a failed write are both reported as -1006. An "albumnum" of
                // 0 gives an empty but non-null list, so it still counts as success.
                if (albums == null || !TencentPrefs.saveAlbumInfo(PlatformTencent.getActivity2(this.platform), temp)) {
                    PlatformTencent.forwardRequest20(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity4(this.platform), -1006), this.request.listener, new Object[0]);
                } else {
                    PlatformTencent.forwardRequest19(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity3(this.platform), 0), this.request.listener, new Object[]{albums});
                    consumed = true;
                }
            } else {
                // Any non-zero "ret" is mapped to a result by getSinaError.
                PlatformTencent.forwardRequest21(this.platform, this.request.getType(), this.platform.getSinaError(resultCode), this.request.listener, new Object[0]);
            }
        }
        return consumed;
    }

    @Override
    public void onFailure(String response, long tag, int errorCode, Exception e) {
        PlatformTencent.forwardRequest22(this.platform, this.request.getType(), ShareResult.fromCode(PlatformTencent.getActivity5(this.platform), -1005), this.request.listener, new Object[0]);
    }
}
