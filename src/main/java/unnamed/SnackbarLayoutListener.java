/*
 * Handles one layout change of a snackbar. It passes null to setOnLayoutChangeListener on the
 * object that Snackbar.b returns for this snackbar, then calls Snackbar.d or Snackbar.e, chosen by
 * the result of Snackbar.c.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbar 布局完成后触发其显示
 */
public class SnackbarLayoutListener implements SnackbarLayoutChangeListener
{
    final Snackbar snackbar;

    public SnackbarLayoutListener(Snackbar snackbar)
    {
        this.snackbar = snackbar;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom)
    {
        Snackbar.b(snackbar).setOnLayoutChangeListener( null );

        if (Snackbar.c(snackbar))
        {
            Snackbar.d( snackbar );
        }
        else
        {
            Snackbar.e( snackbar );
        }
    }
}
