/*
 * Reports the outcome of an image share to its request's listener: a result counts as success,
 * errors pass on their own code and message, and a cancel is forwarded with code 1001.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

public class ShareImageCallback extends BaseResponseListener {
    final PlatformTencent platform;
    final ShareImageRequest request;

    public ShareImageCallback(PlatformTencent platformTencent, ShareImageRequest shareImageRequest) {
        this.platform = platformTencent;
        this.request = shareImageRequest;
    }

    @Override
    public void onResult(Object response) {
        // The response itself is not inspected; when either check fails, nothing is reported.
        if (PlatformTencent.isLoggedIn2(this.platform) && PlatformTencent.getTencent(this.platform) != null) {
            PlatformTencent.forwardRequest23(this.platform, this.request.getType(), new ShareResult(0, ""), this.request.listener, new Object[0]);
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        PlatformTencent.forwardRequest24(this.platform, this.request.getType(), new ShareResult(error.code, error.message), this.request.listener, new Object[0]);
    }

    @Override
    public void onCancel() {
        // 1001 matches ShareImageRequest.getType, so the cancel carries the same type as the other
        // two paths.
        PlatformTencent.forwardCallback3(this.platform, 1001, this.request.listener);
    }
}
