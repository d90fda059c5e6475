/*
 * Finishes the guide animation by hiding one guide view, the right one when showGuide is set and
 * the left one otherwise, and records in preferences that the guide has been shown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

class GuideAnimEndListener extends AnimatorListenerAdapter {
    final GuideAnimListener owner;

    GuideAnimEndListener(GuideAnimListener guideAnimListener) {
        owner = guideAnimListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View guideView = (owner.showGuide) ? VideoCutActivity.getGuideRightView(owner.activity) : VideoCutActivity.getGuideLeftView(owner.activity);
        guideView.setVisibility(View.GONE);
        PreferenceStore.putBoolean("video_cut_config", "has_shown_guide_anim", true);
    }

    /**
     * A cancel takes the end path, so the flag is stored even when the fade is interrupted.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
