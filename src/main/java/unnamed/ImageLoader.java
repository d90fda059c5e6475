/*
 * Loads a decoded bitmap from a URL through Fresco's image pipeline and reports it to an
 * ImageLoadCallback through ImageLoadSubscriber.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 大图加载
 *
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageLoadCallback callback) {
        // A null or empty URL returns at once, and no callback is ever invoked.
        if (!TextUtils.isEmpty(url)) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            // The raw double cast on the subscribe call lets the CloseableBitmap-typed subscriber
            // accept the pipeline's CloseableImage results.
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
            // 回调在主线程执行
            dataSource.subscribe((DataSubscriber<CloseableReference<CloseableImage>>) (DataSubscriber) new ImageLoadSubscriber(callback),
                    UiThreadImmediateExecutorService.getInstance());
        }
    }
}
