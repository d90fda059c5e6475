/*
 * Handles the cache service's handler messages by running its work on the service executor.
 * Message 1 runs the helper task and re-posts itself every 60 seconds. Message 2 runs the cache
 * manager once.
 */
package unnamed;

import android.os.Message;

import com.renvozo.videoplay.service.IJKCacheFileService;

public class CacheMessageHandler implements MessageCallback<IJKCacheFileService> {
    @Override
    public void onMessage(IJKCacheFileService t, Message msg) {
        switch (msg.what) {
            case 1:
                if (IJKCacheFileService.getExecutor(t) != null) {
                    IJKCacheFileService.getExecutor(t).execute(IJKCacheFileService.getHelper(t));
                }

                // re-check periodically until the service is destroyed
                if (!IJKCacheFileService.isDestroyed(t)) {
                    // 60000 ms is one minute between runs of the helper task.
                    IJKCacheFileService.getHandler(t).sendEmptyMessageDelayed(1, 60000L);
                }
                break;
            // Posted by CacheSizeChecker when the cache grows too large. It is not rescheduled, so
            // it runs once per message.
            case 2:
                if (IJKCacheFileService.getExecutor(t) != null) {
                    IJKCacheFileService.getExecutor(t).execute(IJKCacheFileService.getCacheManager(t));
                }
                break;
            default:
                break;
        }
    }
}
