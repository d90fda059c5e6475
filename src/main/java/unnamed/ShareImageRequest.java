/*
 * Holds the image Uri of a single-image share; getType returns 1001.
 */
package unnamed;

import android.net.Uri;

public class ShareImageRequest extends ShareContent {
    public Uri imageUri;

    @Override
    public int getType() {
        return 1001;
    }
}
