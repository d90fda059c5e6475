/*
 * Measures the cache directory and, when it holds more than 300 MB, posts message 2 to the service
 * handler. CacheMessageHandler turns that message into running the cache manager on the service
 * executor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.videoplay.service.IJKCacheFileService;

import java.io.File;

public class CacheSizeChecker implements Runnable {

    final IJKCacheFileService service;
    Context context;

    public CacheSizeChecker(IJKCacheFileService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void run() {
        String path = StoragePaths3.getCacheDir(context);
        if (!TextUtils.isEmpty(path)) {
            File folder = new File(path);
            // The size is in megabytes, so 300 means 300 MB. getCacheSizeMb returns 0 on error, so
            // a failed measurement never triggers cleanup.
            if (300 < FileUtils3.getCacheSizeMb(folder, true)) {
                IJKCacheFileService.getHandler(service).sendEmptyMessage(2);
            }
        }
    }
}
