/*
 * Passes the end of an Android view animation on to an optional callback, so callers can run code
 * once the animation finishes; a null callback makes the end event do nothing.
 */
package unnamed;

import android.view.animation.Animation;

class AnimationEndListener extends AnimationListenerAdapter {

    final FloatingActionButtonImpl owner;
    final AnimationCallback endCallback;

    AnimationEndListener(FloatingActionButtonImpl owner, AnimationCallback endCallback) {
        this.owner = owner;
        this.endCallback = endCallback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (endCallback != null) {
            endCallback.onAnimationComplete();
        }
    }
}
