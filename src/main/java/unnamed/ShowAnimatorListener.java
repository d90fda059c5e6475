package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Ends the slide that takes an alert text out of view.
 */
public class ShowAnimatorListener extends AnimatorListenerAdapter {

    private final TextView textView;

    public ShowAnimatorListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setVisibility(View.INVISIBLE);
    }
}
