/*
 * Global-layout listener that shifts a TextView's content toward the screen's horizontal centre by
 * setting its left padding. It recomputes only when the text has changed since the last pass.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renvozo.BaseFragmentActivity;

public class TextPaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseFragmentActivity activity;
    final TextView textView;
    CharSequence lastText;

    public TextPaddingLayoutListener(BaseFragmentActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
        lastText = null;
    }

    @Override
    public void onGlobalLayout() {
        // setPadding and requestLayout cause another layout pass, and this check on the text stops
        // that pass from recomputing.
        if (lastText == null || !lastText.equals(textView.getText())) {
            lastText = textView.getText();
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // Screen width 1080, left 100, width 600 and no padding give 540 - 100 - 300 = 140.
            // The current paddings are read, so a left padding set earlier changes the next
            // result.
            int left = displayMetrics.widthPixels / 2 - textView.getLeft() - (textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()) / 2;
            textView.setPadding(left, 0, 0, 0);
            textView.requestLayout();
        }
    }
}
