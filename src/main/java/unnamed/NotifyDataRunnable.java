/*
 * Refreshes the album adapter on the UI thread after a load, but only when AlbumLoadTask recorded
 * no error.
 */
package unnamed;

class NotifyDataRunnable implements Runnable {
  final AlbumLoadTask task;

  NotifyDataRunnable(AlbumLoadTask loadTask) {
    this.task = loadTask;
  }

  @Override
  public void run() {
    if (task.errorCode == 0) {
      task.owner.adapter.notifyDataSetChanged();
    }
  }
}
