package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Log;

public final class ThumbnailDecoder extends BitmapDecoder {
	public ThumbnailDecoder(boolean enabled) {
		super(enabled);
	}

	@Override
	public Bitmap decodeThumbnail(DecodeRequest download) {
		boolean isMp4 = false;
		String url = download.getUri();
		if (url.contains("mp4") || url.contains("3gp") || url.contains("ext-mp4")) {
			isMp4 = true;
		}
		Bitmap bitmap;
		if (isMp4) {
			bitmap = ThumbnailUtils.createVideoThumbnail(url.replace("file://", ""), 1);
		} else {
			bitmap = super.decodeThumbnail(download);
			TargetSize imageSize = download.getTargetSize();
			Log.d("MMMMMMMMMMM", bitmap.getByteCount() / 1024f / 1024f + "M" + bitmap.getHeight() + "," + bitmap.getWidth() + "size" + imageSize.getWidth() + "," + imageSize.getHeight());
		}
		return bitmap;
	}
}
