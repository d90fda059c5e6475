/*
 * Adapts a FloatingActionButton to the BackgroundConfig interface by forwarding each call to the
 * button or to its static helpers a, b and c.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public class ShadowDelegateImpl implements BackgroundConfig {
    FloatingActionButton button;

    private ShadowDelegateImpl(FloatingActionButton button) {
        this.button = button;
    }

    // The marker parameter only makes this constructor reachable from outside; it is not used.
    public ShadowDelegateImpl(FloatingActionButton button, AccessMarker marker) {
        this(button);
    }

    @Override
    public float getRadius() {
        // The radius is half the size dimension, computed as a float. A size of 56 gives 28.0, and
        // an odd size of 41 gives 20.5 instead of a truncated 20.
        return (float)button.getSizeDimension() / 2.0F;
    }

    @Override
    public void setShadowPadding(int left, int top, int right, int bottom) {
        FloatingActionButton.a(button).set(left, top, right, bottom);
        // The shadow padding is stored through FloatingActionButton.a. The view padding on each
        // side is that side's shadow padding plus the same FloatingActionButton.b value.
        button.setPadding(left + FloatingActionButton.b(button), top + FloatingActionButton.b(button), right + FloatingActionButton.b(button), bottom + FloatingActionButton.b(button));
    }

    @Override
    public void setBackground(Drawable drawable) {
        FloatingActionButton.a(button, drawable);
    }

    @Override
    public boolean isShown() {
        return FloatingActionButton.c(button);
    }
}
