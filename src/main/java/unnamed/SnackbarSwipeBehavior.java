/*
 * Swipe-dismiss behavior that accepts only Snackbar.SnackbarLayout children. When a touch falls
 * inside the child, it passes Snackbar.a(snackbar) to cm.a().c on press and to cm.a().d on release
 * or cancel. Every event then goes to the parent behavior's handling.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.MotionEvent;
import android.view.View;

public final class SnackbarSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {

    final Snackbar snackbar;

    public SnackbarSwipeBehavior(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public boolean a(View child) {
        return child instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean a(CoordinatorLayout parent, Snackbar.SnackbarLayout child, MotionEvent event) {
        // Only touches that hit the child, as tested by parent.a with the event's coordinates
        // truncated to ints, trigger these calls; move events trigger neither.
        if (parent.a(child, (int) event.getX(), (int) event.getY())) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cm.a().c(Snackbar.a(snackbar));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    cm.a().d(Snackbar.a(snackbar));
                    break;
            }
        }
        // Reached for every event, inside the child or not, so the parent class's swipe handling
        // is unaffected by the hit test.
        return super.a(parent, child, event);
    }
}
