/*
 * LRU bitmap cache whose entry sizes are counted in kilobytes, so maxSize is a limit in kilobytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.renvozo.zhi.beauty.app.common.activity.BaseCacheActivity;

public class BitmapCache extends LruCache<String, Bitmap> {
    final BaseCacheActivity activity;

    public BitmapCache(BaseCacheActivity activity, int maxSize) {
        super(maxSize);

        this.activity = activity;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // The size is the activity's byte measurement divided by 1024. Anything under 1 KB counts
        // as 1; for example, 500 bytes gives 0, which is stored as 1, so every entry weighs at
        // least one unit.
        int size = BaseCacheActivity.getBitmapSize(activity, value) / 1024;

        return size == 0 ? 1 : size;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }
}
