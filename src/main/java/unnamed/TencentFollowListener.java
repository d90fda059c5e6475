/*
 * Callback for a multi-image share request that turns response events into platform result calls,
 * each tagged with the request's type and listener. A success reports code 0 with an empty
 * message, but only while the isLoggedIn5 check passes. An error forwards the error's code and
 * message, and a cancel forwards a cancellation.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

public class TencentFollowListener extends BaseResponseListener {

    final PlatformTencent platform;
    final ShareMultiImageRequest params;

    public TencentFollowListener(PlatformTencent platform, ShareMultiImageRequest params) {
        this.platform = platform;
        this.params = params;
    }

    @Override
    public void onResult(Object response) {
        // If the platform check fails, the success is dropped and the request's listener hears
        // nothing.
        if(PlatformTencent.isLoggedIn5(platform)) {
            PlatformTencent.forwardRequest3(platform, params.getType(), new ShareResult(0, ""), params.listener, new Object[0]);
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        // A null error is ignored, so no result at all reaches the listener in that case.
        if(error != null) {
            PlatformTencent.forwardRequest4(platform, params.getType(), new ShareResult(error.code, error.message), params.listener, new Object[0]);
        }
    }

    @Override
    public void onCancel() {
        PlatformTencent.forwardCallback2(platform, params.getType(), params.listener);
    }
}
