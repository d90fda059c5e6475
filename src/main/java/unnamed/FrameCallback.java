/*
 * Declares frame bitmap lookup by int plus notifications for frame change, removal, page
 * selection, scrolling and reset.
 */
package unnamed;

import android.graphics.Bitmap;

public interface FrameCallback {
    Bitmap getFrame(int i);
    void onFrameChanged(int i);
    void onFrameRemoved(int i);
    void onPageSelected(int i);
    void onScrolled(int i);
    void reset();

}
