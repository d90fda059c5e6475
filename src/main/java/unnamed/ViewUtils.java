package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Adds the status bar height to the top padding of contentView when the theme draws the window
     * under a translucent status bar, or always when force is true.
     */
    public static void applyStatusBarPadding(ViewGroup contentView, boolean force) {
        if (contentView == null) {
            return;
        }
        if (!force) {
            TypedArray a = contentView.getContext().obtainStyledAttributes(
                    new int[]{android.R.attr.windowTranslucentStatus});
            boolean translucent = a.getBoolean(0, false);
            a.recycle();
            if (!translucent) {
                return;
            }
        }
        Resources res = contentView.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + height,
                contentView.getPaddingRight(), contentView.getPaddingBottom());
    }
}
