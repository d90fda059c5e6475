/*
 * Handles the comment list's pull gestures. Pulling down re-requests the media through
 * RequestManager. Pulling up asks the fragment for the page after the last loaded comment.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final VideoCommentFragment fragment;

    CommentRefreshListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When showNoNetworkToast returns true, no request is sent and RefreshCompleteRunnable
        // closes the pull indicator 100 ms later.
        if (NetworkUtil.showNoNetworkToast()) {
            refreshView.postDelayed(new RefreshCompleteRunnable(this), 100);
        } else {
            RequestManager.getInstance().getMedia(fragment.mediaId, fragment.sourceFromHome);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A null model falls back to cursor 0.
        long commentId = fragment.model != null ? fragment.model.last_id : 0;
        fragment.loadPage(commentId, 1);
    }
}
