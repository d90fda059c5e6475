package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Ends the slide that brings an alert text into view: the text shows, and slides back out after a
 * pause.
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {

    private final TextView textView;

    public HideAnimatorListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.postDelayed(SlideTextHelper.showRunnable, 2000);
    }
}
