package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * One page per image URL of the article; each page fetches and decodes its image off the main thread and keeps the
 * bitmap in {@link #bitmaps}, which the save action reads (null until the page has loaded).
 */
public class ArticleImagePagerAdapter extends PagerAdapter {

    public final Bitmap[] bitmaps;
    final ArticleImageListActivity activity;
    final List<String> urls;

    public ArticleImagePagerAdapter(ArticleImageListActivity activity) {
        this.activity = activity;
        urls = ArticleImageListActivity.getImageList(activity);
        bitmaps = new Bitmap[urls.size()];
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(ArticleImageListActivity.getClickListener(activity));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (bitmaps[position] != null) {
            view.setImageBitmap(bitmaps[position]);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(urls.get(position)).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bitmaps[position] = bitmap;
                                view.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        LogUtil.debug("ArticleImagePagerAdapter", "image not loaded: " + e);
                    }
                }
            }).start();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
