/*
 * Chains a second animation after the first guide animation ends: the right guide view fades to
 * alpha 0 over 300 ms. GuideAnimEndListener then finishes the sequence, reading this listener's
 * activity and showGuide.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

public class GuideAnimListener extends AnimatorListenerAdapter {
    final VideoCutActivity activity;
    /**
     * Read back by GuideAnimEndListener to choose which guide view to hide.
     */
    final boolean showGuide;

    public GuideAnimListener(VideoCutActivity videoCutActivity, boolean shouldShowGuide) {
        activity = videoCutActivity;
        showGuide = shouldShowGuide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewPropertyAnimator animator = VideoCutActivity.getGuideRightView(activity).animate();
        animator.alpha(0);
        animator.setDuration(300);
        animator.setListener(new GuideAnimEndListener(this));
        animator.start();
    }
}
