/*
 * Swaps a TextView's text with a slide. showText cancels any slide in progress and rebuilds a hide
 * and show animator pair for the view. It then sets the new text and starts the hide animator.
 * Both animators and showRunnable are static, so only one view animates at a time and each call
 * replaces the previous pair.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvozo.library.application.BaseApplication;

public class SlideTextHelper {

  private static ObjectAnimator hideAnimator;
  static ObjectAnimator showAnimator;

  static Runnable showRunnable = new ShowAnimationRunnable();

  private static void setupAnimators(final TextView tv) {
    // moves the view down by the top bar height
    hideAnimator = ObjectAnimator.ofFloat(tv, "translationY", new float[]{0.0f, BaseApplication
        .getInstance().getResources()
        .getDimension(DimenIds.mta_top_height)}).setDuration(600);
    hideAnimator.addListener(new HideAnimatorListener(tv));
    // moves the view back to its original position
    showAnimator = ObjectAnimator.ofFloat(tv, "translationY", new float[]{BaseApplication
        .getInstance()
        .getResources().getDimension(DimenIds.mta_top_height), 0.0f}).setDuration(600);
    showAnimator.addListener(new ShowAnimatorListener(tv));
  }


  public static void showText(TextView tv, String text) {
    if (tv != null && !TextUtils.isEmpty(text)) {
      tv.clearAnimation();
      // Drops a showRunnable queued on this view, which would otherwise start the freshly built
      // showAnimator out of turn.
      tv.removeCallbacks(SlideTextHelper.showRunnable);
      if (hideAnimator != null && hideAnimator.isRunning()) {
        hideAnimator.cancel();
      }
      if (showAnimator != null && showAnimator.isRunning()) {
        showAnimator.cancel();
      }
      setupAnimators(tv);
      tv.setText(text);
      hideAnimator.start();
    }
  }
}
