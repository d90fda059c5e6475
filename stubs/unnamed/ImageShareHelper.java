// Stand-in for the QQ SDK's helper that hands one local image to the QQ app for the signed-in
// session. It opens nothing: no image is handed on and the listener is never called.
package unnamed;

import android.app.Activity;
import android.net.Uri;

public class ImageShareHelper {
    private final String token;

    public ImageShareHelper(String token) {
        this.token = token;
    }

    /**
     * exitAnim is the animation played when the SDK screen closes.
     */
    public void start(Activity activity, Uri imageUri, ResponseListener listener, int exitAnim) {
    }
}
