/*
 * An LRU cache of bitmaps keyed by string. Entries are sized in bytes against a budget of one
 * sixteenth of the VM's maximum heap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
    protected int sizeOf(String key, Bitmap bitmap) {
        // From API 19 the allocation size is counted, which can exceed the pixel byte count for a
        // reused bitmap.
        return Build.VERSION.SDK_INT >= 19?bitmap.getAllocationByteCount():bitmap.getByteCount();
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return this.sizeOf((String)key, (Bitmap)value);
    }

    public BitmapLruCache() {
        super((int)(Runtime.getRuntime().maxMemory() / 16L));
    }
}
