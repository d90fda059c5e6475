/*
 * Background job that deletes the internal cache directory and, when one is given, the external
 * one, then posts a FlagHolder event carrying the caller's notify flag so subscribers learn
 * deletion has finished.
 */
package unnamed;

import java.io.File;
import org.greenrobot.eventbus.EventBus;

final class CacheClearTask implements Runnable {
    final File cacheDir;
    final File externalCacheDir;
    final boolean notifyWhenDone;

    CacheClearTask(File file, File file2, boolean shoudlShowToast) {
        this.cacheDir = file;
        this.externalCacheDir = file2;
        this.notifyWhenDone = shoudlShowToast;
    }

    public void run() {
        CacheUtils.deleteDir(this.cacheDir);
        if (this.externalCacheDir != null) {
            CacheUtils.deleteDir(this.externalCacheDir);
        }
        EventBus.getDefault().post(new FlagHolder(this.notifyWhenDone));
    }
}
