/*
 * Runnable built from a HeaderBehavior, its CoordinatorLayout and a child view. Each run either
 * passes the c() value of the behavior's a() object to a_ and hands itself to tu.a, or, once g()
 * is false, makes a single a(parent, child) call.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.HeaderBehavior;
import android.view.View;

public class FlingSettleRunnable implements Runnable {

    private final CoordinatorLayout parent;
    private final View child;
    final HeaderBehavior behavior;

    public FlingSettleRunnable(HeaderBehavior parent, CoordinatorLayout layout, View child) {
        behavior = parent;
        this.parent = layout;
        this.child = child;
    }

    public void run() {
        // Does nothing when the child is null or HeaderBehavior.a(behavior) yields null.
        if ((child != null) && (HeaderBehavior.a(behavior) != null)) {
            if (HeaderBehavior.a(behavior).g()) {
                behavior.a_(parent, child, HeaderBehavior.a(behavior).c());
                tu.a(child, this);
                return;
            }
            behavior.a(parent, child);
        }
    }
}
