/*
 * Image-loader decoder that returns a video-frame thumbnail when the URI text contains "mp4" or
 * "3gp", and otherwise uses the base decoder and logs the decoded bitmap's size against the target
 * size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

final class MediaThumbnailDecoder extends BaseImageDecoder {

    MediaThumbnailDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }

    @Override
    public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {
        final String uri = imageDecodingInfo.getImageUri();
        // Plain substring checks anywhere in the URI, so a match in a directory name also takes
        // the video path.
        final boolean vedio = uri.contains("mp4") || uri.contains("3gp") || uri.contains("ext-mp4");
        Bitmap out;
        if (vedio) {
            out = ThumbnailUtils.createVideoThumbnail(uri.replace("file://", ""), MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            out = super.decode(imageDecodingInfo);
            final ImageSize imageSize = imageDecodingInfo.getTargetSize();

            if (out != null) {
                // Logs the size in megabytes as getByteCount()/1024/1024; for example, 4,194,304
                // bytes logs as 4.0M.
                Log.d("MMMMMMMMMMM", out.getByteCount() / 1024f / 1024f + "M" + out.getHeight() + "," + out.getWidth() + "size" + imageSize.getWidth() + "," + imageSize.getHeight());
            }
        }
        return out;
    }
}
