/*
 * Posted to the UI thread after the loader reports no albums. It refreshes the adapter, then shows
 * emptyView if the fragment still has no albums and hides it otherwise. INVISIBLE keeps the view's
 * layout space, unlike GONE. A null emptyView, as before onCreateView, is skipped.
 */
package unnamed;

import android.view.View;

class EmptyViewUpdater implements Runnable {
  final AlbumLoadCallback callback;

  EmptyViewUpdater(AlbumLoadCallback callBack) {
    this.callback = callBack;
  }

  @Override
  public void run() {
    callback.owner.adapter.notifyDataSetChanged();
    try {
      if (callback.owner.emptyFlag && (callback.owner.albums == null || callback.owner.albums
          .size() == 0)) {
        if (callback.owner.emptyView != null) {
          callback.owner.emptyView.setVisibility(View.VISIBLE);
        }
      } else {
        if (callback.owner.emptyView != null) {
          callback.owner.emptyView.setVisibility(View.INVISIBLE);
        }
      }
    } catch (Exception e) {
    }
  }
}
