/*
 * Global-layout listener that centers a title's text on the screen horizontally by setting the
 * title's left padding. The top, right and bottom padding are reset to 0.
 */
package unnamed;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renvozo.album.activity.AlbumActivity;

public class TitleCenterListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final AlbumActivity activity;
  final TextView titleView;
  CharSequence lastTitle;

  public TitleCenterListener(AlbumActivity act, TextView titleView) {
    this.activity = act;
    this.titleView = titleView;
    this.lastTitle = null;
  }

  @Override
  public void onGlobalLayout() {
    // The padding is recomputed only when the text changes: requestLayout fires this listener
    // again, and the lastTitle check stops that pass from recomputing.
    if (lastTitle == null || !lastTitle.equals(titleView.getText())) {
      lastTitle = titleView.getText();
      Log.d("ToolBar:title", "title=" + lastTitle);
      // Example: on a 1080 px screen, a title at left 100 with width 500 and no padding gets 540 -
      // 100 - 250 = 190 px of left padding.
      int width = activity.getResources().getDisplayMetrics().widthPixels;
      // Left padding that puts the title's text at the horizontal center of the screen
      titleView.setPadding(width / 2 - titleView.getLeft()
          - (titleView.getWidth() - titleView.getPaddingLeft() - titleView.getPaddingRight()) / 2,
          0, 0, 0);
      titleView.requestLayout();
    }
  }
}
