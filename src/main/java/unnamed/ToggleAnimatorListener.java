/*
 * Animator callback for a scale visibility toggle. At animation start it applies the target
 * visibility to the owner's view, so the change happens before any frame for both directions. At
 * the end it calls the optional completion callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ToggleAnimatorListener extends AnimatorListenerAdapter {
    final ScaleVisibilityBehavior owner;
    final boolean visible;
    final AnimationCallback callback;

    ToggleAnimatorListener(ScaleVisibilityBehavior owner, boolean visible, AnimationCallback callback) {
        this.owner = owner;
        this.callback = callback;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The first argument is always 0; only the boolean varies between show and hide.
        owner.view.applyVisibility(0, this.visible);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback may be null, in which case the end of the animation has no further effect.
        if (callback != null) {
            callback.onAnimationFinished();
        }
    }
}
