/*
 * Share content that holds a bitmap to post, with type code 6001.
 */
package unnamed;

import android.graphics.Bitmap;

public class PhotoShareContent extends ShareContent {
    public Bitmap bitmap;

    @Override
    public int getType() {
        return 6001;
    }
}
