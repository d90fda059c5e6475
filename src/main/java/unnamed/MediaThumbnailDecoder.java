package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

final class MediaThumbnailDecoder extends cth {

    MediaThumbnailDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }

    @Override
    public Bitmap a(ctl imageDecodingInfo) {
        final String uri = imageDecodingInfo.c();
        // Video is detected by substring anywhere in the URI, so any path containing "mp4" or
        // "3gp" takes this branch.
        final boolean vedio = uri.contains("mp4") || uri.contains("3gp") || uri.contains("ext-mp4");
        Bitmap out;
        if (vedio) {
            out = ThumbnailUtils.createVideoThumbnail(uri.replace("file://", ""), MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            out = super.a(imageDecodingInfo);
            final csu imageSize = imageDecodingInfo.d();

            // Size is bytes / 1024 / 1024, so 4194304 bytes prints 4.0M.
            Log.d("MMMMMMMMMMM", out.getByteCount() / 1024f / 1024f + "M" + out.getHeight() + "," + out.getWidth() + "size" + imageSize.a() + "," + imageSize.b());
        }
        return out;
    }
}
