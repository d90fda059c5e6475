/*
 * Callback for a music share request that maps its outcome onto platform result calls, using the
 * request's type and listener. A success is reported only while isLoggedIn4 passes. A non-null
 * error forwards its code and message, and a cancel forwards a cancellation.
 */
package unnamed;

import com.renvozo.libmtsns.Tencent.PlatformTencent;

public class TencentPublishListener extends BaseResponseListener {

    final PlatformTencent platform;
    final ShareMusicRequest params;

    public TencentPublishListener(PlatformTencent platform, ShareMusicRequest params) {
        this.platform = platform;
        this.params = params;
    }

    @Override
    public void onResult(Object response) {
        int type;
        if(PlatformTencent.isLoggedIn4(platform)) {
            type = params.getType();
            // Unlike the follow callback, the success result here is built through
            // ShareResult.fromCode with code 0 and the platform's activity, not as a literal empty
            // message.
            PlatformTencent.forwardRequest1(platform, type, ShareResult.fromCode(PlatformTencent.getActivity8(platform), 0), params.listener, new Object[0]);
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        int type;
        // A null error produces no callback, so the listener is left waiting.
        if(error != null) {
            type = params.getType();
            PlatformTencent.forwardRequest2(platform, type, new ShareResult(error.code, error.message), params.listener, new Object[0]);
        }
    }

    @Override
    public void onCancel() {
        int type = params.getType();
        PlatformTencent.forwardCallback(platform, type, params.listener);
    }

}
