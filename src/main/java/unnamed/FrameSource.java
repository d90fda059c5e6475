/*
 * Supplies FrameBarLayout with frame bitmaps keyed by time offset, the timing and handler sizes it
 * lays out from, and receives its bar offset.
 */
package unnamed;

import android.graphics.Bitmap;

public interface FrameSource {
    Bitmap getFrame(int i);

    int getUnitFrameTime();

    int getVideoTimeLen();

    int getHandlerWidth();

    void setBarOffset(float offset);

    int getBarTimeLen();
}
