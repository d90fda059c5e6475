package com.renvozo.zhi.beauty.app.common.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvozo.BaseFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BitmapCache;

/**
 * Base for activities that keep bitmaps in a memory LRU cache backed by files on disk.
 */
public class BaseCacheActivity extends BaseFragmentActivity {

    // An eighth of the heap, in kilobytes as BitmapCache counts them.
    private final BitmapCache bitmapCache = new BitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));

    public static int getBitmapSize(BaseCacheActivity activity, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    protected boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    protected Bitmap getCachedBitmap(String path) {
        Bitmap bitmap = bitmapCache.get(path);
        if (!isBitmapValid(bitmap) && new File(path).exists()) {
            bitmap = BitmapFactory.decodeFile(path);
            if (isBitmapValid(bitmap)) bitmapCache.put(path, bitmap);
        }
        return bitmap;
    }

    protected void cacheBitmap(String path, Bitmap bitmap) {
        bitmapCache.put(path, bitmap);
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
