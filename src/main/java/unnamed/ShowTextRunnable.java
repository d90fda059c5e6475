/*
 * Runnable that makes a BottomBarView's primary view visible, first replacing its text when a text
 * was given.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.widget.BottomBarView;

public class ShowTextRunnable implements Runnable {
    final BottomBarView view;
    final String text;

    public ShowTextRunnable(BottomBarView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        // A null text keeps whatever text is already shown.
        if (text != null) {
            BottomBarView.getPrimaryView(view).setText(text);
        }

        BottomBarView.getPrimaryView(view).setVisibility(View.VISIBLE);
    }
}
