/*
 * Background job started by reloadAlbums that loads albums according to the fragment's albumType.
 * If it catches an Exception or OutOfMemoryError, it records a string resource id from AlbumString
 * as errorCode. It then posts NotifyDataRunnable to the UI thread, provided the fragment was
 * attached when the job began.
 */
package unnamed;

import android.app.Activity;

class AlbumLoadTask implements Runnable {
  final AlbumListFragment owner;
  /**
   * 0 means success; NotifyDataRunnable refreshes the adapter only in that case.
   */
  int errorCode;

  AlbumLoadTask(AlbumListFragment fragment) {
    this.owner = fragment;
    errorCode = 0;
  }

  @Override
  public void run() {
    Activity act = owner.getActivity();
    if (act != null) {
      try {
        // Type 0 delivers albums in batches through AlbumLoadCallback; type 1 replaces the
        // fragment's list in one step with the returned video buckets.
        if (this.owner.albumType == 0) {
          MediaStoreAlbumProvider.getInstance().loadAlbums(this.owner.getActivity(),
              new AlbumLoadCallback(owner));
        } else if (1 == this.owner.albumType) {
          owner.albums = VideoLibraryUtils.getVideoBuckets();
        }
      } catch (Exception e) {
        e.printStackTrace();
        errorCode = AlbumString.initialize_failed;
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        errorCode = AlbumString.out_of_memory;
      }
      act.runOnUiThread(new NotifyDataRunnable(this));
    }
  }
}
