/*
 * Declares a frame bitmap lookup, density, top view position, video length, a preview frame setter
 * and parent width.
 */
package unnamed;

import android.graphics.Bitmap;

public interface FrameProvider {
    Bitmap getFrame(int i);
    float getDensity();
    int getCurTopViewPosition();
    int getVideoLen();
    void setPreviewFrame(Bitmap bitmap);
    int getParentWidth();
}
