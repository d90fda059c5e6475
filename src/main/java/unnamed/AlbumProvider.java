/*
 * Album source that lists a bucket's images, streams albums to a callback and maps a folder to its
 * bucket id.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface AlbumProvider {
    List<ImageItem> getImagesInBucket(String bucketId);

    void loadAlbums(Context context, AlbumLoadCallback2 callback);

    String findBucketIdForFolder(String folderPath, Context context);
}
