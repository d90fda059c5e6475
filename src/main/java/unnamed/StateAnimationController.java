/*
 * Starts and stops Animations on a view according to its drawable state. addTransition registers a
 * state set with an animation; updateState picks the first registered entry whose set matches,
 * stops the previous entry's animation and starts the new one when the view is visible. The view
 * is held weakly and every added animation shares one listener.
 */
package unnamed;

import android.util.StateSet;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class StateAnimationController {
    private WeakReference<View> viewRef;
    private final ArrayList<StateEntry> entries = new ArrayList();
    private StateEntry currentEntry = null;
    Animation currentAnimation = null;
    private Animation.AnimationListener listener = new StateAnimationListener(
            this);

    /**
     * Registration order is match priority, because updateState takes the first match.
     */
    public void addTransition(int[] stateSet, Animation animation) {
        StateEntry saf = new StateEntry(stateSet, animation);
        animation.setAnimationListener(listener);
        entries.add(saf);
    }

    View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Switching views clears any registered animation on the old view and forgets the current
     * entry.
     */
    void setView(View newView) {
        View view = getView();
        if (view != newView) {
            if (view != null) {
                resetView();
            }
            if (newView != null) {
                viewRef = new WeakReference(newView);
            }
        }
    }

    /**
     * Clears only animations registered here, leaving any other animation on the view in place.
     */
    private void resetView() {
        View view = getView();
        int count = entries.size();
        int i = 0;
        while (i < count) {
            Animation animation = entries.get(i).animation;
            if (view.getAnimation() == animation) {
                view.clearAnimation();
            }
            i++;
        }
        viewRef = null;
        currentEntry = null;
        currentAnimation = null;
    }

    void updateState(int[] state) {
        StateEntry currentEntry = null;
        int count = entries.size();
        int i = 0;
        while (i < count) {
            StateEntry currentEntry2 = entries.get(i);
            if (StateSet.stateSetMatches(currentEntry2.stateSet, state)) {
                currentEntry = currentEntry2;
                break;
            }
            i++;
        }
        // Nothing happens when the matched entry is unchanged, so an entry recorded while the view
        // was hidden is not started until a different entry matches first.
        if (currentEntry != this.currentEntry) {
            if (this.currentEntry != null) {
                stopAnimation();
            }
            this.currentEntry = currentEntry;

            View currentEntry2 = getView();

            // The entry is recorded even when it cannot start: no match, no view, or a view that
            // is not visible.
            if (currentEntry == null || currentEntry2 == null || currentEntry2.getVisibility() != View.VISIBLE) {
                return;
            }
            startEntryAnimation(currentEntry);
            return;
        }
    }

    private void startEntryAnimation(StateEntry entry) {
        currentAnimation = entry.animation;
        View view = getView();
        if (view != null) {
            view.startAnimation(currentAnimation);
        }
    }

    private void stopAnimation() {
        if (currentAnimation != null) {
            View view = getView();
            if (view != null && view.getAnimation() == currentAnimation) {
                view.clearAnimation();
            }
            currentAnimation = null;
        }
    }

    /**
     * Unlike stopAnimation, keeps currentAnimation set.
     */
    public void clearAnimation() {
        if (currentAnimation != null) {
            View view = getView();
            if (view != null && view.getAnimation() == currentAnimation) {
                view.clearAnimation();
            }
        }
    }
}
