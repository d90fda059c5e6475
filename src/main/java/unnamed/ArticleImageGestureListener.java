package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;

/**
 * A confirmed single tap closes the image browser, as a click does.
 */
public class ArticleImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ArticleImageListActivity activity;

    public ArticleImageGestureListener(ArticleImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.finish();
        return true;
    }
}
