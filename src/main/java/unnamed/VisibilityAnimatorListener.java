/*
 * Drives a ScaleVisibilityBehavior's view through one show-or-hide animation. At start it sets the
 * owner's isHidden flag and calls applyVisibility with 0. At a normal end it clears the flag,
 * calls applyVisibility with 8 and then the optional AnimationCallback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VisibilityAnimatorListener extends AnimatorListenerAdapter
{
    final ScaleVisibilityBehavior owner;
    private boolean cancelled;
    final AnimationCallback completionCallback;
    final boolean show;

    VisibilityAnimatorListener(ScaleVisibilityBehavior scalevisibilitybehavior, boolean flag, AnimationCallback AnimationCallback)
    {
        owner = scalevisibilitybehavior;
        show = flag;
        completionCallback = AnimationCallback;
    }

    @Override //AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator)
    {
        ((ScaleVisibilityBehavior) (owner)).isHidden = false;
        cancelled = true;
    }

    @Override //AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator)
    {
        ((ScaleVisibilityBehavior) (owner)).isHidden = false;
        // Animator calls onAnimationEnd after onAnimationCancel as well, so this check keeps a
        // cancelled run from applying the end state or notifying the callback; isHidden is cleared
        // either way.
        if (!cancelled) {
            owner.view.applyVisibility(8, show);
            if (completionCallback != null)
            {
                completionCallback.onAnimationFinished();
            }
        }
    }

    @Override //AnimatorListenerAdapter
    public void onAnimationStart(Animator animator)
    {
        ((ScaleVisibilityBehavior) (owner)).isHidden = true;
        // The reset means a listener reused for a restarted animation is not left in the cancelled
        // state from an earlier run.
        cancelled = false;
        owner.view.applyVisibility(0, show);
    }
}
