/*
 * Base fragment for album screens that reads the thumbnail size and spacing in pixels from
 * dimension resources when it is created. It calls the subclass's refreshOnResume only when the
 * fragment returns from a pause, not on its first resume after creation. A static helper builds
 * the Universal Image Loader display options that subclasses use for thumbnails.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;

public abstract class AlbumBaseFragment extends Fragment {
  protected int thumbnailSize;
  protected int thumbnailSpacing;

  /**
   * Set in onPause and cleared in onResume, so refreshOnResume runs once per pause-resume cycle
   * and never on the first resume.
   */
  private boolean paused = false;

  protected abstract void refreshOnResume();

  /**
   * Subclasses that override onCreate must call super first, or thumbnailSize and thumbnailSpacing
   * stay 0.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    thumbnailSize = getResources().getDimensionPixelSize(DimenRes.album_image_thumbnail_size);
    thumbnailSpacing = getResources().getDimensionPixelSize(DimenRes.album_image_thumbnail_spacing);
  }

  @Override
  public void onPause() {
    super.onPause();
    paused = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (paused) {
      paused = false;
      refreshOnResume();
    }
  }

  protected void onDataReady() {

  }

  protected void onDataCleared() {

  }

  /**
   * Images are cached in memory but not on disk, EXIF orientation is ignored, and bitmaps are
   * decoded as RGB_565 (2 bytes per pixel instead of 4) and scaled exactly to the target view.
   */
  public static DisplayImageOptions buildDisplayOptions(Resources mResource, int imageFailedResId,
      int imageForEmptyUri, int imageLoadingResId) {
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    DisplayImageOptions displayOpts = builder.showImageOnLoading(imageFailedResId)
        .showImageForEmptyUri(imageForEmptyUri)
        .showImageOnFail(imageForEmptyUri)
        .cacheInMemory(true)
        .cacheOnDisk(false)
        .considerExifParams(false)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
    return displayOpts;
  }
}
