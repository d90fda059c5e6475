/*
 * Puts a given bitmap into UserActivity's background image view and makes its placeholder image
 * view visible. Because it touches views, it has to run on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

/**
 * Displays the bitmap on the background image view inside {@link UserActivity}.
 *
 */
public class ShowBlurBackgroundRunnable implements Runnable {
    final UserActivity activity;
    final Bitmap bitmap;

    public ShowBlurBackgroundRunnable(UserActivity activity,
                               Bitmap bitmap) {this.activity = activity;
        this.bitmap = bitmap;}

    @Override
    public void run() {
        // The bitmap is shown before the placeholder view is made visible.
        UserActivity.getBackgroundImage(this.activity).setImageBitmap(this.bitmap);
        UserActivity.getPlaceholderImage(this.activity).setVisibility(View.VISIBLE);
    }
}
