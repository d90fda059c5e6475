/*
 * Delayed task that closes the fragment's pull-to-refresh indicator, reaching the fragment through
 * the listener that posted it.
 */
package unnamed;

class RefreshCompleteRunnable implements Runnable {

    final CommentRefreshListener commentRefreshListener;

    RefreshCompleteRunnable(CommentRefreshListener commentRefreshListener) {
        this.commentRefreshListener = commentRefreshListener;
    }

    @Override
    public void run() {
        commentRefreshListener.fragment.refreshView.onRefreshComplete();
    }

}
