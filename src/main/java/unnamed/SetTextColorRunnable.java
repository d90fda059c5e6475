/*
 * Runnable that sets a stored ColorStateList as the text colours of a BottomBarView's primary view
 * when run; it is the counterpart of SetAltTextColorRunnable.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.renvozo.account.widget.BottomBarView;

public class SetTextColorRunnable implements Runnable {
    final BottomBarView view;
    final ColorStateList colors;

    public SetTextColorRunnable(BottomBarView view, ColorStateList colors) {
        this.view = view;
        this.colors = colors;
    }

    @Override
    public void run() {
        BottomBarView.getPrimaryView(view).setTextColor(colors);
    }
}
