/*
 * Receives loadAlbums results in batches and is polled for cancellation.
 */
package unnamed;

import java.util.List;

public interface AlbumLoadCallback2 {

    boolean isCancelled();

    void onAlbumsBatch(List<AlbumInfo> batch);

    void onNoAlbums();
}
