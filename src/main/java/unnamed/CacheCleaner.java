/*
 * Deletes everything inside the cache directory but keeps the directory itself, and is meant to
 * run off the main thread as a Runnable. An empty path, or a path that is not a directory, makes
 * it do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class CacheCleaner implements Runnable {

    Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String path = StoragePaths3.getCacheDir(context);
        if (!TextUtils.isEmpty(path)) {
            File folder = new File(path);
            if (folder.isDirectory()) {
                String[] children = folder.list();
                for (String aChildren : children) {
                    File childFile = new File(folder, aChildren);
                    // Each entry is removed with its whole subtree, and a failure on one entry
                    // does not stop the loop from trying the next.
                    FileUtils3.deleteRecursive(childFile);
                }
            }
        }
    }
}
