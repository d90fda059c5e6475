package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;

/**
 * A tap on an image closes the image browser and returns to the article.
 */
public class ArticleImageClickListener implements View.OnClickListener {
    final ArticleImageListActivity activity;

    public ArticleImageClickListener(ArticleImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
