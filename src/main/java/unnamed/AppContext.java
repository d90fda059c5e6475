/*
 * Keeps the Application in a static field for process-wide access and, on init, configures the
 * global ImageLoader singleton with disk and memory caches and a decoder that also produces video
 * thumbnails. getApp() fails until init() has received a non-null application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;

public class AppContext {

    private static Application app;

    /**
     *初期化
     * @param app   アプリケーション
     */
    public static void init(Application app, ImageDecoder extra) {
        AppContext.app = app;
        // A null application is stored as-is but skips image-loader setup, and getApp() will then
        // keep throwing.
        if (app != null) {
            initImageLoader(app);
        }
    }

    public static Application getApp() {
        // Guards every caller that runs before init(); the unchecked exception surfaces at the
        // first access instead of as a later NullPointerException.
        if (app == null) {
            throw new RuntimeException("未初始化");
        }
        return app;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal threads.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        // Disk-cache file names are MD5 hashes of the image URI, which keeps arbitrary URIs valid
        // as file names.
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        builder.diskCacheSize(50 * 1024 * 1024);

        builder.tasksProcessingOrder(QueueProcessingType.FIFO);
        builder.writeDebugLogs();
        // Decodes video URIs as thumbnails and everything else with the base decoder; true turns
        // on the base decoder's logging.
        MediaThumbnailDecoder baseImageDecoder = new MediaThumbnailDecoder(true);

        int memoryCacheSize;
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The memory cache is a quarter of the heap limit on large heaps and a sixth otherwise.
        // For example, a 256 MB limit gives 64 MB, and a 96 MB limit gives 16 MB.
        if (maxMemory >= 128 * 1024 * 1024) {
            memoryCacheSize = (maxMemory / 4);
        } else {
            memoryCacheSize = (maxMemory / 6);
        }

        builder.imageDecoder(baseImageDecoder);
        builder.memoryCacheSize(memoryCacheSize);
        builder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        // Installs the finished configuration on the process-wide ImageLoader instance that the
        // rest of the app loads images through.
        ImageLoader.getInstance().init(builder.build());
    }
}
