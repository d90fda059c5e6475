package unnamed;

import android.widget.Toast;

import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;

/**
 * Tells the user the picture was saved.
 */
public class GifSavedRunnable implements Runnable {
    final ArticleImageListActivity activity;

    public GifSavedRunnable(ArticleImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.modify_success, Toast.LENGTH_SHORT).show();
    }
}
