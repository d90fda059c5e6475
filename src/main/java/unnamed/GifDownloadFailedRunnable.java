package unnamed;

import android.widget.Toast;

import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;

/**
 * Tells the user the picture could not be saved.
 */
public class GifDownloadFailedRunnable implements Runnable {
    final ArticleImageListActivity activity;

    public GifDownloadFailedRunnable(ArticleImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.modify_taste_fail, Toast.LENGTH_SHORT).show();
    }
}
