/*
 * Tracks an animation for the owner: owner.animating is true while it runs. At the end the
 * listener clears that flag and calls the view's internalSetVisibility with 8 and the stored
 * visible flag. It then calls onHidden if a callback was given.
 */
package unnamed;

import android.view.animation.Animation;

class ToggleAnimationListener extends AnimationListenerAdapter {

    final FloatingActionButtonImpl owner;

    final boolean visible;

    final AnimationCallback callback;

    ToggleAnimationListener(FloatingActionButtonImpl owner, boolean visible, AnimationCallback callback) {
        this.owner = owner;
        this.visible = visible;
        this.callback = callback;
    }

    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }

    public void onAnimationEnd(Animation animation) {
        owner.animating = false;
        owner.view.internalSetVisibility(8, visible);
        if (callback != null) {
            callback.onHidden();
        }
    }
}
