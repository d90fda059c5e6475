/*
 * Runnable that sets a stored ColorStateList as the text colours of a BottomBarView's secondary
 * view, so state-dependent colours apply when it runs.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.renvozo.account.widget.BottomBarView;

public class SetAltTextColorRunnable implements Runnable {
    final BottomBarView view;
    final ColorStateList colors;

    public SetAltTextColorRunnable(BottomBarView view, ColorStateList colors) {
        this.view = view;
        this.colors = colors;
    }

    @Override
    public void run() {
        BottomBarView.getSecondaryView(view).setTextColor(colors);
    }
}
