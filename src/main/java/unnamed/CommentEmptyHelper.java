/*
 * Status-view provider for the comment screen: once its status view is inflated, it wires that
 * view's refresh button to an EmptyViewClickListener holding this helper and the view.
 */
package unnamed;

import android.view.View;

class CommentEmptyHelper extends DefaultStatusViewProvider {

    final VideoCommentFragment fragment;

    CommentEmptyHelper(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewInflated(View statusView) {
        statusView.findViewById(R.id.refresh_button).setOnClickListener(new EmptyViewClickListener(
            this, statusView));
    }

}
