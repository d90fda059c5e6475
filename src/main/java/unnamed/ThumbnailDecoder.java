package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public final class ThumbnailDecoder extends BaseImageDecoder {
	public ThumbnailDecoder(boolean enabled) {
		super(enabled);
	}

	@Override
	public Bitmap decode(ImageDecodingInfo download) throws IOException {
		boolean isMp4 = false;
		String url = download.getImageUri();
		// The match looks for the text anywhere in the URI, so a folder named "mp4" also counts as
		// a video.
		if (url.contains("mp4") || url.contains("3gp") || url.contains("ext-mp4")) {
			isMp4 = true;
		}
		Bitmap bitmap;
		if (isMp4) {
			bitmap = ThumbnailUtils.createVideoThumbnail(url.replace("file://", ""), 1);
		} else {
			bitmap = super.decode(download);
			ImageSize imageSize = download.getTargetSize();
			Log.d("MMMMMMMMMMM", bitmap.getByteCount() / 1024f / 1024f + "M" + bitmap.getHeight() + "," + bitmap.getWidth() + "size" + imageSize.getWidth() + "," + imageSize.getHeight());
		}
		return bitmap;
	}
}
