/*
 * Centres the activity's title text on the screen by padding its left side; the padding is
 * recomputed on layout only when the text changes.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;

public class TitleCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;

    CharSequence lastText;

    public TitleCenterLayoutListener(BaseActivity activity) {
        this.activity = activity;

        lastText = null;
    }

    @Override
    public void onGlobalLayout() {
        if (lastText == null || !lastText.equals(activity.titleView.getText())) {
            lastText = activity.titleView.getText();

            // The padding is the screen centre, minus the view's left edge, minus half its content
            // width. For example, a 1080-pixel screen, left edge 200 and content width 400 give
            // 540 - 200 - 200 = 140. Negative values clamp to 0.
            int paddingLeft = activity.getResources().getDisplayMetrics().widthPixels / 2 - activity.titleView.getLeft() - (activity.titleView.getWidth() - activity.titleView.getPaddingLeft() - activity.titleView.getPaddingRight()) / 2;

            if (paddingLeft < 0) {
                paddingLeft = 0;
            }

            activity.titleView.setPadding(paddingLeft, 0, 0, 0);
            activity.titleView.requestLayout();
        }
    }
}
