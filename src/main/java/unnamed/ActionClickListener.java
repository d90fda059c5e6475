package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final VideoCommentFragment fragment;

    ActionClickListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the comments' error view reloads their first page.
        fragment.loadFirstPage();
    }
}
