package unnamed;

import android.view.View;

/**
 * Shows and hides an elevated view by animating scale and alpha together over 200 ms, and
 * counter-rotates its shadow and overlay drawables against the view's rotation. Views that are not
 * laid out, or are in edit mode, switch visibility at once without animating.
 */
public class ScaleVisibilityBehavior extends VisibilityAnimatorBase {

    /**
     * When true, hide treats the view as already hiding, and show goes ahead even if the view is
     * visible.
     */
    boolean isHidden;

    public ScaleVisibilityBehavior(ElevatedView elevatedView, BackgroundConfig backgroundConfig) {
        super(elevatedView, backgroundConfig);
    }

    @Override
    boolean needsRotationUpdates() {
        return true;
    }

    @Override
    void updateRotation() {
        // The drawables get the negated view rotation, for example -30 degrees when the view turns
        // 30, so the two rotations cancel on screen.
        applyTranslation(view.getRotation());
    }

    @Override
    void hide(final AnimationCallback animationCallback, final boolean fromUser) {
        // 0 is View.VISIBLE. Unlike in show, this early return still calls onHidden, so callers
        // waiting for it are not left hanging.
        if (isHidden || view.getVisibility() != 0) {
            // A fab that is already hidden or invisible, or in the process of hiding should
            // ignore the request
            if (animationCallback != null) {
                animationCallback.onHidden();
            }
            return;
        }

        if (!ViewLayoutUtils.isLaidOut(view) || view.isInEditMode()) {
            view.setVisibilityInternal(View.GONE, fromUser);
            if (animationCallback != null) {
                animationCallback.onHidden();
            }
            return;
        }

        // Cancelling first stops a running show animation from competing with this hide.
        view.animate().cancel();

        view.animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .alpha(0.0f)
                .setDuration(200L)
                .setInterpolator(AnimationInterpolators.HIDE_INTERPOLATOR)
                .setListener(new VisibilityAnimatorListener(this, fromUser, animationCallback));
    }

    @Override
    void show(final AnimationCallback animationCallback, final boolean fromUser) {
        // This early return does not call onShown.
        if (!isHidden && view.getVisibility() == View.VISIBLE) {
            // A fab that's visible, or already being shown should ignore the request
            return;
        }

        if (!ViewLayoutUtils.isLaidOut(view) || view.isInEditMode()) {
            view.setVisibilityInternal(View.VISIBLE, fromUser);
            view.setAlpha(1f);
            view.setScaleY(1f);
            view.setScaleX(1f);
            if (animationCallback != null) {
                animationCallback.onShown();
            }
            return;
        }

        view.animate().cancel();

        // Only a view that is not visible is reset to zero first; a visible one animates from its
        // current scale and alpha.
        if (view.getVisibility() != View.VISIBLE) {
            // If the view isn't visible currently, we'll animate it from zero scale
            view.setAlpha(0f);
            view.setScaleY(0f);
            view.setScaleX(0f);
        }

        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(200L)
                .setInterpolator(AnimationInterpolators.SHOW_INTERPOLATOR)
                .setListener(new ToggleAnimatorListener(this, fromUser, animationCallback));
    }

    private void applyTranslation(float rotation) {
        if (shadowDrawable2 != null) {
            shadowDrawable2.setRotation(-rotation);
        }
        if (overlayDrawable != null) {
            overlayDrawable.setRotation(-rotation);
        }
    }
}
