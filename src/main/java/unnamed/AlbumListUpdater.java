/*
 * Posted to the UI thread by AlbumLoadCallback. It appends only those albums in a loader batch
 * that have a cover to the fragment's list, then refreshes the adapter. A null batch only triggers
 * the refresh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class AlbumListUpdater implements Runnable {
  final AlbumLoadCallback callback;
  final List albums;

  AlbumListUpdater(AlbumLoadCallback cb, List albums) {
    this.callback = cb;
    this.albums = albums;
  }

  @Override
  public void run() {
    if (albums != null) {
      List<AlbumInfo> result = new ArrayList<>();
      for (Object aLocalAlbums : albums) {
        AlbumInfo album = (AlbumInfo) aLocalAlbums;
        if (album.hasCover()) {
          result.add(album);
        }
      }
      callback.owner.albums.addAll(result);
    }

    callback.owner.adapter.notifyDataSetChanged();
  }
}
