/*
 * Callbacks and inputs for RangeSliderView: thumb movement and release notices, thumb drawables,
 * and the lengths used to compute maxSpan.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface RangeSliderListener {
    void onLeftThumbMoved(float position);

    void onRightThumbMoved(float rightPosition, boolean afterLayout);

    void onTouchReleased();

    Drawable getRightThumbDrawable();

    Drawable getLeftThumbDrawable();

    int getVideoLimitLen();

    int getBarTimeLen();

    int getHandlerWidth();
}
