/*
 * Passes loader results to the fragment by posting work with runOnUiThread; when the fragment has
 * no activity, batches are dropped. Cancellation mirrors the fragment's loading flag.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

class AlbumLoadCallback implements AlbumLoadCallback2 {
  final AlbumListFragment owner;

  AlbumLoadCallback(AlbumListFragment albumListFragment) {
    owner = albumListFragment;
  }

  @Override
  public void onAlbumsBatch(List<AlbumInfo> albums) {
    Activity act = owner.getActivity();
    if (act != null) {
      act.runOnUiThread(new AlbumListUpdater(this, albums));
    }
  }

  @Override
  public void onNoAlbums() {
    // Set even when nothing can be posted, so the fragment's onResume can still show the empty
    // view later.
    owner.emptyFlag = true;
    if (owner.adapter != null && owner.getActivity() != null) {
      owner.getActivity().runOnUiThread(new EmptyViewUpdater(this));
    }
  }

  @Override
  public boolean isCancelled() {
    return owner.loading;
  }
}
