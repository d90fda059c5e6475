package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application globally. init must run first, because getApp throws until a non-null app
 * is stored.
 */
public class AppContext {

    private static Application app;

    /**
     *初期化
     * @param app   アプリケーション
     */
    public static void init(Application app, ctk extra) {
        AppContext.app = app;
        // A null app is still stored, but image loader setup is skipped.
        if (app != null) {
            initImageLoader(app);
        }
    }

    public static Application getApp() {
        if (app == null) {
            throw new RuntimeException("未初始化");
        }
        return app;
    }

    public static void initImageLoader(Context context) {
        csd builder = new csd(context);
        builder.b(Thread.NORM_PRIORITY - 2);
        builder.a();
        builder.a(new crq());
        builder.d(50 * 1024 * 1024);

        builder.a(csw.FIFO);
        builder.b();
        MediaThumbnailDecoder baseImageDecoder = new MediaThumbnailDecoder(true);

        int memoryCacheSize;
        // The memory cache gets a quarter of the heap when it is at least 128 MB, otherwise a
        // sixth. For example, 256 MB gives 64 MB and 96 MB gives 16 MB.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        if (maxMemory >= 128 * 1024 * 1024) {
            memoryCacheSize = (maxMemory / 4);
        } else {
            memoryCacheSize = (maxMemory / 6);
        }

        builder.a(baseImageDecoder);
        builder.c(memoryCacheSize);
        builder.a(ImageLoaderOptions.createDefault());
        csa.a().a(builder.c());
    }
}
