/*
 * Retry handler for the empty or error status view. Unless showNoNetworkToast returns true, it
 * hides that status view, shows the fragment's content container and requests the media again.
 */
package unnamed;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {

    final CommentEmptyHelper holder;

    final View view;

    EmptyViewClickListener(CommentEmptyHelper holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.showNoNetworkToast()) {
            view.setVisibility(View.GONE);
            holder.fragment.setContentVisible(true);
            RequestManager.getInstance().getMedia(holder.fragment.mediaId, holder.fragment.sourceFromHome);
        }
    }

}
