/*
 * Watches the comment list's scroll state and clears the comment edit text's focus only on a touch
 * scroll; flinging or idling leaves it alone.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Drops the input focus as soon as the user starts dragging the list.
 */
class ScrollFocusClearListener implements AbsListView.OnScrollListener {
    final VideoCommentFragment fragment;

    ScrollFocusClearListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL.
        if (scrollState == 1 && fragment.commentEditText.isFocused()) {
            fragment.commentEditText.clearFocus();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
