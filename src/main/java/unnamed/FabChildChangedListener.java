/*
 * Listener built with a floating action button's behavior and the button itself. On each callback,
 * it passes that button and the value from source.d() to tu.b.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.FloatingActionButton$Behavior;

public class FabChildChangedListener implements df {
    final FloatingActionButton$Behavior behavior;
    final FloatingActionButton button;

    public FabChildChangedListener(FloatingActionButton$Behavior floatingActionButton$Behavior, FloatingActionButton floatingActionButton) {
        this.behavior = floatingActionButton$Behavior;
        this.button = floatingActionButton;
    }

    @Override
    public void a(dd source) {
        tu.b(this.button, source.d());
    }
}
