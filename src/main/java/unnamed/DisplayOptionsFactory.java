/*
 * Builds Universal Image Loader display options with placeholder images, memory and disk caching,
 * and rounded corners.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DisplayOptionsFactory {

    public static DisplayImageOptions buildDisplayOptions(int loadingResId, int errorResId,
                                                     int emptyResId, int radiusPercent) {
        // Clamps the percentage to 0..100, then maps it to a corner radius of 0..200 pixels; for
        // example, 25 gives (200 * 25) / 100 = 50.
        int copRadiusPercent = radiusPercent;
        if (copRadiusPercent < 0) {
            copRadiusPercent = 0;
        }

        if (copRadiusPercent > 100) {
            copRadiusPercent = 100;
        }

        int radius = (200 * copRadiusPercent) / 100;

        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageOnFail(errorResId)
                .showImageForEmptyUri(emptyResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
    }
}
