/*
 * Base for floating-button implementations: it holds the elevation, the drawables and the view,
 * and subclasses supply tint, state, padding and show/hide behaviour through the abstract methods.
 * setElevation and updatePadding call back into subclass hooks. On attach, a pre-draw listener is
 * registered only when a subclass makes shouldAddPreDrawListener return true.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

public abstract class FloatingButtonImpl {
    static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] EMPTY_STATE_SET = new int[0];

    float elevation;
    float pressedTranslationZ;
    Drawable shadowDrawable;
    Drawable rippleDrawable;
    BorderDrawable borderDrawable;
    Drawable contentBackground;
    final BackgroundConfig shadowHelper;

    final ElevatedView view;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    FloatingButtonImpl(ElevatedView view, BackgroundConfig backgroundHelper) {
        this.view = view;
        this.shadowHelper = backgroundHelper;
    }

    public abstract void setBackgroundTintList(ColorStateList tint);
    public abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);
    public abstract void setBackgroundColor(int color);
    public abstract void onDrawableStateChanged();
    public abstract void jumpDrawableToCurrentState();
    abstract void getPadding(Rect rect);
    public abstract float getElevation();
    public abstract void setState(final int[] stateSet);
    public abstract void hide(AnimationCallback listener, boolean fromUser);
    public abstract void show(AnimationCallback listener, boolean fromUser);
    abstract void onElevationChanged(float elevation);
    void onPaddingUpdated(Rect padding) {}

    /**
     * Uses exact float comparison, so setting 4.0f twice calls onElevationChanged once. The field
     * is updated before the hook runs.
     */
    public final void setElevation(float elevation) {
        if (this.elevation != elevation) {
            this.elevation = elevation;
            onElevationChanged(elevation);
        }
    }

    public final Drawable getContentBackground() {
        return contentBackground;
    }

    /**
     * tmpRect is reused on every call, so getPadding and onPaddingUpdated must not keep it. Its
     * sides are then passed to shadowHelper.a in left, top, right, bottom order.
     */
    final void updatePadding() {
        Rect rect = tmpRect;
        getPadding(rect);
        onPaddingUpdated(rect);
        shadowHelper.a(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * The listener is created only if none exists and is then registered. With the default
     * shouldAddPreDrawListener, this does nothing.
     */
    public void onAttachedToWindow() {
        if (shouldAddPreDrawListener()) {
            addPreDrawListener();
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * Nulling the listener after removal lets the next attach build a new one and makes a repeated
     * detach a no-op.
     */
    public void onDetachedFromWindow() {
        if (preDrawListener != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }
    }

    boolean shouldAddPreDrawListener() {
        return false;
    }

    private final Rect tmpRect = new Rect();

    private void addPreDrawListener() {
        if (preDrawListener == null) {
            preDrawListener = new FloatingButtonPreDrawListener(this);
        }
    }

    void onCompatShadowChanged() {
    }
}
